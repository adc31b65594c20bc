/*
 * Result listener for requestPermission; onDenied is true when some permission's rationale check
 * returned false.
 */
package com.elrifen

interface PermissionCallback {
    fun onGranted()
    fun onDenied(doNotAskAgain: Boolean)
}

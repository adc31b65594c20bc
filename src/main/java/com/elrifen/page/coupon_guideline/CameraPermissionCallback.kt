/*
 * Bridges the camera permission request to the upload screen: granting starts the camera, and any
 * denial, permanent or not, only shows a toast.
 */
package com.elrifen.page.coupon_guideline

import com.elrifen.PermissionCallback
import com.elrifen.parkinglot.R

class CameraPermissionCallback(private val activity: CouponReceiptUploadActivity) :
    PermissionCallback {
    override fun onGranted() {
        activity.startCamera()
    }

    override fun onDenied(isPermanent: Boolean) {
        activity.showToast(activity.getString(R.string.Permission_Camera_Alert_Title))
    }
}

/*
 * Exception carrying the request url and a nullable branch along with its message.
 */
package com.elrifen.network.error

class InvalidBranchIOException(
        message: String?,
        val url: String,
        val branch: String?) : Exception(message)

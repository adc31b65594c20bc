/*
 * Request body that Gson writes as a single enable boolean.
 */
package com.elrifen.network.param

import com.google.gson.annotations.SerializedName

data class AutoPayRequest(
        @SerializedName("enable")
        private val enable: Boolean)

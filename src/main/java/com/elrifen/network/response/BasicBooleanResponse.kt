/*
 * Boolean response wrapper; every parameter has a default, so data starts false.
 */
package com.elrifen.network.response

import com.google.gson.annotations.SerializedName

data class BasicBooleanResponse(
        @SerializedName("data")
        var data: Boolean = false)

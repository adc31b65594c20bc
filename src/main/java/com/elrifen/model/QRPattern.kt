/*
 * A regex string and a data string, read by Gson under the keys regex and data.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class QRPattern (
    @SerializedName("regex")
    val regex: String,
    @SerializedName("data")
    val data: String): Serializable

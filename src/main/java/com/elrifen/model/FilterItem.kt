/*
 * An id and name pair, read by Gson from the keys id and name.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class FilterItem (
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String): Serializable

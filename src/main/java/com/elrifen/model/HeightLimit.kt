/*
 * Gson-mapped, serializable pair of a list of height values and their unit.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class HeightLimit(
    @SerializedName("values")
    val values: List<String>,
    @SerializedName("unit")
    val unit: String) : Serializable

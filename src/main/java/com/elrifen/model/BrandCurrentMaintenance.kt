/*
 * Gson-mapped, serializable record of one brand's current maintenance: id, title, description, and
 * start and end times kept as raw strings.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class BrandCurrentMaintenance(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("start_at")
    val start_at: String,
    @SerializedName("end_at")
    val end_at: String
): Serializable

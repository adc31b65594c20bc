/*
 * Gson-mapped serializable maintenance window whose start_at and end_at stay unparsed strings.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class BrandMaintenancePeriod(
        @SerializedName("start_at")
        val start_at: String,
        @SerializedName("end_at")
        val end_at: String
) : Serializable

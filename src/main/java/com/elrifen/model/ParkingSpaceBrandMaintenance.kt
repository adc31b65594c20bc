/*
 * Holds a parking brand's maintenance flag, its maintenance periods and its current maintenance,
 * each mapped by Gson from a snake_case JSON key.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class ParkingSpaceBrandMaintenance(
    @SerializedName("in_maintenance") val isInMaintenance: Boolean,
    @SerializedName("maintenance_periods") val maintenancePeriods: List<BrandMaintenancePeriod>,
    @SerializedName("current_maintenance") val current_maintenance: BrandCurrentMaintenance
) : Serializable

package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * Serializing this also requires BrandMaintenancePeriod and BrandCurrentMaintenance to be
 * Serializable.
 */
data class ParkingSpaceBrandMaintenance(
    @c_2("in_maintenance") val isInMaintenance: Boolean,
    @c_2("maintenance_periods") val maintenancePeriods: List<BrandMaintenancePeriod>,
    @c_2("current_maintenance") val current_maintenance: BrandCurrentMaintenance
) : Serializable

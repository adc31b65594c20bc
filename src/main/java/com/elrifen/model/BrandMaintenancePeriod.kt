package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * Same time keys as BrandCurrentMaintenance, without id, title or description.
 */
data class BrandMaintenancePeriod(
        @c_2("start_at")
        val start_at: String,
        @c_2("end_at")
        val end_at: String
) : Serializable

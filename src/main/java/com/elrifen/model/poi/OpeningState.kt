package com.elrifen.model.poi

import yb.c_2
import java.io.Serializable

/**
 * Both nested types are Serializable, so the whole object can be serialized.
 */
data class OpeningState(
        @c_2("description") val description: Description,
        @c_2("service_time") val serviceTime: ServiceTime
) : Serializable

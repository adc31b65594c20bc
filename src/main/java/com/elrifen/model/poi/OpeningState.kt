/*
 * Serializable Gson model joining the colored description with the service time text, read from
 * description and service_time.
 */
package com.elrifen.model.poi

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class OpeningState(
        @SerializedName("description") val description: Description,
        @SerializedName("service_time") val serviceTime: ServiceTime
) : Serializable

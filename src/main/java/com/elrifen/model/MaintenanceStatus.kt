/*
 * Maintenance flag and message; read-only from Kotlin, yet Gson fills both by reflection.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
class MaintenanceStatus: Serializable {
    @SerializedName("isMaintaining")
    var isMaintaining = false
        private set

    @SerializedName("message")
    val message: String = ""
}

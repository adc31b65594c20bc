/*
 * Holds one parking brand registration for a plate, read through Gson from snake_case JSON keys;
 * the status fields have private setters, so outside code can only read them.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
class ParkingSpaceBrandRegistration : Serializable {
    /**
     * Gson builds this class through its no-argument constructor, so -1 and the empty strings
     * remain when a key is absent.
     */
    @SerializedName("parkinglot_brand_id")
    val parkinglotBrandId: Int = -1

    @SerializedName("parkinglot_brand_name")
    val parkinglotBrandName: String = ""

    @SerializedName("parkinglot_brand_alias_name")
    val parkinglotBrandAliasName: String = ""

    @SerializedName("plate_number")
    val plateNumber: String = ""

    @SerializedName("enable")
    var enable: Boolean = false
        private set

    @SerializedName("allow_updated")
    var isAllowUpdated: Boolean = false
        private set

    @SerializedName("parkinglot_brand_is_realtime")
    var parkinglotBrandIsRealtime: Boolean = false
        private set

    /**
     * Stays null unless the JSON supplies it; the companion constants list the state strings that
     * code can compare it against.
     */
    @SerializedName("registration_state")
    var registrationState: String? = null
        private set

    @SerializedName("updated_at")
    var updatedAt: String? = null
        private set

    @SerializedName("user_updated_at")
    var userUpdatedAt: String? = null
        private set

    companion object {
        const val REGISTRATION_STATE_NA = "na"
        const val REGISTRATION_STATE_PENDING = "pending"
        const val REGISTRATION_STATE_SUCCEED = "succeed"
        const val REGISTRATION_STATE_REJECTED = "rejected"
    }
}

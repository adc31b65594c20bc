package com.elrifen.model.board

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * countryCode is non-null and has no default. Serializable, as the TargetingRules holding it is.
 */
data class Country(
    @SerializedName("country_code")
    val countryCode:String
) : Serializable

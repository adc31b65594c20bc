package com.elrifen.model.board

import com.google.gson.annotations.SerializedName

/**
 * countryCode is non-null and has no default. This class is not Serializable.
 */
data class Country(
    @SerializedName("country_code")
    val countryCode:String
)

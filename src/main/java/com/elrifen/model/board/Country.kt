package com.elrifen.model.board

import yb.c_2

/**
 * countryCode is non-null and has no default. This class is not Serializable.
 */
data class Country(
    @c_2("country_code")
    val countryCode:String
)

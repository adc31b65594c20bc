/*
 * Gson model of a country code paired with a filterable flag.
 */
package com.elrifen.model.poi

import com.google.gson.annotations.SerializedName

data class Country(
        @SerializedName("code") val code: String,
        @SerializedName("filterable") val filterable: Boolean)

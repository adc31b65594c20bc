/*
 * Holds a MaxPrice plus an optional FilterItem list, which Gson reads from the JSON key
 * boolean_keys.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class PriceProperties (
    @SerializedName("max_price")
    val maxPrice: MaxPrice,
    @SerializedName("boolean_keys")
    val extraFilterItems: List<FilterItem>?): Serializable

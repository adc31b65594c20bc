package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * maxPrice is always required; extraFilterItems may be null rather than empty.
 */
data class PriceProperties (
    @c_2("max_price")
    val maxPrice: MaxPrice,
    @c_2("boolean_keys")
    val extraFilterItems: List<FilterItem>?): Serializable

package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * Id and name pair, both required; PriceProperties lists these as extras.
 */
data class FilterItem (
    @c_2("id")
    val id: String,
    @c_2("name")
    val name: String): Serializable

package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * value and step arrive as strings and must be parsed before any arithmetic.
 */
data class MaxPrice(
    @c_2("value")
    var value: String,
    @c_2("step")
    var step: String,
    @c_2("unit")
    var unit: String) : Serializable

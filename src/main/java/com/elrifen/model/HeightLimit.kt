package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * The options arrive as strings, all in the single unit given by unit.
 */
data class HeightLimit(
    @c_2("values")
    val values: List<String>,
    @c_2("unit")
    val unit: String) : Serializable

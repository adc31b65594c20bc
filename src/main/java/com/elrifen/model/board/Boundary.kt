package com.elrifen.model.board

import yb.c_2

/**
 * Three levels of nested Double lists. Unlike Images, this is not Serializable.
 */
data class Boundary(
    @c_2("boundary")
    val boundary: List<List<List<Double>>>
)

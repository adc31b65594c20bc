package com.elrifen.model.board

import java.io.Serializable
import yb.c_2

/**
 * Every size has a default, so Kotlin also generates a no-argument constructor.
 */
data class Images(@c_2("large") val large: String = "",
                  @c_2("medium") val medium: String = "",
                  @c_2("small") val small: String = "") : Serializable

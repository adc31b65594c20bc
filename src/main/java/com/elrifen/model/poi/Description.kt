package com.elrifen.model.poi

import yb.c_2
import java.io.Serializable

/**
 * Serializable so it can be stored inside the Serializable OpeningState.
 */
data class Description(
        @c_2("content") val content: String,
        @c_2("color") val color: String) : Serializable

package com.elrifen.model.poi

import yb.c_2
import java.io.Serializable

/**
 * Serializable because OpeningState holds it as a field.
 */
data class ServiceTime(
        @c_2("content") val content: String) : Serializable

package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * The pattern is stored as a String; both fields are non-null.
 */
data class QRPattern (
    @c_2("regex")
    val regex: String,
    @c_2("data")
    val data: String): Serializable

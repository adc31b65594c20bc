package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * Start and end times stay raw strings; nothing here parses or orders them.
 */
data class BrandCurrentMaintenance(
    @c_2("id")
    val id: String,
    @c_2("title")
    val title: String,
    @c_2("description")
    val description: String,
    @c_2("start_at")
    val start_at: String,
    @c_2("end_at")
    val end_at: String
): Serializable

package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * Serializing this also requires every FilterItem element to be Serializable.
 */
data class Parkinglots(
    @c_2("parkinglot_collections") val parkinglotCollections: List<FilterItem>
) : Serializable

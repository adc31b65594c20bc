package com.elrifen.model.board

import com.google.gson.annotations.SerializedName

/**
 * Three levels of nested Double lists. Unlike Images, this is not Serializable.
 */
data class Boundary(
    @SerializedName("boundary")
    val boundary: List<List<List<Double>>>
)

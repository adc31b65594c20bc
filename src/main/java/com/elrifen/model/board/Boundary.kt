package com.elrifen.model.board

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Three levels of nested Double lists. Serializable, as the TargetingRules holding it is.
 */
data class Boundary(
    @SerializedName("boundary")
    val boundary: List<List<List<Double>>>
) : Serializable

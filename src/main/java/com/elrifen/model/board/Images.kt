/*
 * Holds large, medium and small image strings read from JSON by Gson.
 */
package com.elrifen.model.board

import java.io.Serializable
import com.google.gson.annotations.SerializedName
/**
 * Every parameter has a default, which gives a no-argument constructor, so absent keys stay empty
 * strings.
 */
data class Images(@SerializedName("large") val large: String = "",
                  @SerializedName("medium") val medium: String = "",
                  @SerializedName("small") val small: String = "") : Serializable

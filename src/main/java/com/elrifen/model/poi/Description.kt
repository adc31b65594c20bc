/*
 * Gson text content with a color string, Serializable so OpeningState can carry it.
 */
package com.elrifen.model.poi

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Description(
        @SerializedName("content") val content: String,
        @SerializedName("color") val color: String) : Serializable

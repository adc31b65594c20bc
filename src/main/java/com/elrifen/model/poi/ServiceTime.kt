/*
 * Serializable Gson model for service time text read from content.
 */
package com.elrifen.model.poi

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ServiceTime(
        @SerializedName("content") val content: String) : Serializable

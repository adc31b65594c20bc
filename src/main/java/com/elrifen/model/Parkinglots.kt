/*
 * Wraps the list of parking lot filter items found under the parkinglot_collections key.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class Parkinglots(
    @SerializedName("parkinglot_collections") val parkinglotCollections: List<FilterItem>
) : Serializable

/*
 * Gson-mapped, mutable price with value, step and unit, all kept as strings.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class MaxPrice(
    @SerializedName("value")
    var value: String,
    @SerializedName("step")
    var step: String,
    @SerializedName("unit")
    var unit: String) : Serializable

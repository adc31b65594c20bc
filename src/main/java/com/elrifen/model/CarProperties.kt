package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
/**
 * 車輛篩選條件
 */
data class CarProperties(@SerializedName("height_limits") val heightLimit: HeightLimit, @SerializedName("boolean_keys") val extraFilterItems: List<FilterItem>?): Serializable

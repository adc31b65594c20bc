package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * 車輛篩選條件
 */
data class CarProperties(@c_2("height_limits") val heightLimit: HeightLimit, @c_2("boolean_keys") val extraFilterItems: List<FilterItem>?): Serializable

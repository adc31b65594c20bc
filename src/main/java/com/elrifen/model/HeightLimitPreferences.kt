/*
 * Mutable, serializable holder of one chosen height value and its unit.
 */
package com.elrifen.model

import java.io.Serializable

data class HeightLimitPreferences(
        var value: String,
        var unit: String
) : Serializable

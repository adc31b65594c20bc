/*
 * Holds height-limit and filter choices; hasParameter is true when any filter exists or the height
 * value is non-empty.
 */
package com.elrifen.model

import java.io.Serializable

data class CarPropertiesPreferences(
    var heightLimit: HeightLimitPreferences,
    var filterItems: List<FilterItem>

): Parameterized, Serializable {

    override fun hasParameter(): Boolean {
        return filterItems.isNotEmpty() || heightLimit.value.isNotEmpty()
    }

}

/*
 * Holds max-price and filter choices; hasParameter is true when any filter exists or price.value
 * is not empty.
 */
package com.elrifen.model

import java.io.Serializable

data class PricePreferences(
    var price: MaxPrice,
    var filterItems: List<FilterItem>

): Parameterized, Serializable {

    override fun hasParameter(): Boolean {
        return filterItems.isNotEmpty() || price.value != ""
    }

}

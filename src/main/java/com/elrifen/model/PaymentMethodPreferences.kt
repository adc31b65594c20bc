/*
 * Wraps chosen payment filters; hasParameter is true once the list holds any item.
 */
package com.elrifen.model

import java.io.Serializable

data class PaymentMethodPreferences(

    var filterItems: List<FilterItem>

): Parameterized, Serializable {

    override fun hasParameter(): Boolean {
        return filterItems.isNotEmpty()
    }

}

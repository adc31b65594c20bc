/*
 * Serializable holder of chosen FilterItem entries that reports a parameter only when the list is
 * non-empty.
 */
package com.elrifen.model

import java.io.Serializable

data class ParkingLotCollectionPreferences(
        var parkinglotCollections: List<FilterItem>
) : Parameterized, Serializable {

    override fun hasParameter(): Boolean {
        return parkinglotCollections.isNotEmpty()
    }
}

/*
 * Contract for a map view with a top ad, a filter button, a bullhorn board banner, ad clicks,
 * map-padding reset and readable, updatable filter preferences.
 */
package com.elrifen.parkinglot

import com.elrifen.model.FilterPreferences
import com.elrifen.model.board.Board

interface BaseAdMapView : BaseMapView {

    val filterPreferences: FilterPreferences

    fun showTopAd()

    fun hideFilterButton()

    fun showFilterButton()

    fun updatedFilterPreferences(filterPreferences: FilterPreferences)

    fun showBullhorn(board: Board)

    fun hideBullhorn()

    fun resetMapPadding()

    fun handleClickAd(board: Board)

}

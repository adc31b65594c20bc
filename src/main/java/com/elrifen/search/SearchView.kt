/*
 * Declares what a search screen must provide for search logic to drive it. The inherited BaseView
 * members are redeclared. The rest cover search output (history, autocomplete results, an empty
 * state, favorite updates), place taps, and runtime permission checks and requests.
 */
package com.elrifen.search

import android.content.Context
import app.validation.AppUpdateChecker
import com.elrifen.BaseView
import com.elrifen.PermissionCallback
import com.elrifen.model.favorites.FavoritePoi

interface SearchView : BaseView {
    override fun context(): Context
    override fun hideLoading()
    override fun isActive(): Boolean
    override fun showLoading()
    override fun showLoginDialog(obj: Any?)
    override fun showToast(resId: Int)
    override fun showToast(message: String)
    override fun showVersionDialog(checkPoint: AppUpdateChecker.CheckPoint)
    fun onPlaceClick(place: Place)
    fun showEmptyView()
    fun showSuccessToast()
    fun updateView(favorite: FavoritePoi)
    fun showHistory(places: List<Place>)
    fun showAutoPlace(places: List<AutoPlace>)
    fun checkPermission(permissions: List<String>): Boolean
    fun requestPermission(permissions: List<String>, callback: PermissionCallback)
}

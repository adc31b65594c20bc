/*
 * Display contract for favorite groups: replace or extend the list, open one group, report a
 * deleted category and supply a query.
 */
package app.category

import com.elrifen.BaseView
import com.elrifen.model.favorites.FavoriteGroup

interface FavoritesView : BaseView {
    fun showFavorites(favorites: List<FavoriteGroup>)

    fun appendFavorites(favorites: List<FavoriteGroup>)

    fun showFavoriteDetail(favorite: FavoriteGroup)

    fun showCategoryDeleted(categoryId: String)

    val query: String
}

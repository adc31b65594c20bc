package app.category

import com.elrifen.BaseView
import com.elrifen.model.favorites.FavoriteSpot
import com.elrifen.model.favorites.FavoritesResult

/**
 * View of the favorites list
 */
interface FavoritesView2 : BaseView {

    /**
     * Show empty view with assist text
     */
    fun showEmptyView()
    /**
     * Show error with message extracted from API server
     * @param message error details
     */
    fun showError(message: String)

    /**
     * @param favorites favorites of the fetched page
     * @param result [FavoritesResult] fetched for the favorites
     */
    fun showFavoritesWithSelection(favorites: List<FavoriteSpot>,result: FavoritesResult)

    /**
     * @param favorites favorites of the fetched page
     * @param result [FavoritesResult] fetched for the favorites
     */
    fun showFavoritesWithParking(favorites:List<FavoriteSpot>,result: FavoritesResult)
    /**
     * @param favoriteSpots favorites of the fetched page
     */
    fun showFavorites(favoriteSpots: List<FavoriteSpot>)


    /**
     * Used for non-parking types when the first page is refreshed.
     */
    fun showFavoriteList(favoriteSpots: List<FavoriteSpot>)
    /**
     * @param result [FavoriteSpot] which was moved
     */
    fun showFavorite(result: FavoriteSpot)
    /**
     * @param id [FavoriteSpot]id which is deleted
     */
    fun showDeletedFavorite(id:String)

    /**
     * Called once a non-empty page has been handled, possibly before the parking details are
     * shown.
     */
    fun showContent()
}

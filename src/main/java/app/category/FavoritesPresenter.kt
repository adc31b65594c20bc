package app.category

import com.elrifen.BasePresenter
import com.elrifen.model.favorites.FavoriteSpot
import com.elrifen.network.param.CreatePoiRequest
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.Pagination
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
/**
 * Holds the paging state shared by the refresh and next-page paths, so it only reflects the most
 * recent record response.
 */
class FavoritesPresenter(view: FavoritesView2) : BasePresenter<FavoritesView2>(view) {

    private var responseMeta: Pagination? = null
    /**
     * Page to request next. It starts at 0, is reset to 1 by refreshRecord5 and then follows each
     * response's nextPage.
     */
    private var page: Int = 0

    /**
     * Fetch next page of a category/tag
     * @param categoryId category which page is going to fetch
     * @param type POI type
     */
    private fun fetchNextPage(categoryId: String, type: Int) {
        // Nothing is fetched before a response has supplied pagination, or once hasNextPage is
        // false.
        if (responseMeta != null && responseMeta!!.hasNextPage()) {
            fetchRecord5(categoryId, type)
        }
    }

    /**
     * Fetch card information of parkinglots
     * @param favorites [FavoriteSpot]
     * @param showPlaceName True for showing place name for parking and false without showing
     */
    private fun fetchParkingDetails(favorites: List<FavoriteSpot>, showPlaceName:Boolean) {
        // Joins the ids with commas, e.g. ids 3, 7 and 9 give "3,7,9".
        val ids = StringBuilder()
        for (i in favorites.indices) {
            if (i == favorites.size - 1) {
                ids.append(favorites[i].id)
            } else {
                ids.append(favorites[i].id.toString() + ",")
            }
        }

        // An empty favorites list builds an empty string, and then no request is made.
        if (ids.isNotEmpty()) {
            // The card details load after the list response, so hideLoading here closes the
            // loading that the caller started.
            val subscription = networkService.getApi()
                    .getGenericParkinglotFavorites(ids.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it.data }
                    .doFinally { view.hideLoading() }
                    .subscribe(
                            { result ->
                                if (showPlaceName)
                                view.showFavoritesWithSelection(favorites, result!!)
                                else
                                    view.showFavoritesWithParking(favorites, result!!)
                            },
                            { errorHandling(it) })
            addDisposable(subscription)
        }
    }

    /**
     * Fetch record5 of a category/tag
     * @param categoryId category which page is going to fetch
     * @param type POI type
     */
    private fun fetchRecord5(categoryId: String, type: Int) {
        view.showLoading()
        val subscription = createRecordRequest(categoryId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .subscribe(
                        { response -> handleRecordResponse(response, false, type) },
                        { err ->
                            errorHandling(err, object : BasePresenter.HttpErrorListener {
                                override fun onHttpError(errorResponse: PayQuataTixResponse) {
                                    view.showError(errorResponse.error?.details ?:
                                    view.context().getString(R.string.error_message_error_happened))
                                }

                                // The error details from the response body are shown, falling back
                                // to the generic message when they are null.
                                override val statusCode: Int = 422
                            })
                        })
        addDisposable(subscription)
    }

    /**
     * Create a record5 request of favorite information
     * @param categoryId id of favorite
     * @param type POI type
     * @return [PagedResponse] of List<FavoriteSpot> in subscribeOn state
     */
    private fun createRecordRequest(categoryId: String, type: Int): Observable<PagedResponse<List<FavoriteSpot>>> {
        // Parking lots ask for both parking lot kinds in one query. Every other type value, not
        // only POI_TYPE_PLACE, asks for "place".
        return if (type == POI_TYPE_PARKING_LOT)
            networkService.getApi()
                    .getFavorites(categoryId, POI_TYPE_PARKING, page)
                    .subscribeOn(Schedulers.io())
        else
            networkService.getApi()
                    .getFavorites(categoryId, "place", page)
                    .subscribeOn(Schedulers.io())
    }

    /**
     * Handle the response of record5 api call
     * @param response response from api
     * @param showPlaceName, True for showing place name for parking and false without showing
     * @param type POI type
     */
    private fun handleRecordResponse(response: PagedResponse<List<FavoriteSpot>>, showPlaceName:Boolean, type: Int) {
        // When pagination is missing, page stays unchanged and responseMeta becomes null, which
        // stops fetchNextPage.
        responseMeta = response.pagination
        responseMeta?.let {
            page = it.nextPage
        }
        // Both null data and an empty list show the empty view.
        response.data?.let {
            if (it.isEmpty()) {
                view.showEmptyView()
            } else {
                if (it.isNotEmpty()) {
                    // Only the refresh path loads parking card details before showing the list.
                    // Places go straight to showFavoriteList, and the next-page path always uses
                    // showFavorites.
                    if (showPlaceName){
                if (type == POI_TYPE_PARKING_LOT) {
                    fetchParkingDetails(it, showPlaceName)
                } else {
                    view.showFavoriteList(it)
                }
            }else {
                if (type == POI_TYPE_PLACE) {
                    view.showFavorites(it)
                }else {
                    view.showFavorites(it)
                }
            }
                    // This runs as soon as the list is handled, before any parking details arrive.
                    view.showContent()
                } else {
                    view.showEmptyView()
                }

            }
        } ?: run { view.showEmptyView() }
    }

    /**
     * Delete a favorite id
     * @param id of favorite
     */
    fun deleteFavorite(id: Int) {
        val subscription = networkService.getApi()
                .deleteFavorite(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .subscribe({ view.showDeletedFavorite(id.toString()) }, { errorHandling(it) })
        addDisposable(subscription)
    }


    /**
     * Move a favorite id to category with a selected
     * @param id of favorite
     * @param category_id of favorite
     */
    fun moveFavorite(id: Int, category_id:String) {
        val subscription = networkService.getApi()
                .updateFavorite(id.toString(), CreatePoiRequest(category_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .subscribe({ view.showFavorite(it!!) }, { errorHandling(it) })
        addDisposable(subscription)
    }

    /**
     * Fetch the next page of a category/tag if there is one
     * @param category_id category need to fetch
     * @param type POI type
     */
    fun refreshCategory(category_id: String, type: Int) {
        fetchNextPage(category_id, type)
    }

    /**
     * Refresh showing record5 of a category/tag, include new page and reset previous result
     * @param category_id category need to fetch
     * @param type POI type
     */
    fun refreshRecord5(category_id: String, type: Int) {
        // Refresh always restarts from page 1, whatever the earlier pagination said.
        page = 1
        view.showLoading()
        val subscription = createRecordRequest(category_id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .subscribe(
                        { response -> handleRecordResponse(response, true, type) },
                        { err ->
                            errorHandling(err, object : BasePresenter.HttpErrorListener {
                                override fun onHttpError(errorResponse: PayQuataTixResponse) {
                                    view.showError(errorResponse.error?.details ?:
                                    view.context().getString(R.string.error_message_error_happened))
                                }
                                override val statusCode: Int = 422
                            })
                        })
        addDisposable(subscription)
    }

    companion object {
        private const val POI_TYPE_PARKING_LOT = 0
        private const val POI_TYPE_PLACE = 1
        private const val POI_TYPE_PARKING = "parkinglot,reservable_parkinglot"
    }
}

/*
 * Presents a paged list of favorite categories. fetchCategories loads page 1 and replaces the
 * view's list, while loadMoreIfAvailable requests the next page and appends it; both pass through
 * applyCategories. The page and paging fields carry pagination state between these calls, so a
 * load-more can only start after an earlier response has stored pagination reporting a next page.
 * Create, delete and rename calls run on the io scheduler, report back on the main thread, and
 * register their subscriptions through addDisposable.
 */
package app.category

import com.elrifen.BasePresenter
import com.elrifen.model.DeleteResult
import com.elrifen.model.favorites.FavoriteCategory
import com.elrifen.model.favorites.FavoriteGroup
import com.elrifen.network.param.NameRequest
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.network.response.Pagination
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CategoryPresenter(view: FavoritesView) : BasePresenter<FavoritesView>(view) {

    /**
     * The page number the next request asks for: reset to 1 on refresh, then advanced from the
     * response pagination.
     */
    private var page = 0
    /**
     * Stays null until a non-empty response arrives, and while it is null loadMoreIfAvailable does
     * nothing.
     */
    private var paging: Pagination? = null
    /** True while a load-more request is in flight. */
    private var isLoadingMore = false

    // ── fetchCategories ──────────────────────────────────────────────────────
    fun fetchCategories() {
        view.showLoading()
        // A refresh always restarts from the first page, whatever page the earlier loads reached.
        page = 1
        val disposable = networkService.getApi().getFavoriteCategories(page, view.query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideLoading() }
            .subscribe(
                { applyCategories(it, isRefresh = true) },
                { errorHandling(it) }
            )
        addDisposable(disposable)
    }

    // ── loadMore ─────────────────────────────────────────────────────────────
    private fun loadMore() {
        // Set before the request and cleared in doFinally on success or error, so repeated calls
        // made while this request is pending are ignored.
        isLoadingMore = true
        view.showLoading()
        val disposable = networkService.getApi().getFavoriteCategories(page, view.query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { isLoadingMore = false; view.hideLoading() }
            .subscribe(
                { applyCategories(it, isRefresh = false) },
                { errorHandling(it, object : BasePresenter.HttpErrorListener {
                    // This listener declares status 422 and has an empty handler.
                    override val statusCode: Int = 422
                    override fun onHttpError(errorResponse: PayQuataTixResponse) { }
                }) }
            )
        addDisposable(disposable)
    }

    // ── loadMoreIfAvailable ───────────────────────────────────────────────────
    fun loadMoreIfAvailable() {
        // Requires both no pending load-more and a stored pagination whose hasNextPage is true.
        if (!isLoadingMore && paging?.hasNextPage() == true) {
            loadMore()
        }
    }

    // ── shared callback body ─────────────────────────────────────────────────
    private fun applyCategories(response: PagedResponse<List<FavoriteGroup>>, isRefresh: Boolean) {
        val data = response.data
        if (!data.isNullOrEmpty()) {
            // Pagination and page are only updated for non-empty data, so an empty response keeps
            // the previous values.
            paging = response.pagination
            paging?.let { page = it.getNextPage() }

            if (isRefresh) {
                val list = ArrayList(data)
                // The entry with id "-1" and this fixed name is inserted at index 0, so a refresh
                // returning 3 groups shows 4 rows.
                val sentinel = FavoriteGroup().apply { id = "-1"; name = "未分類" }
                list.add(0, sentinel)
                view.showFavorites(list)
            } else {
                // Appended pages get no sentinel entry.
                view.appendFavorites(data)
            }
        } else if (isRefresh) {
            val list = ArrayList<FavoriteGroup>()
            val sentinel = FavoriteGroup().apply { id = "-1"; name = "未分類" }
            list.add(0, sentinel)
            view.showFavorites(list)
        }
    }

    // ── addCategory ──────────────────────────────────────────────────────────
    fun addCategory(name: String) {
        // On success the list is fetched again from page 1.
        networkService.getApi().createFavoriteCategory(NameRequest(name))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ExtractFavorite)
            .subscribe(
                { page = 1; fetchCategories() },
                { errorHandling(it) }
            )
            .also { addDisposable(it) }
    }

    // ── deleteCategory ───────────────────────────────────────────────────────
    fun deleteCategory(category_id: String, force: Boolean) {
        // On success the view only receives the deleted id, and the list is not fetched again.
        networkService.getApi().deleteFavoriteCategory(category_id, force)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ExtractResult)
            .subscribe(
                { view.showCategoryDeleted(category_id) },
                { errorHandling(it) }
            )
            .also { addDisposable(it) }
    }

    // ── updateCategory ───────────────────────────────────────────────────────
    fun updateCategory(category_id: String, name: String) {
        networkService.getApi().updateFavoriteCategory(category_id, NameRequest(name))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ExtractItem)
            .subscribe(
                { view.showFavoriteDetail(it) },
                { errorHandling(it) }
            )
            .also { addDisposable(it) }
    }

    // ── inner mappers ────────────────────────────────────────────────────────
    private object ExtractFavorite : Function1<PagedResponse<FavoriteGroup>, FavoriteCategory> {
        /**
         * Each mapper unwraps the data field of the response.
         */
        override fun invoke(it: PagedResponse<FavoriteGroup>) = it.data
    }

    private object ExtractResult : Function1<PagedResponse<DeleteResult>, DeleteResult> {
        override fun invoke(it: PagedResponse<DeleteResult>) = it.data
    }

    private object ExtractItem : Function1<PagedResponse<FavoriteGroup>, FavoriteGroup> {
        override fun invoke(it: PagedResponse<FavoriteGroup>) = it.data
    }
}

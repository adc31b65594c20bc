/*
 * Loads the shopping orders in one request and shows them, or the empty state when the list is
 * empty.
 */
package mivitix

import app.shop.model.ShoppingOrder
import com.elrifen.BasePresenter
import com.elrifen.network.response.PagedResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShoppingOrderPresenter(view: RecordListView) : BasePresenter<RecordListView>(view) {

    fun fetchShoppingOrder() {
        view.showLoading()
        // doOnTerminate hides loading on success or error but, unlike doFinally, not when the
        // subscription is disposed first.
        networkService.getApi()
                .getShoppingOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { view.hideLoading() }
                .map { obj: PagedResponse<List<ShoppingOrder>> -> obj.data }
                .subscribe({ it: List<ShoppingOrder> ->
                    if (it.isNotEmpty()) {
                        view.showOrders(it)
                    } else {
                        // An empty list shows the empty state and never calls showOrders.
                        view.setEmptyState(true)
                    }
                }, { errorHandling(it) })
                .apply { addDisposable(this) }
    }
}

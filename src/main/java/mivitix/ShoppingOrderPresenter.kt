package mivitix

import app.shop.model.ShoppingOrder
import com.elrifen.BasePresenter
import com.elrifen.network.response.PagedResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads all shopping orders in one request, with no paging.
 */
class ShoppingOrderPresenter(view: RecordListView) : BasePresenter<RecordListView>(view) {

    fun fetchShoppingOrder() {
        view.showLoading()
        networkService.getApi()
                .getShoppingOrders()
                .p0(Schedulers.io())
                .Y(AndroidSchedulers.mainThread())
                .H { view.hideLoading() }
                .X { obj: PagedResponse<List<ShoppingOrder>> -> obj.data }
                .m0({ it: List<ShoppingOrder> ->
                    if (it.isNotEmpty()) {
                        view.showOrders(it)
                    } else {
                        view.setEmptyState(true)
                    }
                }, { errorHandling(it) })
                .apply { addDisposable(this) }
    }
}

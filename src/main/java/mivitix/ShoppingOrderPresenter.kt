package mivitix

import app.shop.model.ShoppingOrder
import com.elrifen.BasePresenter
import com.elrifen.network.response.PagedResponse

/**
 * Loads all shopping orders in one request, with no paging.
 */
class ShoppingOrderPresenter(view: RecordListView) : BasePresenter<RecordListView>(view) {

    fun fetchShoppingOrder() {
        view.showLoading()
        networkService.getApi()
                .getShoppingOrders()
                .p0(re.a_2.b())
                .Y(yd.a_2.a())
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

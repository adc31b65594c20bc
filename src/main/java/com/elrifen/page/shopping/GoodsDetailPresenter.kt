/*
 * Loads one shop product by id, decides from its listing window whether it can be shown, and then
 * lets the user go on to checkout. fetchGoods fills the goods field and the imageUrls list on the
 * main thread. The image accessors and checkout read that state afterwards, so they rely on an
 * earlier successful fetch. Loading indicators, error routing and disposal go through the
 * BasePresenter helpers.
 */
package com.elrifen.page.shopping

import com.elrifen.BasePresenter
import com.elrifen.BasePresenter.HttpErrorListener
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import app.shop.model.ShopProduct
import views.GoodsDetailView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class GoodsDetailPresenter(view: GoodsDetailView, private val source: String?) : BasePresenter<GoodsDetailView>(view) {

    /**
     * Set only when a fetched product is inside its listing window; checkout reads it, so calling
     * checkout before that throws because the property is lateinit.
     */
    private lateinit var goods: ShopProduct
    private val imageUrls = ArrayList<String>()

    fun fetchGoods(id: String) {
        view.showLoading()
        val disposable = networkService.getApi()
                .getGoods(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .subscribe({
                    val product = it.data
                    if (product == null) {
                        view.showGoodsUnavailable(R.string.shopping_goods_not_found)
                    } else {
                        // Listing window is given in seconds
                        when {
                            // Both bounds are compared in whole seconds with strict inequalities,
                            // so a time equal to enabledStartAt or enabledEndAt still counts as
                            // listed; e.g. now 1000 with a window of 1000 to 2000 reaches the else
                            // branch.
                            System.currentTimeMillis() / 1000 < product.enabledStartAt -> view.showGoodsUnavailable(R.string.shopping_goods_no_listed)
                            System.currentTimeMillis() / 1000 > product.enabledEndAt -> view.showGoodsUnavailable(R.string.shopping_goods_off_the_shelf)
                            else -> {
                                goods = product!!
                                // Each successful fetch appends the large URL of every image, and
                                // the order of this list is the index that getImageUrl uses.
                                goods.images.forEach {
                                    imageUrls.add(it.large)
                                }
                                view.showGoods(goods)
                            }
                        }
                    }
                }, {
                    // The listener declares status 422 and reports the product as not found;
                    // errorHandling decides how a failure is matched to it.
                    errorHandling(it, object : HttpErrorListener {
                        override val statusCode: Int = 422

                        override fun onHttpError(errorResponse: PayQuataTixResponse) {
                            view.showGoodsUnavailable(R.string.shopping_goods_not_found)
                        }
                    })
                })
        addDisposable(disposable)
    }

    fun getImageUrl(position: Int) = imageUrls[position]

    fun getImageCount() = imageUrls.size

    private fun hasAvailablePaymentMethod(): Boolean {
        return repository.paymentMethodList.any { it.isLastAvailable }
    }

    /**
     * Login is checked first and payment methods second, so a logged-out user sees only the login
     * dialog; the cart is started with a one-element array holding the current product.
     */
    fun checkout() {
        val loggedIn = repository.isLoggedIn
        if (!loggedIn) {
            view.showLoginDialog()
        } else if (!hasAvailablePaymentMethod()) {
            view.showNoPaymentMethodDialog()
        } else {
            ShoppingCartActivity.Launcher.start(view.context(), arrayOf(goods), source)
        }
    }
}

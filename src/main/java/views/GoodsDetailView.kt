package views

import app.shop.model.ShopProduct
import com.elrifen.BaseView

/**
 * The product page as GoodsDetailPresenter drives it.
 */
interface GoodsDetailView : BaseView {
    fun showGoodsUnavailable(resId: Int)

    fun showGoods(goods: ShopProduct)

    fun showNoPaymentMethodDialog()
}

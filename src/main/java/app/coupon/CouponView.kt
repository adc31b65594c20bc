package app.coupon

import com.elrifen.BaseView
import com.elrifen.model.coupon.CouponAccount
import com.elrifen.model.coupon.CouponTransaction

/**
 * Lists arrive already filtered by CouponPresenter.
 */
interface CouponView: BaseView {

    /**
     * update data into list
     * */
    fun showTransactions(transactions: List<CouponTransaction>)

    /**
     * update data into list
     * */
    fun showAccounts(accounts: List<CouponAccount>)
}

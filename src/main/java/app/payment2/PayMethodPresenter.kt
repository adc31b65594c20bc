/*
 * Presenter reporting, on every read, whether two payment options are available according to its
 * repository.
 */
package app.payment2

import com.elrifen.BasePresenter
import com.elrifen.BaseView

class PayMethodPresenter(view: BaseView) : BasePresenter<BaseView>(view) {

    fun onResume() {
    }

    fun onPause() {
    }

    val isLinePayAvailable get() = repository.hasLinePay
    val isPlusPayAvailable get() = repository.hasPlusPay
}

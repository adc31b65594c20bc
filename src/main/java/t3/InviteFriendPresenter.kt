/*
 * Loads the referral summary for the invite page and passes share and copy taps on to the view.
 */
package t3

import com.elrifen.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InviteFriendPresenter(view: InviteView) : BasePresenter<InviteView>(view) {

    fun loadReferralInfo() {
        view.showLoading()
        // doFinally hides the spinner after success, error or disposal alike.
        addDisposable(networkService.getApi().getReferralSummary()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideLoading() }
            .subscribe({ view.showReferralsSummary(it.data) }, { errorHandling(it) })
        )
    }

    fun onShareLinkClick() {
        view.showShareDialog()
    }

    fun onCopyClick() {
        view.copyShareContent()
    }
}

/*
 * Presents the account settings screen: phone and email come straight from the repository, the
 * account name from a GET me request, and the account row opens a service-plans page in the in-app
 * browser.
 */
package accountpresenter

import com.elrifen.BasePresenter
import com.elrifen.page.web_browser.WebBrowserActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingAccountPresenter(view: SettingAccountView) : BasePresenter<SettingAccountView>(view) {

    fun getMobile(): String = repository.mobile

    fun getEmail(): String = repository.email

    /**
     * The account name is the member level's name from GET me.
     */
    fun loadAccountName() {
        view.showLoading()
        // hideLoading runs after success or error; a response whose level or level name is null
        // shows nothing.
        addDisposable(networkService.getApi().getMe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .doOnTerminate { view.hideLoading() }
            .subscribe({ it.level?.name?.let { name -> view.showAccountName(name) } }, { errorHandling(it) })
        )
    }

    fun onAccountItemClicked() {
        WebBrowserActivity.launch(view.context(), "https://app.example/mobileapp/service_plans")
    }
}

/*
 * Deletes a credit card through the API, then notifies the view and updates the shared repository.
 */
package creditcard

import com.elrifen.BasePresenter
import com.elrifen.parkinglot.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ManageCreditCardPresenter(view: DeleteCardView) : BasePresenter<DeleteCardView>(view) {

    fun onStart() {
    }

    override fun onStop() {
    }

    fun deleteCreditCard(id: String) {
        view.showLoading()

        // The request runs on the io scheduler and results arrive on the main thread; doFinally
        // hides the loading indicator after both success and error.
        val d = networkService.getApi()
                .deleteCreditCard(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doFinally { view.hideLoading() }
                .subscribe({
                    view.onDeleteSucceeded()
                    view.showToast(R.string.credit_card_manager_success_delete_card)

                    // Drops the card from the cached list so later reads no longer show it, before
                    // the screen closes.
                    removeFromRepository(id)

                    view.closeScreen()
                }, { errorHandling(it) })

        addDisposable(d)
    }

    private fun removeFromRepository(identifier: String) {
        repository.creditCardList = repository.creditCardList.filterNot { it.id == identifier }
    }
}

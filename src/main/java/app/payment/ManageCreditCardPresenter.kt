/*
 * Sends reward-point enable and disable requests for a card id. Each call shows loading, runs the
 * request on the io scheduler, hides loading on the main thread whether it succeeds or fails, and
 * routes errors to errorHandling. Each subscription is registered through addDisposable with the
 * base presenter.
 */
package app.payment

import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.network.response.ResultDataResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ManageCreditCardPresenter constructor(view: BaseView) : BasePresenter<BaseView>(view) {

  /**
   * A successful response is passed to this object and nothing more is done with it, because the
   * switch already shows the new state.
   */
  private object DisableResponseIgnorer : (ResultDataResponse) -> Unit {

    override fun invoke(result: ResultDataResponse) {
      onResponse(result)
    }

    private fun onResponse(result: ResultDataResponse) {
    }

  }

  private object EnableResponseIgnorer : (ResultDataResponse) -> Unit {

    override fun invoke(result: ResultDataResponse) {
      onResponse(result)
    }

    private fun onResponse(result: ResultDataResponse) {
    }

  }

  fun enableRewardPoints(paymentId: String){
    view.showLoading()
    addDisposable(
      networkService
        .getApi()
        .enableRewardPoints(paymentId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate { view.hideLoading() }
        .subscribe(
          { result -> EnableResponseIgnorer.invoke(result) },
          { error -> errorHandling(error) })
    )
  }

  fun disableRewardPoints(paymentId: String){
    view.showLoading()
    addDisposable(
      networkService
        .getApi()
        .disableRewardPoints(paymentId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate { view.hideLoading() }
        .subscribe(
          { result -> DisableResponseIgnorer.invoke(result) },
          { error -> errorHandling(error) })
    )
  }

  fun onRewardSwitchedOn(){

  }

  fun onRewardSwitchedOff(){

  }
  fun onLinePayStarted() {

  }
}

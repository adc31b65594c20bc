/*
 * Drives a screen of parking bills and auto-pay for one plate and brand. Each network method sends
 * a request on a background scheduler, unwraps the response with one of the function objects at
 * the bottom, and updates the view on the main thread. Every subscription is registered with
 * addDisposable. Loading starts with a check for bills in processing, which either stops with
 * payment disabled or goes on to fetch the auto-pay registration, alone or together with the bill
 * list. Codes saved locally under plate, brand and slip number are written by saveVerificationCode
 * and pruned when a fresh bill list arrives.
 */
package app.quatatix

import com.elrifen.BasePresenter
import com.elrifen.model.ParkingSpaceBill
import com.elrifen.model.ParkingSpaceBrandRegistration
import com.elrifen.model.PayParkingSpaceBills
import com.elrifen.model.line_pay.LinePayResult
import com.elrifen.network.param.AutoPayRequest
import com.elrifen.network.param.PlateNumberRequest
import com.elrifen.network.param.PlateRequestIdRequest
import com.elrifen.network.response.BasicBooleanResponse
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import com.elrifen.util.PlateNumberUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class QuataTixPresenter(view: QuataTixView, private val index: Int) : BasePresenter<QuataTixView>(view) {

  fun getPlateNumber(): String = repository.carPlateNumber

  /**
   * Turns the stored vehicle type into display text, which needs the view's context.
   */
  fun getVehicleTypeName(): String = PlateNumberUtil.getVehicleTypeString(view.context(), repository.carVehicleType)

  /**
   * The boolean in the response drives both the check-all state and the next step. For example,
   * data true with enableAutoPay true disables payment and stops there, while data false goes on
   * to fetchAutoPaySetting.
   */
  fun fetchBillsInProcessing(brandId: Int, plate_number: String, enableAutoPay: Boolean) {
    val networkObservable =
      networkService.getApi().getProcessingBills(brandId, plate_number)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(PassThroughResultResponse)
        .doOnError { view.hideLoading();view.setCheckAll(false) }

    val subscriber =
      networkObservable.subscribe({
        view.setCheckAll(it.data)
        if (it.data && enableAutoPay) view.setPaymentEnabled(false) else fetchAutoPaySetting(brandId, plate_number)
      },  {
        view.hideLoading();view.setCheckAll(false)
        handleFetchError(it)
      })
    addDisposable(subscriber)
  }

  /**
   * Follows the same steps as fetchBillsInProcessing, but the follow-up is fetchOrder, which loads
   * the bill list along with the auto-pay registration.
   */
  fun fetchBillsInProcessingWithCheck(brandId: Int, plate_number: String, enableAutoPay: Boolean) {
    val networkObservable =
      networkService.getApi().getProcessingBills(brandId, plate_number)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(PassThroughResultResponse)
        .doOnError { view.hideLoading();view.setCheckAll(false) }

    val subscriber =
      networkObservable.subscribe({
        view.setCheckAll(it.data)
        if (it.data && enableAutoPay) view.setPaymentEnabled(false) else fetchOrder(brandId, plate_number)
      },  {
        view.hideLoading();view.setCheckAll(false)
        handleFetchError(it)
      })
    addDisposable(subscriber)
  }

  /**
   * Unlike the two methods above, this shows loading itself and ends the chain after the check.
   * Errors go to the general errorHandling rather than handleFetchError.
   */
  fun fetchParkingSpaceBills(brandId: Int, plate_number: String, applyPaymentEnabled: Boolean, enable: Boolean) {
    view.showLoading()
    val networkObservable =
      networkService.getApi().getProcessingBills(brandId, plate_number)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(PassThroughResultResponse)
        .doOnError {
          view.hideLoading();view.setCheckAll(false)
        }

    val subscriber =
      networkObservable.subscribe({
        view.hideLoading()
        view.setCheckAll(it.data)
        // applyPaymentEnabled decides whether payment availability is set from enable; it is
        // applied on both success and failure.
        if (applyPaymentEnabled) view.setPaymentEnabled(enable)
      }, {
        view.hideLoading()
        view.setCheckAll(false)
        if (applyPaymentEnabled) view.setPaymentEnabled(enable)
        errorHandling(it)
      })
    addDisposable(subscriber)
  }

  /**
   * Connection failures (IOException) get the network error view. Any other error goes to
   * errorHandling with a listener bound to status 422, which shows the error details, or a generic
   * resource message when details are absent.
   */
  private fun handleFetchError(e: Throwable) {
    if (e is IOException) {
      view.showNetworkError()
    } else {
      errorHandling(e, object : BasePresenter.HttpErrorListener {
        override val statusCode: Int = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
          val details = errorResponse.error?.details ?: view.context().getString(R.string.error_message_error_happened)
          view.showPlateNumber(details)
        }
      })
    }
  }

  fun hasQRCodePassword(): Boolean {
    return repository.hasQRCodePWD
  }

  /**
   * doOnTerminate hides loading whether the request completes or fails. Only a success triggers
   * the refresh callback.
   */
  fun payAllParkingSpaceBills(brandId: Int, plateNumber: String, amount: Int) {
    view.showLoading()
    val networkObservable =
      networkService.getApi().createBill(brandId, PlateRequestIdRequest(plateNumber, amount))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(UnwrapLinePayResult)
        .doOnTerminate { view.hideLoading() }

    val subscriber =
      networkObservable.subscribe({
        view.onRefreshComplete()
      }, {
        errorHandling(it)
      })
    addDisposable(subscriber)
  }

  /**
   * The payment sheet is shown and navigation goes back before any request starts. concat sends
   * the bill payments one after another in list order, and an error from any bill ends the stream,
   * so later bills are not requested. Each successful payment emits its own result, which updates
   * progress and the total separately.
   */
  fun payParkingSpaceBills(selectedParingSpaceBills: List<ParkingSpaceBill>) {
    view.showPaymentSheet()
    view.navigateBack()
    val networkObservable =
      Observable.concat(selectedParingSpaceBills.map { x ->
        networkService.getApi().payParkingSpaceBrandBill(x.parkinglotBrandId, x.slipNumber, PlateNumberRequest(x.plateNumber))
          // Failures are reported by the subscriber's error handler below.
          .map(UnwrapMiviRiaPayResult).doOnError(IgnoreError)
      }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    val subscriber =
      networkObservable.subscribe({
        view.showProgress()
        view.showTotalAmount(it)
      }, {
        // The inner exceptions of a CompositeException are each handled on their own, so every
        // failure gets its own error display.
        if (it is CompositeException) {
          for (throwable in it.exceptions) {
            handlePayError(throwable)
          }
        } else {
          handlePayError(it)
        }
      })
    addDisposable(subscriber)
  }

  /**
   * When the 422 body carries data, the error code, title and details are copied onto it and shown
   * as a bills error. If any of the three is missing, the method returns early and nothing is
   * shown, although fields set before that point stay on the object. Without data, a snack message
   * appears only when both code and details are present.
   */
  private fun handlePayError(e: Throwable) {
    view.showPaymentSheet()
    view.showProgress()
    errorHandling(e, object : BasePresenter.HttpErrorListener {
      override val statusCode: Int = 422

      override fun onHttpError(errorResponse: PayQuataTixResponse) {
        val response = errorResponse.data
        if (response != null) {
          response.errorCode = errorResponse.error?.code ?: return
          response.errorTitle = errorResponse.error?.title ?: return
          response.errorDetail = errorResponse.error?.details ?: return
          view.showBillsError(response)
        } else {
          val code = errorResponse.error?.code
          val details = errorResponse.error?.details
          if (code != null && details != null) {
            view.showSnackMessage(code, details)
          }
        }
      }
    })
  }


  /**
   * On failure, doOnError reverts the toggle to !enable before errorHandling runs. On success,
   * HandleAutoPayToggle applies the result according to autoPayOn.
   */
  fun autoPayEnable(brandId: Int, enable: Boolean, autoPayOn: Boolean, plate_number: String) {
    val networkObservable =
      networkService.getApi().enableAutoPay(brandId, plate_number, AutoPayRequest(enable))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(UnwrapAutoPaySetting)
        .doOnError { view.setPaymentButtons(false);
          view.setEnableState(!enable, true) }

    val subscriber =
      networkObservable.subscribe(HandleAutoPayToggle(autoPayOn, this, enable)
        , {
        errorHandling(it)
      })
    addDisposable(subscriber)
  }


  /**
   * The key has the form plate/brand/number. removeStaleLocalBills later matches the last part
   * against each bill's slipNumber.
   */
  fun saveVerificationCode(carPlateNumber: String, brandId: Int, number: String, code: String) {
    localData.putPaymentLogValue("$carPlateNumber/$brandId/$number", code)
  }

  /**
   * Does what applyRegistrationState does and also sets payment availability from r.enable. It is
   * used on the path that fetches no bill list.
   */
  private fun applyRegistrationAndEnable(r: ParkingSpaceBrandRegistration) {
    view.showPaymentError(r.parkinglotBrandIsRealtime, r.registrationState)
    view.setActionEnabled(r.parkinglotBrandIsRealtime)
    // A pending registration at a brand that is not realtime shows the opposite of r.enable with
    // the second flag false. For example, enable true becomes setEnableState(false, false). Every
    // other case shows r.enable with true.
    if (r.registrationState != null && !r.parkinglotBrandIsRealtime && r.registrationState == "pending") {
      view.setEnableState(!r.enable, false)
    } else {
      view.setEnableState(r.enable, true)
    }
    view.showAutoPay(r)
    view.setPaymentEnabled(r.enable)
  }

  /**
   * Runs on a new thread rather than the io scheduler. Loading is hidden on both success and
   * failure.
   */
  private fun fetchAutoPaySetting(brandId: Int, plate: String) {
    view.showEmptyState()
    val networkObservable =
      networkService.getApi().getAutoPay(brandId, plate)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .map(UnwrapAutoPaySettingResponse)
        .doOnTerminate { view.hideLoading() }

    val subscriber = networkObservable.subscribe(
      { r ->
          applyRegistrationAndEnable(r)
        },
      this::handleFetchError)

    addDisposable(subscriber)
  }

  private fun fetchOrder(brandId: Int, plate: String) {
    view.showLoading()
    view.showEmptyState()
    // doOnNext applies the registration to the view as soon as it arrives, before the bills are
    // combined with it.
    val autoPaySetting =
      networkService.getApi().getAutoPay(brandId, plate)
        .map(UnwrapOrderSetting)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { applyRegistrationState(it) }

    // This request has no scheduler of its own, so it runs on the thread supplied by the outer
    // subscribeOn below.
    val parkingSpaceBills =
      networkService.getApi().getParkingSpaceBrandBills(brandId, plate)
        .map(UnwrapParkingSpaceBills)

    // combineLatest emits only after both sources have emitted. The order in arrayOf must match
    // the indexes read by CombineOrderSettingAndBills: index 0 is the registration and index 1 is
    // the bills.
    val networkObservable =
      Observable.combineLatest(
        arrayOf(autoPaySetting, parkingSpaceBills),
        CombineOrderSettingAndBills
      )
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate { view.hideLoading() }

    val subscriber =
      networkObservable.subscribe({ info -> bindParkingSpaceBills(info) }, this::handleFetchError)

    addDisposable(subscriber)
  }

  /**
   * An empty list only sets payment availability from the registration. A non-empty list is shown
   * and then used to prune saved codes, and that pruning depends on the list having at least one
   * element.
   */
  private fun bindParkingSpaceBills(info: ParkingSpaceBillsInfo) {
    if (info.parkingSpaceBills.isEmpty()) {
      view.setPaymentEnabled(info.autoPaySetting.enable)
    } else {
      view.showBills(info.parkingSpaceBills)
      removeStaleLocalBills(repository.carPlateNumber, info.parkingSpaceBills)
    }
  }

  private fun applyRegistrationState(r: ParkingSpaceBrandRegistration) {
    view.showPaymentError(r.parkinglotBrandIsRealtime, r.registrationState)
    view.setActionEnabled(r.parkinglotBrandIsRealtime)
    if (r.registrationState != null && !r.parkinglotBrandIsRealtime && r.registrationState == "pending") {
      view.setEnableState(!r.enable, false)
    } else {
      view.setEnableState(r.enable, true)
    }
    view.showAutoPay(r)
  }

  // Drops saved codes of this plate and brand whose bill is no longer listed.
  private fun removeStaleLocalBills(carPlateNumber: String, bills: List<ParkingSpaceBill>) {
    val all = localData.getAllPaymentLogs()
    // The brand is read from the first bill alone, and a brand id of zero or below leaves every
    // saved entry untouched.
    val brandId = bills.first().parkinglotBrandId
    if (brandId <= 0) return
    // The trailing slash keeps brands apart. With plate ABC and brand 5, the key ABC/50/S1 does
    // not match the prefix ABC/5/. A saved key ABC/5/S9 is removed when the bills hold only S1 and
    // S2.
    val prefix = "$carPlateNumber/$brandId/"
    all?.entries?.filter { it.key.startsWith(prefix) }?.forEach { entry ->
      val hasMatchingBill = bills.any { bill -> entry.key == "$prefix${bill.slipNumber}" }
      if (!hasMatchingBill) localData.removePaymentLogValue(entry.key)
    }
  }

  fun onStart() {

  }

  fun onStop3() {

  }

  /**
   * Pairs the fetched bills with the registration so bindParkingSpaceBills gets both in one value.
   */
  data class ParkingSpaceBillsInfo(
    val parkingSpaceBills: List<ParkingSpaceBill>,
    val autoPaySetting: ParkingSpaceBrandRegistration
  )

  /**
   * Callback for a successful auto-pay change; autoPayOn decides whether the requested value is
   * shown as applied.
   */
  class HandleAutoPayToggle(private val autoPayOn: Boolean, private val presenter: QuataTixPresenter, private val enable: Boolean) : (ParkingSpaceBrandRegistration) -> Unit {
    /**
     * Example: with enable true and autoPayOn false, the state becomes (true, false), the unpaid
     * dialog is shown, and showAutoPayResult receives false.
     */
    override fun invoke(it: ParkingSpaceBrandRegistration) {
      // When autoPayOn is false, the state is set with the second flag false, and the result is
      // reported with the inverse of the requested value.
      if(autoPayOn) {
        presenter.view.setEnableState(enable, true)
        presenter.view.showAutoPayResult(enable, it)
      } else {
        presenter.view.setEnableState(enable, false)
        if(enable) presenter.view.showUnpaidDialog()
        presenter.view.showAutoPayResult(!enable, it)
      }
    }
  }

  /**
   * Returns the data of a paged bill response, so the combined stream sees a plain list.
   */
  object UnwrapParkingSpaceBills : (PagedResponse<List<ParkingSpaceBill>>) -> List<ParkingSpaceBill> {
    override operator fun invoke(it: PagedResponse<List<ParkingSpaceBill>>): List<ParkingSpaceBill> {
      return it.data
    }
  }

  /**
   * The casts are unchecked, and the result is correct only while the source array order in
   * fetchOrder stays registration first, bills second.
   */
  object CombineOrderSettingAndBills : (Array<Any>) -> ParkingSpaceBillsInfo {
    override operator fun invoke(pairs: Array<Any>): ParkingSpaceBillsInfo {
      return ParkingSpaceBillsInfo(pairs[1] as List<ParkingSpaceBill>, pairs[0] as ParkingSpaceBrandRegistration)
    }
  }

  /**
   * Returns the response unchanged, so subscribers read its data flag directly.
   */
  object PassThroughResultResponse : (BasicBooleanResponse) -> BasicBooleanResponse {
    override operator fun invoke(it: BasicBooleanResponse): BasicBooleanResponse {
      return it
    }
  }

  /**
   * Returns the payment data of one bill's response, which becomes one emission of the concat
   * stream.
   */
  object UnwrapMiviRiaPayResult : (PagedResponse<PayParkingSpaceBills>) -> PayParkingSpaceBills {
    override operator fun invoke(it: PagedResponse<PayParkingSpaceBills>): PayParkingSpaceBills {
      return it.data
    }
  }

  /**
   * Runs as a side effect inside doOnError, which does not consume the error, so the error still
   * reaches the subscriber.
   */
  object IgnoreError : (Throwable) -> Unit {
    fun ignoreError(e: Throwable) {

    }

    override operator fun invoke(e: Throwable) {
      ignoreError(e)
    }

  }

  /**
   * Returns the payment result from createBill. The subscriber only uses the fact that a value
   * arrived.
   */
  object UnwrapLinePayResult : (PagedResponse<LinePayResult>) -> LinePayResult {
    override fun invoke(response: PagedResponse<LinePayResult>): LinePayResult {
      return response.data
    }
  }

  /**
   * Returns the registration from an auto-pay update, which is passed to HandleAutoPayToggle.
   */
  object UnwrapAutoPaySetting : (PagedResponse<ParkingSpaceBrandRegistration>) -> ParkingSpaceBrandRegistration {
    override operator fun invoke(it: PagedResponse<ParkingSpaceBrandRegistration>): ParkingSpaceBrandRegistration = it.data
  }

  /**
   * Returns the registration from getAutoPay for fetchOrder's combined stream.
   */
  object UnwrapOrderSetting : (PagedResponse<ParkingSpaceBrandRegistration>) -> ParkingSpaceBrandRegistration {
    override operator fun invoke(it: PagedResponse<ParkingSpaceBrandRegistration>): ParkingSpaceBrandRegistration = it.data
  }

  /**
   * Returns the registration from getAutoPay for fetchAutoPaySetting.
   */
  object UnwrapAutoPaySettingResponse : (PagedResponse<ParkingSpaceBrandRegistration>) -> ParkingSpaceBrandRegistration {
    override operator fun invoke(it: PagedResponse<ParkingSpaceBrandRegistration>): ParkingSpaceBrandRegistration = it.data
  }
}

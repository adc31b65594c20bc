/*
 * Runs a single-page pager whose one view shows a reservable lot and drives its reservation. The
 * private order is the state: while it is null the action button reserves, otherwise it ends the
 * reservation and unlock is shown. Every request goes through call, which toggles the host's
 * loading flag and routes failures through onError. A reserve stores a deadline and schedules
 * NotifyWork; an unlock or an end clears the deadline and cancels that work.
 */
package app.parkinglot.ui

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import app.api.ApiClientProvider
import app.dialogs.MaterialDialog
import com.elrifen.BasePresenter
import com.elrifen.model.ParkingOrder
import com.elrifen.model.favorites.FavoritePoi
import com.elrifen.model.poi.ReservableParkingLotPoi
import com.elrifen.network.param.BrandParkinglotRequest
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.SheetUSpaceInfoBinding
import com.elrifen.repositories.FavoritesRepository
import com.elrifen.util.ExtensionUtil.toDate
import com.elrifen.worker.NotifyWork
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.Timer

/**
 * Bottom-sheet page of a reservable parking lot: name, address, rate and spaces, navigation,
 * favourite and street view, and the reservation: reserve a space (kept 15 minutes, counted down),
 * unlock it, or end the reservation.
 */
class ParkingLotDetailView(private val context: Context, var parkingLot: ReservableParkingLotPoi) : PagerAdapter() {

    /**
     * Callbacks to the host; each is made through the nullable listener, so with none set,
     * navigation, favourites, loading and 401s reach nobody.
     */
    interface ParkingLotListener {
        fun onNavigate()
        fun onFavoriteClick()
        fun onFavoriteChanged(favorite: FavoritePoi?)
        fun onTokenExpired()
        fun onStreetViewClick(isWebView: Boolean, url: String)
        fun setLoading(value: Boolean)
    }

    var listener: ParkingLotListener? = null

    /**
     * Inflated once here; instantiateItem adds this same root each time, which works because
     * getCount is 1.
     */
    private val binding = SheetUSpaceInfoBinding.inflate(LayoutInflater.from(context))
    private val repository = FavoritesRepository(context)
    private val api = ApiClientProvider(context).getApi()
    private val disposables = CompositeDisposable()
    /**
     * Every dialog shown through show is kept here so that dismissAllDialogs can close them all at
     * once.
     */
    private val dialogs = mutableListOf<MaterialDialog>()
    /**
     * countdown runs the 15-minute reservation ticker, and timer carries the one-shot
     * MessageTimerTask after an unlock; cancelTimers stops both.
     */
    private var countdown: CountDownTimer? = null
    private var timer: Timer? = null
    /**
     * Null while nothing is reserved; reserve and showOrder set it, showClosedState clears it, and
     * updateUi and the action button read it.
     */
    private var order: ParkingOrder? = null

    val tvCountDownTitle: TextView get() = binding.tvCountDownTitle
    val tvCountDown: TextView get() = binding.tvCountDown

    /**
     * Takes the orders MessageTimerTask posts from its timer thread and shows them on the main
     * thread.
     */
    val handler = Handler(Looper.getMainLooper()) { msg ->
        showOrder(msg.obj as ParkingOrder)
        true
    }

    init {
        binding.tvNavigation.setOnClickListener { listener?.onNavigate() }
        binding.tvFavorite.setOnClickListener {
            // A true result from removeReservableParkinglotFavorite sends the host whatever
            // findFavorite now returns, possibly null; false asks the host to handle the favourite
            // click itself.
            if (repository.removeReservableParkinglotFavorite(parkingLot.id)) {
                listener?.onFavoriteChanged(repository.findFavorite(parkingLot.id))
            } else {
                listener?.onFavoriteClick()
            }
        }
        binding.tvStreetView.setOnClickListener {
            parkingLot.streetView?.let {
                // The verified panorama URL wins and is passed with true; otherwise the image URL
                // is passed with false; a lot with neither does nothing.
                if (it.isPanoVerified && it.streetViewUrl != null) {
                    listener?.onStreetViewClick(true, it.streetViewUrl)
                } else if (it.streetViewImageUrl != null) {
                    listener?.onStreetViewClick(false, it.streetViewImageUrl)
                }
            }
        }
        binding.tvAction.setOnClickListener {
            if (order == null) reserve() else confirmEndParking()
        }
        binding.tvUnlock.setOnClickListener { unlock() }
        bindParkingLot(parkingLot)
    }

    fun bindParkingLot(parkingLot: ReservableParkingLotPoi) {
        this.parkingLot = parkingLot
        binding.tvPkName.text = parkingLot.name
        binding.tvAddress.text = parkingLot.address
        binding.tvParkType.text = parkingLot.parkingType
        binding.tvSpaceNumber.text = "${parkingLot.availableLots}/${parkingLot.totalLots}"
        binding.tvRate.text = parkingLot.currentPrice?.firstHourPrice ?: ""
        binding.tvRateUnit.text = parkingLot.currentPrice?.unitText ?: ""
        binding.tvStreetView.visibility = if (parkingLot.streetView == null) View.GONE else View.VISIBLE
        setFavoriteSelected(repository.removeReservableParkinglotFavorite(parkingLot.id))
        updateUi()
    }

    /**
     * Shows the actions for the current state: reserve when there is no order, else end and
     * unlock.
     */
    fun updateUi() {
        binding.tvAction.text = if (order == null) "預約車位" else "結束預約"
        binding.tvUnlock.visibility = if (order == null) View.GONE else View.VISIBLE
        binding.llCountDown.visibility = if (order == null) View.GONE else View.VISIBLE
    }

    fun setFavoriteSelected(selected: Boolean?) {
        binding.tvFavorite.isSelected = selected == true
    }

    private fun reserve() {
        // A brand id that is missing or not numeric, such as "A1", is sent as 0.
        val request = BrandParkinglotRequest(parkingLot.parkinglotBrandId?.toIntOrNull() ?: 0, parkingLot.id)
        call(api.createReservableParkingOrder(request).map { it.data }, RefreshErrorHandler(this)) {
            order = it
            // The deadline is now plus 900,000 ms; it is stored before the alert text is built
            // because that text formats it as MM/dd HH:mm.
            repository.reserveTimeOut = System.currentTimeMillis() + RESERVE_TIME
            repository.reserveTimeOutDialog = context.getString(R.string.reversal_parkinglot_alert_body,
                    repository.reserveTimeOut.toDate("MM/dd HH:mm"), parkingLot.name)
            NotifyWork.enqueue(context, parkingLot.id, parkingLot.lat, parkingLot.lng, parkingLot.name, repository.reserveTimeOut)
            // Any earlier ticker or unlock timer is stopped first, so only one countdown runs.
            cancelTimers()
            countdown = CountdownTicker(this, RESERVE_TIME).start()
            updateUi()
        }
    }

    private fun unlock() {
        // Without an order there is nothing to unlock, so the click is ignored.
        val id = order?.id ?: return
        call(api.confirmReservableParkingOrder(id).map { it.data }, PaymentErrorHandler(this)) {
            // -1 marks that no reservation deadline is pending, and the scheduled notification is
            // cancelled with it.
            repository.reserveTimeOut = -1
            NotifyWork.cancel(context)
            cancelTimers()
            // A delay of 0 runs MessageTimerTask at once on the Timer's own thread; the order
            // comes back through handler to showOrder on the main thread.
            timer = Timer().apply { schedule(MessageTimerTask(it, this@ParkingLotDetailView), 0) }
        }
    }

    private fun confirmEndParking() {
        show {
            setMessage("確定要結束預約嗎？")
            setLeftText(context.getString(R.string.close))
            setRightText("結束預約")
            setRightAction(ControllerActionInvoker(this@ParkingLotDetailView))
        }
    }

    fun callEndParking() {
        // With no order this does nothing; success clears the stored deadline, cancels the
        // notification and shows the closed state.
        val id = order?.id ?: return
        call(api.deleteReservableParkingOrder(id), ErrorResponseHandler(this)) {
            repository.reserveTimeOut = -1
            NotifyWork.cancel(context)
            showClosedState()
        }
    }

    private fun showOrder(order: ParkingOrder) {
        this.order = order
        countdown?.cancel()
        binding.tvCountDownTitle.text = "已解鎖，可開始停車"
        binding.tvCountDown.visibility = View.GONE
        binding.tvCarNumber.text = order.plate_number
        updateUi()
    }

    /**
     * The reservation has run out or ended: the countdown stops and reserving starts again.
     */
    fun showClosedState() {
        // Stops both timers, then clears order so that updateUi offers reserving again.
        cancelTimers()
        order = null
        binding.tvCountDownTitle.text = "預約已結束"
        binding.tvCountDown.visibility = View.GONE
        updateUi()
    }

    fun showOrderFailed() {
        show {
            setMessage("預約失敗，請稍後再試")
            setRightText(context.getString(R.string.understood))
            setRightAction(ReloadInvoker(this@ParkingLotDetailView))
        }
    }

    fun showPayFailed(retry: () -> Unit) {
        show {
            setMessage("付款失敗，請確認付款方式後再試")
            setRightText(context.getString(R.string.understood))
            setRightAction(retry)
        }
    }

    fun showUnlockFailed() {
        showUnlockFailedRetry(EmptyAction)
    }

    fun showUnlockFailedRetry(action: () -> Unit) {
        show {
            setMessage("解鎖失敗，請稍後再試")
            setRightText(context.getString(R.string.understood))
            setRightAction(action)
        }
    }

    private fun show(block: MaterialDialog.Builder.() -> Unit) {
        dialogs.add(MaterialDialog.show(context, block))
    }

    /**
     * Sets loading on, runs the request on the io scheduler and delivers on the main thread.
     * doFinally turns loading off after success, error or disposal, and the subscription joins
     * disposables.
     */
    private fun <T : Any> call(request: io.reactivex.Observable<T>, errorListener: BasePresenter.HttpErrorListener, onSuccess: (T) -> Unit) {
        listener?.setLoading(true)
        disposables.add(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { listener?.setLoading(false) }
            .subscribe({ onSuccess(it) }, { onError(it, errorListener) }))
    }

    /**
     * 401 hands over to the host; the listener's status code gets the error body; anything else
     * is a toast.
     */
    private fun onError(throwable: Throwable, errorListener: BasePresenter.HttpErrorListener) {
        // A 401 always goes to onTokenExpired, even when statusCode is also 401; another code
        // equal to statusCode is parsed; all else, network failures included, shows the toast.
        if (throwable is HttpException && throwable.code() == 401) {
            listener?.onTokenExpired()
        } else if (throwable is HttpException && throwable.code() == errorListener.statusCode) {
            val body = throwable.response()?.errorBody()?.string()
            // A missing body reaches fromJson as null, and Gson returns null for it.
            errorListener.onHttpError(Gson().fromJson(body, PayQuataTixResponse::class.java))
        } else {
            Toast.makeText(context, R.string.toast_no_network, Toast.LENGTH_SHORT).show()
        }
    }

    fun cancelTimers() {
        countdown?.cancel()
        countdown = null
        timer?.cancel()
        timer = null
    }

    fun dismissAllDialogs() {
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
    }

    override fun getCount(): Int = 1

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = obj === view

    companion object {
        /**
         * A reserved space is kept 15 minutes.
         */
        private const val RESERVE_TIME = 15 * 60 * 1000L
    }
}

/*
 * Shows one in-progress parking order (plate, slip, times, photo, charges, itemized segments,
 * discounts, total) and lets the user pay it through RalnoRoPresenter. start puts the order, a
 * launch mode and a pay-button flag into the extras. onCreate reads them and sets the layout,
 * title and toolbar. onResume binds the order that was passed in; in modes 1 and 3 it then shows a
 * loading dialog and asks the presenter for a fresh order, which comes back through showMiviTix
 * and is bound again. The launch mode decides between pay and repay, whether retry refetches, and
 * where a successful payment leads, while the flag decides where back and the bottom button go.
 */
package com.elrifen.page.self_ticketing_car_park

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat

import com.elrifen.BaseActivity
import com.elrifen.model.ParkingOrder
import com.elrifen.model.SelfTicketingBills
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityInProgressOrderBinding
import com.elrifen.parkinglot.databinding.ActivitySelfTicketInProgressOrderBinding
import com.elrifen.util.IntentUtil
import com.elrifen.util.LayoutUtil
import com.elrifen.util.ParkingSpaceUtil
import com.bumptech.glide.Glide

import app.parkinglot.view.TitleContentView
import app.ui2.makeClickable
import app.dialogs.MaterialDialog
import app.dialogs.NorviRixConfirmDialog2
import app.dialogs.PaySuccessDialog2
import app.ralnoro.RalnoRoPresenter
import app.ralnoro.RalnoRoView
import app.ralnoro.SelfPayFailLog
import com.elrifen.page.street_parking_payment.ProcessingDialogFragment
import util.CollectionUtils

class InProgressOrderActivity : BaseActivity<RalnoRoPresenter>(), RalnoRoView {

    private lateinit var selfTicketBinding: ActivitySelfTicketInProgressOrderBinding
    private lateinit var lotBinding: ActivityInProgressOrderBinding

    /**
     * Kept as fields so later presenter callbacks can dismiss the dialog that is currently shown.
     */
    private var processingDialog: ProcessingDialogFragment? = null
    private var paySuccessDialog: PaySuccessDialog2? = null
    private var payConfirmDialog: NorviRixConfirmDialog2? = null

    /**
     * The order on screen. bindMiviTix replaces it, and the pay, success and error paths read it,
     * so it must be set before onResume reads it.
     */
    private lateinit var miviTix: ParkingOrder
    /**
     * Zero is what getInt returns when the extra is missing, and onCreate finishes the activity in
     * that case. Modes 1 and 3 refetch on resume, mode 2 repays and mode 1 pays.
     */
    private var launchMode = 0
    /**
     * When false, back and the bottom button go to the main activity instead of the normal back
     * navigation or payment.
     */
    private var showPayButton = false
    /**
     * Filled in onCreate from the presenter and passed on to the confirm and success dialogs.
     */
    private var vehicleType: String = ""
    /**
     * Passed to the pay confirmation dialog and put in front of the mode 2 title.
     */
    private var lotId:String = ""

    companion object {
        /**
         * The extra keys written here must match the keys onCreate reads. The order travels as a
         * Serializable extra.
         */
        fun start(context: Context, miviTix: ParkingOrder, mode: Int, showPayButton: Boolean) {
            val intent = Intent(context, InProgressOrderActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("isShowPayBtn", showPayButton)
            bundle.putInt("parkingLaunchMode", mode)
            bundle.putSerializable("miviTix", miviTix)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): RalnoRoPresenter {
        return RalnoRoPresenter(this)
    }

    /**
     * Writes the order into the self-ticket views and stores it as the current order. Each block
     * sets both the text and the visibility, so binding a newer order can switch a row on or off.
     */
    fun bindMiviTix(miviTix: ParkingOrder) {
        // TODO 裡面的View都掛成 View型別，要重構時可改掉
        this.miviTix = miviTix
        if (miviTix.id == null) {
            showToast("無效的停車紀錄!")
            finish()
        }
        selfTicketBinding.run{
            if (llSelfTicket30Promo != null) {
                // The promo row is visible only while the order's showSelfTicket30Promo returns
                // true.
                if (miviTix.showSelfTicket30Promo()) {
                    llSelfTicket30Promo?.visibility = View.VISIBLE
                } else {
                    llSelfTicket30Promo?.visibility = View.GONE
                }
            }
        // The parking-now icon is shown only in launch modes 1 and 3.
        when (launchMode) {
            1, 3 -> {
                parkingNowIcon?.visibility = View.VISIBLE
            }
            else -> {
                parkingNowIcon?.visibility = View.GONE
            }
        }
        if (miviTix.slip_number == null || miviTix.slip_number.isEmpty()) {
            llSlipNumber?.visibility = View.GONE
        } else {
            llSlipNumber?.visibility = View.VISIBLE
            textSlipNumber?.text = miviTix.slip_number
        }
        textPlateNumber?.text = miviTix.plate_number
        if (!miviTix.checkedInAt.isNullOrEmpty()) {
            textParkingDate?.text = ParkingSpaceUtil.getParkingTimeText(context(), miviTix.checkedInAt, false)
            textParkingDate?.visibility = View.VISIBLE
        } else {
            // INVISIBLE, unlike GONE, keeps the row's space in the layout.
            textParkingDate?.visibility = View.INVISIBLE
        }
        // Fallback chain: with amount -1 and parkingAmount 50, the estimate shows 50. When both
        // are negative, the unknown-amount string is shown.
        if (miviTix.amount >= 0) {
            textEstimateAmount?.text = getString(R.string.common_dollarsign_and_value, miviTix.amount)
        } else if (miviTix.parkingAmount >= 0) {
            textEstimateAmount?.text = getString(R.string.common_dollarsign_and_value, miviTix.parkingAmount)
        } else {
            textEstimateAmount?.text = getString(R.string.common_dollarsign_unknow)
        }
        // With no URL nothing is loaded, so the image view keeps whatever it showed before.
        if (miviTix.checkedInImageUrl != null) {
            val requestBuilder = Glide.with(imgParkingPhoto)
                    .load(miviTix.checkedInImageUrl)
            requestBuilder.into(imgParkingPhoto)
        }

        // Mode 3 shows only the lot name and never the space number. Without a parking lot the
        // section text is hidden.
        if (launchMode == 3){
            miviTix.parkinglot?.let { textSectionName?.text = it.name }?: kotlin.run{textSectionName?.visibility = View.INVISIBLE}
            textSpaceNumber?.visibility = View.INVISIBLE
        }else{
            if (miviTix.parkinglot != null && miviTix.parkinglot.parkingSectionSpace != null) {
                if (miviTix.parkinglot.parkingSectionSpace.spaceNumber.isNotEmpty()) {
                    textSpaceNumber?.text = miviTix.parkinglot.parkingSectionSpace.spaceNumber
                    textSpaceNumber?.visibility = View.VISIBLE
                } else {
                    textSpaceNumber?.visibility = View.INVISIBLE
                }
                // Area and section name are joined with no separator, and a null part becomes
                // empty text.
                textSectionName?.text =
                    "${miviTix.parkinglot.parkingSectionSpace.area ?: ""}${miviTix.parkinglot.parkingSectionSpace.section_name ?: ""}"
            } else {
                textSpaceNumber?.visibility = View.INVISIBLE
                textSectionName?.visibility = View.INVISIBLE
            }
        }

        // A negative parkingAmount hides the whole price block.
        if (miviTix.parkingAmount >= 0) {
            miviTix.parkingAmount.let { amount ->
                textParkingAmount?.text = getString(R.string.common_dollarsign_and_value, amount)
                textParkingAmount?.visibility = View.VISIBLE
                llPriceinfo?.visibility = View.VISIBLE
            }
        } else {
            llPriceinfo?.visibility = View.GONE
            textParkingAmount?.visibility = View.GONE
        }

        if (miviTix.estimateCheckedOutAt != null) {
            textEstimateAt?.text = ParkingSpaceUtil.getParkingTimeText(context(), miviTix.estimateCheckedOutAt, true)
            textEstimateAt?.visibility = View.VISIBLE
            txtTitleEstimateCheckedOutAt?.visibility = View.VISIBLE
        } else {
            textEstimateAt?.visibility = View.GONE
            txtTitleEstimateCheckedOutAt?.visibility = View.GONE
        }
        // The lot's current price description comes first, then the order's chargeType mapped to
        // text, and the row is hidden when neither is present.
        if (miviTix.parkinglot != null && miviTix.parkinglot.currentPrice != null) {
            textChargeType?.text = miviTix.parkinglot.currentPrice.full_description
            textChargeType?.visibility = View.VISIBLE
            llChargeMethod?.visibility = View.VISIBLE
        } else {
            if (miviTix.chargeType != null) {
                textChargeType?.text = ParkingSpaceUtil.getChargeTypeString(context(), miviTix.chargeType)
                textChargeType?.visibility = View.VISIBLE
                llChargeMethod?.visibility = View.VISIBLE
            } else {
                textChargeType?.visibility = View.GONE
                llChargeMethod?.visibility = View.GONE
            }
        }
        // The duration ends at the estimated checkout when there is one. Otherwise it ends now, in
        // epoch seconds as a string, the same form as checkedInAt.
        if (miviTix.estimateCheckedOutAt != null && miviTix.checkedInAt != null) {
            textCurrentParkingTime?.visibility = View.VISIBLE
            llParkingtime?.visibility = View.VISIBLE


            textCurrentParkingTime?.text = ParkingSpaceUtil.getCurrentParkingTimeText(context(), miviTix.checkedInAt, miviTix.estimateCheckedOutAt)
        } else if (miviTix.checkedInAt != null) {
            textCurrentParkingTime?.visibility = View.VISIBLE
            llParkingtime?.visibility = View.VISIBLE

            textCurrentParkingTime?.text = ParkingSpaceUtil.getCurrentParkingTimeText(context(), miviTix.checkedInAt, (System.currentTimeMillis() / 1000).toString())
        } else {
            llParkingtime?.visibility = View.GONE
            textCurrentParkingTime?.visibility = View.GONE
        }
        // bindMiviTix runs in onResume and again when the fetched record arrives, so the
        // container is cleared first; otherwise the rows would be added twice.
        if (orderItemContainer != null) {
            orderItemContainer?.removeAllViews()
        }
        val orderItems: List<ParkingOrder.ParkingOrderItem?>? = miviTix.parkingOrderItems
        val checkedInAt: String? = miviTix.checkedInAt
        // Itemized rows need the check-in time, because it is the start of the first segment.
        if (checkedInAt != null) {
            if (orderItems != null && !orderItems.isEmpty()) {
                orderItemContainer?.visibility = View.VISIBLE
                divider1.visibility = View.VISIBLE
                divider2.visibility = View.VISIBLE

                if (!CollectionUtils.isEmpty(orderItems)) {
                    // each item starts one second after the previous one ends
                    var orderItemSecondsInit: String = checkedInAt
                    for (item in orderItems) {
                        val view = TitleContentView(context())
                        // Null items, or items without parkingSeconds, are skipped and do not move
                        // the next start time forward.
                        if (item != null && item.parkingSeconds != null) {
                            // Times are epoch seconds. With checkedInAt "1000" and 600 seconds,
                            // the row shows 1000 to 1600, dividerTs is 1,600,000 ms and the next
                            // segment starts at "1601".
                            val dividerTs: Long = orderItemSecondsInit.toLong() * 1000 + item.parkingSeconds.toLong() * 1000
                            val timeRange: String = ParkingSpaceUtil.getTime(orderItemSecondsInit).toString() + " - " + ParkingSpaceUtil.getTime((dividerTs / 1000).toString())
                            view.setTitleText(timeRange + " " + item.name)
                            view.setContentText(item.price)
                            orderItemSecondsInit = ((dividerTs + 1000) / 1000).toString()
                            view.setPadding(LayoutUtil.dp2px(40f).toInt(), 7, 0, 7)
                            view.setTextColors(
                                ContextCompat.getColor(context(), R.color.light_gray3),
                                ContextCompat.getColor(context(), R.color.light_gray3)
                            )
                            orderItemContainer?.addView(view)
                        }
                    }
                } else {
                    orderItemContainer?.visibility = View.GONE
                    divider1.visibility = View.GONE
                    divider2.visibility = View.GONE
                }
            } else {
                orderItemContainer?.visibility = View.GONE
                divider1.visibility = View.GONE
                divider2.visibility = View.GONE
            }
        } else {
            orderItemContainer?.visibility = View.GONE
            divider1.visibility = View.GONE
            divider2.visibility = View.GONE
        }
        // Cleared before adding rows for the same reason as the order items, since the discounts
        // are also rebuilt on every bind.
        if (discountContainer != null) {
            discountContainer?.removeAllViews()
        }
        val promotionSummaryFormatted = miviTix.promotionSummaryFormatted
        // A null or empty promotion list hides the discount block. Otherwise each entry becomes
        // one row, with its value in the red color.
        if (promotionSummaryFormatted == null || promotionSummaryFormatted.isEmpty()) {
            discountContainer?.visibility = View.GONE
        } else {
            if (!CollectionUtils.isEmpty(promotionSummaryFormatted)) {
                discountContainer?.visibility = View.VISIBLE
                if (!CollectionUtils.isEmpty(promotionSummaryFormatted)) {
                    for (parkingOrderItemDiscount in promotionSummaryFormatted) {
                        val view = TitleContentView(context())
                        view.setTitleText(parkingOrderItemDiscount.name)
                        view.setContentText(parkingOrderItemDiscount.value)
                        view.setPadding(0, 7, 0, 7)
                        view.setTextColors(
                            ContextCompat.getColor(context(), R.color.light_gray3),
                            ContextCompat.getColor(context(), R.color.alfred_red)
                        )
                        discountContainer?.addView(view)
                    }
                }
            } else {
                discountContainer?.visibility = View.GONE
            }
        }
        // The total uses only amount and, unlike the estimate, has no parkingAmount fallback.
        textTotalPrice?.text = if (miviTix.amount >= 0) getString(R.string.common_dollarsign_and_value, miviTix.amount) else getString(R.string.common_dollarsign_unknow)

        textVehicleType?.text = presenter.getCarVehicleTypeString()

        }
    }

    /**
     * The arguments are not used. This sends the toolbar arrow through onBackPressed, so the arrow
     * follows the same showPayButton rule.
     */
    private fun onToolbarBackClick(activity: InProgressOrderActivity, v: View){
        onBackPressed()
    }

    /**
     * With no pay button the bottom button carries the close label set in onResume and leads to
     * the main activity.
     */
    private fun onPayButtonClick(activity: InProgressOrderActivity, v: View?){
        if (showPayButton) {
            showPayConfirmDialog(miviTix)
        } else {
            IntentUtil.directToMainActivity(this)
        }
    }

    /**
     * 顯示付款確認彈跳框
     */
    fun showPayConfirmDialog(miviTix: ParkingOrder) {
        // A new dialog is built on every call. On confirm, the activity's current order, not the
        // parameter, goes into a one-element list. Mode 2 repays, mode 1 pays, and any other mode
        // does nothing.
        payConfirmDialog = NorviRixConfirmDialog2.newInstance(miviTix, lotId, vehicleType)
        payConfirmDialog?.onPayAction = (object : () -> Unit {
            override fun invoke() {
                val pickedRecords: ArrayList<ParkingOrder> = ArrayList()
                pickedRecords.add(this@InProgressOrderActivity.miviTix)
                if (launchMode == 2) {
                    presenter.repaySelfTickingParking(pickedRecords)
                } else if (launchMode == 1) {
                    presenter.paySelfTickingParking(pickedRecords)
                }
            }
        })
        payConfirmDialog?.run {
            showDialog(supportFragmentManager)
        }
    }

    /**
     * Called by the presenter. The safe call makes it a no-op when no confirm dialog was ever
     * shown.
     */
    override fun dismissPayConfirm() {
        payConfirmDialog?.dismiss()
    }

    fun showPaySuccess(paidParkingSpaceBill: SelfTicketingBills, miviTix: ParkingOrder) {
        // Skips the dialog when the activity is already closing.
        if (isFinishing) return
        paySuccessDialog = PaySuccessDialog2.newInstance(paidParkingSpaceBill, vehicleType, miviTix)
        paySuccessDialog?.run {
            showDialog(supportFragmentManager)
        }
        // When the success dialog is dismissed, mode 1 first goes to the main activity, and every
        // mode then finishes this screen.
        paySuccessDialog?.onDismissAction = (object : Function0<Unit> {
            override fun invoke() {
                if (launchMode == 1) {
                    IntentUtil.directToMainActivity(this@InProgressOrderActivity)
                }
                finish()
            }
        })
    }

    /**
     * Presenter callback for a successful payment. It always shows the success dialog for the
     * order currently on screen.
     */
    override fun showPaymentResult(bills: SelfTicketingBills) {
        val slipNumbers = ArrayList<String?>()
            slipNumbers.add( bills.slipNumber )
        showPaySuccess(bills, miviTix)
    }

    /**
     * The retry button refetches only in mode 1. In other modes it starts no further request here.
     */
    override fun showNetworkError() {
        if (!isFinishing) {
            MaterialDialog.Builder(this)
                .setTitle(getString(R.string.connection_timed_out))
                .setMessage(getString(R.string.try_aging_later))
                .setCenterText(getString(R.string.try_aging))
                .setCenterAction(object : () -> Unit {
                    override fun invoke() {
                        if (launchMode == 1) {
                            presenter.fetchMiviTix()
                        }
                    }
                })
                .show()
        }
    }

    /**
     * Presenter callback after a fetch. An active order is bound again. Otherwise mode 1 reports
     * the order's isParking state to the presenter, and the screen shows a toast and closes.
     */
    override fun showMiviTix(miviTix: ParkingOrder) {
        hideProgress()
        if (isActiveParking(miviTix)) {
            bindMiviTix(miviTix)
        } else {
            if (launchMode == 1) {
                presenter.setProcessing(miviTix.isParking)
            }
            showToast("無效進行中訂單")
            finish()
        }
    }

    /***
     * 進行中的訂單必須同時合乎兩個條件
     */
    private fun isActiveParking(record: ParkingOrder): Boolean {
        // Requires both an id and isParking. hasRecordId checks only the id.
        return record.id != null && record.isParking
    }

    override fun hideProgress() {
        processingDialog?.dismiss()
    }

    /**
     * With the pay button the back is the normal one. Without it, back always leads to the main
     * activity.
     */
    override fun onBackPressed() {
        if (showPayButton) {
            super.onBackPressed()
        } else {
            IntentUtil.directToMainActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selfTicketBinding = ActivitySelfTicketInProgressOrderBinding.inflate(layoutInflater)
        lotBinding = ActivityInProgressOrderBinding.inflate(layoutInflater)

        // The miviTix extra must be present. miviTix is lateinit and onResume reads it
        // without a check.
        intent?.extras?.run {
            launchMode = getInt("parkingLaunchMode")
            // A missing or null order leaves miviTix unset, and onResume would then read an
            // uninitialized lateinit.
            val record = getSerializable("miviTix") as ParkingOrder?
            showPayButton = getBoolean("isShowPayBtn")
            if (record != null) {
                miviTix = record
            }
        }
        // Zero is also what a missing extra gives, so a launch through start with a real mode is
        // required.
        if (launchMode == 0) {
            showToast("UNKNOW LAUNCH MODE")
            finish()
        }

        selfTicketBinding = ActivitySelfTicketInProgressOrderBinding.inflate(layoutInflater)
        lotBinding = ActivityInProgressOrderBinding.inflate(layoutInflater)

        // Modes 1 to 3 show the self-ticket layout, the one the record is bound to. Any
        // other value sets no content view.
        when(launchMode){
            3 -> setContentView(selfTicketBinding.root)
            1, 2 -> setContentView(selfTicketBinding.root)
        }

        // Read before the dialogs need it, so the confirm and success dialogs get the presenter's
        // vehicle type string.
        vehicleType = presenter.getCarVehicleTypeString()
        if (launchMode == 2) {
            // Mode 2 and the other modes write their titles to the self-ticket layout, the content
            // view chosen above.
            selfTicketBinding.dialogTitle.text = lotId + "路邊停車自助計費"
        } else {
            selfTicketBinding.dialogTitle.text = "停車中預估金額"
        }
        // The toolbar title is turned off because dialogTitle, set just above, holds the visible
        // title.
        setSupportActionBar(selfTicketBinding.toolbar)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }

        selfTicketBinding.run {
            toolbar.setNavigationOnClickListener { v -> onToolbarBackClick(this@InProgressOrderActivity, v) }
        }
    }

    override fun onResume() {
        super.onResume()

        // miviTix 會是來自上個activity或頁面
        // 也可能是呼叫api的結果
        if(hasRecordId(miviTix)){
            // The order from the extras is bound first so the page shows at once, before any
            // fetched order arrives.
            bindMiviTix(miviTix)
        }

        if (launchMode == 1 || launchMode == 3) {
            showLoading()
            presenter.fetchMiviTix()
        } else {
            // Mode 2 only uses the order it was given and closes when that order has no id.
            if(!hasRecordId(miviTix)){
                showToast("無效的停車待繳停車單紀錄")
                finish()
            }
        }

        if (!showPayButton) {
            selfTicketBinding.btnPayRalnoRo?.run {
                text = "關閉"
            }
        }

        // The listener is set again on every resume. Setting it again replaces the earlier one, so
        // the handler does not stack.
        selfTicketBinding.run{
            btnPayRalnoRo?.setOnClickListener { v -> onPayButtonClick(this@InProgressOrderActivity, v)}
        }
    }

    /**
     * Checks only for an id. Unlike isActiveParking, it ignores isParking.
     */
    private fun hasRecordId(record: ParkingOrder ): Boolean{
        return record.id != null
    }

    override fun hideLoadingIndicator() {
        // Creates and shows a new processing dialog, the one hideProgress later dismisses.
        processingDialog = ProcessingDialogFragment.create()
        processingDialog?.run {
            show(supportFragmentManager, "processingDialog")
        }
    }

    fun showPaymentError(errorCode: String, errorMessage: String) {
        // With code "E1" and an empty message, only the prefix and the code in parentheses are
        // shown. A non-empty message is added after " : ".
        var message: String = "繳費失敗  (錯誤代碼:" + errorCode + ")"
        if (errorMessage.isNotEmpty()) {
            message += " : " + errorMessage
        }
        val spannableString = SpannableString(message)
        spannableString.makeClickable("繳費失敗", {}, ContextCompat.getColor(context(), R.color.link_red), ContextCompat.getColor(context(), R.color.link_red), false)
        // No dialog is shown when the activity is finishing.
        if (!isFinishing) {
            MaterialDialog.Builder(this)
                .setIconRes(R.mipmap.ppark_oops_empty_dialog)
                .setTitle(getString(R.string.error_message))
                .setMessage(spannableString.toString())
                .setCenterText(getString(R.string.ok))
                .show()
        }
    }

    override fun showErrorDialog(errorCode: String, errorMessage: String) {
        // Passes the plate and slip numbers to the presenter together with "code - message", for
        // example "E1 - timeout", before showing the error dialog.
        presenter.saveParkingCode(
            miviTix.plate_number,
            miviTix.slip_number,
            "$errorCode - $errorMessage"
        )
        // Self Ticketing Fail List
        val failList = ArrayList<SelfPayFailLog>()
            failList.add(
                SelfPayFailLog(
                    miviTix.slip_number,
                    errorCode,
                    errorMessage
                )
            )


        // The dialog shows the message as plain text from toString.
        showPaymentError(errorCode, errorMessage)
    }
}

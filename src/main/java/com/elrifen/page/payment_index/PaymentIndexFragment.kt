/*
 * Drives the payment home screen: a swipeable pager of payment cards, a strip of the user's plate
 * numbers, and a row of service buttons that open parking, scan and receipt pages. HomePresenter
 * pushes data back through the HomeView callbacks: showPaymentMethods rebuilds the card list and
 * hands it to setupCardPager, showCarsAndContract replaces the car list, and showCars picks the
 * brand used for self-ticketing bills. Service buttons store their type in actionType and go
 * through onTabSelected, which checks login, plate number and payment state before navigating or
 * showing a dialog. showWallet reads actionType later, so the last button tapped decides where the
 * wallet check leads.
 */
package com.elrifen.page.payment_index

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.elrifen.BaseFragment
import com.elrifen.PermissionCallback
import com.elrifen.model.CreditCard
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.model.UserProfile.Car
import com.elrifen.model.UserProfile.RentalContract
import com.elrifen.page.enter_car_plate_number.EnterCarPlateNumberActivity
import com.elrifen.page.enter_qr_code.EnterQRCodeActivity
import com.elrifen.page.payment_edit.PaymentEditActivity
import com.elrifen.page.payment_record.PaymentRecordActivity
import com.elrifen.page.payment_welcome.PaymentSelectActivity
import com.elrifen.page.qrscan_to_pay.QRScanToPayActivity
import com.elrifen.page.receipt.ReceiptActivity
import com.elrifen.page.self_ticketing_car_park.RalnoRoSpaceBillsActivity
import com.elrifen.page.street_parking_payment.MoreServiceListActivity
import com.elrifen.page.street_parking_payment.ParkingSpaceQueryActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentPaymentBinding
import app.dialogs.MaterialDialog
import app.parking.HomePresenter
import app.parking.HomeView
import java.io.Serializable
import java.util.Locale

/**
 * Holds the page's state in its own lists (cards, cars), which the presenter callbacks overwrite;
 * the listeners and helper methods read only these copies.
 */
class PaymentIndexFragment : BaseFragment<HomePresenter>(), HomeView, ViewPager.OnPageChangeListener {
    private lateinit var cardAdapter: PaymentCardAdapter
    private var binding: FragmentPaymentBinding? = null
    /**
     * Backing list of the card pager, in display order: real cards first, then any placeholder
     * cards that setupCardPager appends.
     */
    private val cards = arrayListOf<CreditCard>()
    /**
     * Cards taken from tsbList when hide_credit_card_2 is set; onCardSelected leaves these out of
     * the list it passes to PaymentEditActivity.
     */
    private var selectedCards: ArrayList<CreditCard>? = null
    /**
     * One-shot flag: the next showCarsAndContract call clears it and opens the detail page of the
     * first in-use car.
     */
    private var pendingCarDetail = false
    private var pageIndex = 0
    private var cars = arrayListOf<Car>()
    /**
     * Last service button tapped; showWallet reads it after the presenter's wallet check to choose
     * between the camera scanner and manual QR entry.
     */
    private var actionType = 0
    /**
     * Last brand reported with is_self_ticketing; openRalnoRoBills needs it and shows a toast
     * instead while it is null.
     */
    private var ralnoRoBrand: ParkingSpaceBrand? = null

    //  Car Selection Listener
    private var carListener: CarSelectionListener = object : CarSelectionListener {
        // Logged-out users get the login dialog. A logged-in user is sent to plate binding (only
        // once payment is activated) when the account has no plate or the tapped entry has an
        // empty plate. Otherwise a non-null car opens its detail page.
        override fun onCarSelected(car: Car?, rental:RentalContract?) {
            if (presenter.isLoggedIn) {
                if (presenter.hasPlateNumber) {
                    if (car?.plateNumber.isNullOrEmpty()) {
                        if (presenter.hasActivatedPayment) {
                            // 導到綁定車牌頁面
                            presenter.onAttachView()
                            val intent = Intent(context(), EnterCarPlateNumberActivity::class.java)
                            context().startActivity(intent)
                        } else {
                            showToast(R.string.please_complete_payment_setup_first)
                        }
                    } else {
                        if (car != null) {
                            CarDetailActivity.start(context(), car, rental)
                        } else {
                            showToast(R.string.error_message_error_happened)
                        }
                    }
                } else {
                    if (presenter.hasActivatedPayment) {
                        presenter.onAttachView()
                        val intent = Intent(context(), EnterCarPlateNumberActivity::class.java)
                        context().startActivity(intent)
                    } else {
                        showToast(R.string.please_complete_payment_setup_first)
                    }
                }
            } else {
                presenter.onAttachView()
                showLoginDialog()
            }
        }
    }

    //  Card Selection Listener
    private var cardListener: CardSelectionListener = object : CardSelectionListener {
        // The ids checked here match the placeholder cards that setupCardPager adds, so each
        // placeholder opens its own page instead of the edit screen.
        override fun onCardSelected(card: CreditCard) {
            if (presenter.isLoggedIn) {
                if (card.id == "empty_credit_card") {
                    PaymentSelectActivity.start(context())
                } else if (card.id == "formosa_credit_card") {
                    WebBrowserActivity.launch(
                        context(), "https://app.example/mobileapp/cathay_cub_cards"
                    )
                } else {
                    if (card.isPendingActivation) {
                        val directUrl = "/mobileapp/cathay_cub_cards/${card.id}/activate"
                        WebBrowserActivity.launch(
                            context(), "https://app.example" + directUrl
                        )
                    } else {
                        // Copies every card except those in selectedCards. Example: cards [A, B,
                        // C] with selectedCards [A] gives [B, C]. If selectedCards is null or
                        // empty, all cards are copied, placeholder entries included.
                        val list = arrayListOf<CreditCard>()
                        for (i in cards.indices) {
                            if (selectedCards != null && selectedCards?.size!! > 0) {
                                if (selectedCards?.contains(cards[i]) == true) {
                                    continue
                                }
                                list.add(cards[i])
                            } else {
                                list.add(cards[i])
                            }
                        }
                        PaymentEditActivity.start(context(), list, false, card.id)
                    }
                }
            } else {
                presenter.onPauseView()
                showLoginDialog()
            }
        }
    }

    /**
     * True when at least one car in the latest showCarsAndContract list is flagged isInUse; an
     * empty list gives false.
     */
    private fun hasCarInUse(): Boolean = cars.isNotEmpty() && cars.any { it.isInUse }

    /**
     * Both presenter flags must be true; onTabSelected requires this for every service except
     * records, receipt, more and scan-pay.
     */
    private fun hasPlateAndPayment(): Boolean {
        return presenter.hasPlateNumber && presenter.hasPaymentAndPlateNumber
    }

    /**
     * Always appends the empty placeholder last, so the pager has at least one page and the
     * add-card entry is the final swipe. The other placeholder goes in front of it only when no
     * matching card was found and the presenter does not hide it. Example: two real cards, no
     * match, not hidden, gives four pages.
     */
    private fun setupCardPager(hasCathayCard: Boolean) {
        if (!hasCathayCard && !presenter.getHideCathayCreditCard()) {
            cards.add(CreditCard().apply {
                id = "formosa_credit_card"
            })
        }
        cards.add(CreditCard().apply {
            id = "empty_credit_card"
        })
        binding!!.pagerContainer.viewPager.addOnPageChangeListener(this)
        cardAdapter = PaymentCardAdapter(cards)
        cardAdapter.setListener(cardListener)
        binding!!.pagerContainer.viewPager.adapter = cardAdapter
        // Sets the limit to the page count, so every card page stays attached while swiping.
        binding!!.pagerContainer.viewPager.offscreenPageLimit = cardAdapter.count
        binding!!.pagerContainer.viewPager.pageMargin = 26
        binding!!.pagerContainer.viewPager.clipChildren = false
        binding!!.creditCardIndicator.setViewPager(binding!!.pagerContainer.viewPager)
        onPageSelected(pageIndex)

        // One page, e.g. only the empty placeholder after clearCards with the other placeholder
        // hidden, has nothing to indicate, so the dots are hidden.
        if (cards.size <= 1) {
            binding!!.creditCardIndicator.visibility = View.GONE
        } else {
            binding!!.creditCardIndicator.visibility = View.VISIBLE
        }
    }

    /**
     * Resets cards and cars first, so the pager and plate strip have content before the
     * presenter's first callbacks arrive.
     */
    private fun bindClickListeners() {
        clearCards()
        showCarsAndContract(null, null)
        binding!!.llParkingSpace.setOnClickListener { // 找路邊/場外
            actionType = TYPE_ON_STREET
            onTabSelected(actionType)
        }
        binding!!.llScanQRCode.setOnClickListener { // 掃碼開單
            actionType = TYPE_SCAN_TO_PAY
            onTabSelected(actionType)
        }
        binding!!.llSelf.setOnClickListener { // 自主停車
            actionType = TYPE_SCAN_CAR_PARK
            onTabSelected(actionType)
        }
        binding!!.llScanToPay.setOnClickListener { // 掃碼付款
            actionType = TYPE_SCAN_PAY
            onTabSelected(actionType)
        }
        binding!!.llReceipt.setOnClickListener { // 集點發票
            actionType = TYPE_RECEIPT
            onTabSelected(actionType)
        }
        binding!!.llMiviTix.setOnClickListener { // 繳費紀錄
            actionType = TYPE_PARKING_RECORD
            onTabSelected(actionType)
        }
        binding!!.llOffStreet.setOnClickListener { // 停車場
            actionType = TYPE_OFF_STREET
            onTabSelected(actionType)
        }
        binding!!.llMore.setOnClickListener { // 更多
            actionType = TYPE_MORE
            onTabSelected(actionType)
        }
    }

    /**
     * True only when the list has exactly one car and its vehicleType, lowercased, equals "m".
     */
    private fun hasSingleMotorcycle(): Boolean =
        cars.size == 1 && cars.any { it.vehicleType.lowercase(Locale.getDefault()) == "m" }

    /**
     * Runs before the login check in onTabSelected, so the call happens even for logged-out users.
     * ON_STREET, MORE and SCAN_PAY map to no presenter call.
     */
    private fun dispatchPresenterAction(actionType: Int) {
        when (actionType) {
            TYPE_PARKING_RECORD -> {
                presenter.onStartView()
            }
            TYPE_SCAN_CAR_PARK -> {
                presenter.onDestroyView()
            }
            TYPE_OFF_STREET -> {
                presenter.onDetachView()
            }
            TYPE_RECEIPT -> {
                presenter.onResumeView()
            }
            TYPE_SCAN_TO_PAY -> {
                presenter.onStopView()
            }
            else -> {

            }
        }
    }

    /**
     * When the gate fails, the dialog is chosen in this order: an inactive payment first, then a
     * missing plate (off-street gets the car wording), then the payment dialog as fallback.
     * Example: payment activated, no plate, tap off-street gives showCarPlateNumberDialog.
     */
    private fun onTabSelected(actionType: Int) {
        dispatchPresenterAction(actionType)
        if (presenter.isLoggedIn) {
            if (actionType == TYPE_PARKING_RECORD || actionType == TYPE_RECEIPT || actionType == TYPE_MORE || actionType == TYPE_SCAN_PAY
                || hasPlateAndPayment()) {
                when (actionType) {
                    TYPE_ON_STREET -> {
                        if (cars.isEmpty()) {
                            showCarPlateNumberDialog()
                        } else {
                            // On-street search uses the first car's plate with mode 0. Off-street
                            // below uses the presenter's plate with mode 1.
                            val plateNumber = cars[0].plateNumber
                            ParkingSpaceQueryActivity.launch(
                                context(), plateNumber, 0
                            )
                        }
                    }
                    TYPE_SCAN_TO_PAY -> {
                        if (hasCarInUse()) {
                            // The outcome arrives in showWallet, which still sees actionType as
                            // TYPE_SCAN_TO_PAY and therefore opens EnterQRCodeActivity.
                            presenter.checkWalletVersion()
                        } else {
                            showPlateNumberDialog()
                        }
                    }
                    TYPE_SCAN_CAR_PARK -> {
                        if (hasCarInUse()) {
                            openRalnoRoBills()
                        } else {
                            // With no car in use, a lone car of type "m" gets a dedicated message
                            // instead of the generic plate dialog.
                            if (hasSingleMotorcycle()) {
                                showSelfNoInUsePlateDialog()
                            } else {
                                showPlateNumberDialog()
                            }
                        }
                    }
                    TYPE_SCAN_PAY -> {
                        if (presenter.hasActivatedPayment) {
                            presenter.checkWalletVersion()
                        } else {
                            showCheckPaymentDialog()
                        }
                    }
                    TYPE_RECEIPT -> {
                        openReceipt()
                    }
                    TYPE_PARKING_RECORD -> {
                        Intent(context, PaymentRecordActivity::class.java).also {
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(it)
                        }

                    }
                    TYPE_OFF_STREET -> {
                        if (cars.isEmpty()) {
                            showCarPlateNumberDialog()
                        } else {
                            // Reads the plate from the presenter, not from cars; an empty result
                            // falls back to the plate dialog.
                            var plateNumber = presenter.getCarPlateNumber3()

                            if (plateNumber.isNotEmpty()) {
                                ParkingSpaceQueryActivity.launch(
                                    context(), plateNumber, 1
                                )
                            } else {
                                showPlateNumberDialog()
                            }
                        }
                    }
                    TYPE_MORE -> {
                        MoreServiceListActivity.launch(
                            context(), hasCarInUse()
                        )
                    }
                    else -> {

                    }
                }
            } else {
                Log.d("hasActivatedPayment", "${presenter.hasActivatedPayment}")
                Log.d("hasActivatedPayment", "${presenter.hasPlateNumber}")
                if (!presenter.hasActivatedPayment) {
                    showCheckPaymentDialog()
                } else if (!presenter.hasPlateNumber) {
                    if (actionType == TYPE_OFF_STREET) {
                        showCarPlateNumberDialog();
                    } else {
                        showPlateNumberDialog();
                    }
                } else {
                    showCheckPaymentDialog()
                }
            }
        } else {
            showLoginDialog()
        }
    }
    private fun showCarPlateNumberDialog() {
        MaterialDialog.Builder(context())
            .setTitle(getString(R.string.check_plate_number_title))
            .setMessage(getString(R.string.check_plate_number_description_car))
            .setCenterText(getString(R.string.understood))
            .show()
    }

    /**
     * The isActive check keeps the dialog from being built after the fragment has left its host.
     */
    private fun showCheckPaymentDialog() {
        if (isActive()) {
            MaterialDialog.Builder(context()).setTitle(getString(R.string.check_payment_title))
                .setMessage(getString(R.string.check_payment_description))
                .setCenterText(getString(R.string.understood)).show()
        }
    }

    private fun showPlateNumberDialog() {
        if (isActive()) {
            MaterialDialog.Builder(context())
                .setTitle(getString(R.string.check_plate_number_title))
                .setMessage(getString(R.string.check_plate_number_description))
                .setCenterText(getString(R.string.understood))
                .show()
        }
    }

    private fun showSelfNoInUsePlateDialog() {
        if (isActive()) {
            MaterialDialog.Builder(context())
                .setTitle(getString(R.string.check_self_no_in_use_plate_number_title))
                .setMessage(getString(R.string.check_self_no_in_use_plate_number_description))
                .setCenterText(getString(R.string.understood))
                .show()
        }
    }

    private fun openReceipt() {
        Intent(context(), ReceiptActivity::class.java).also {
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(it)
        }
    }

    /**
     * The selected brand travels as a Serializable extra under the key "brand".
     */
    private fun openRalnoRoBills() {
        val intent = Intent(context(), RalnoRoSpaceBillsActivity::class.java)
        if (ralnoRoBrand != null) {
            val bundle = Bundle()
            bundle.putSerializable("brand", ralnoRoBrand as Serializable)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            showToast("未知的停車業者")
        }
    }

    /**
     * Only records the position; the other page-change callbacks are left empty.
     */
    override fun onPageSelected(position: Int) {
        pageIndex = position
    }

    /**
     * Detects a matching card in list first, then in tsbList. Null for both inputs wipes cards and
     * selectedCards. When hide_credit_card_2 is set, tsbList cards come first, followed by list
     * sorted in-use first. Example: tsb [T], list [A idle, B in use] gives [T, B, A]. Otherwise
     * list replaces cards, or, if list is null, only the old placeholders are removed; then the
     * whole list is sorted in-use first.
     */
    override fun showPaymentMethods(
        list: MutableList<CreditCard>?, tsbList: List<CreditCard>?, hide_credit_card_2: Boolean,
    ) {
        val hasCathayCard = if (list == null && tsbList == null) {
            cards.clear()
            selectedCards?.clear()
            selectedCards = arrayListOf()
            false
        } else {
            val cathayCards = list?.filter { it.isCubFormoCard }
            var _cathayCard = !cathayCards.isNullOrEmpty()
            if (!_cathayCard) {
                val filteredList = tsbList?.filter { it.isCubFormoCard }
                _cathayCard = !filteredList.isNullOrEmpty()
            }

            if (hide_credit_card_2) {
                selectedCards = arrayListOf()
                if (tsbList != null) {
                    selectedCards?.addAll(tsbList)
                    cards.clear()
                    cards.addAll(tsbList)
                } else {
                    cards.clear()
                }
                if (list != null && list.size > 1) {
                    list.sortWith(CardInUseFirstComparator())
                }
                if (list != null) {
                    cards.addAll(list)
                }
            } else {
                if (list != null) {
                    cards.clear()
                    cards.addAll(list)
                } else {
                    // Keeps the previous real cards and strips the old placeholders, so
                    // setupCardPager does not add them twice.
                    cards.removeAll { it.id == "empty_credit_card" || it.id == "formosa_credit_card" }
                }
                if (cards.size > 1) {
                    cards.sortWith(CardInUseFirstAltComparator())
                }
            }
            _cathayCard
        }
        setupCardPager(hasCathayCard)
    }

    /**
     * Arms the one-shot jump to the in-use car's detail page for the next car update.
     */
    fun setPendingCarDetail(pendingCarDetail: Boolean) {
        this.pendingCarDetail = pendingCarDetail
    }

    /**
     * Takes the both-null path of showPaymentMethods, so the pager ends up with placeholder pages
     * only.
     */
    fun clearCards() {
        showPaymentMethods(null, null, false)
    }

    /**
     * findLast means the last self-ticketing brand in the list wins. An empty or non-matching list
     * leaves the previous ralnoRoBrand in place.
     */
    override fun showCars(brands: List<ParkingSpaceBrand>) {
        val brand = brands.findLast {
            it.is_self_ticketing
        }

        brand?.let {
            ralnoRoBrand = it
        }
    }

    /**
     * For scan-pay, the camera permission is requested first. The scanner starts through the host
     * activity, so the host activity's onActivityResult receives REQUEST_CODE_SCAN_TO_PAY. Every
     * other action opens manual QR entry.
     */
    override fun showWallet() {
        if (actionType == TYPE_SCAN_PAY) {
            requestPermission(listOf(Manifest.permission.CAMERA), object : PermissionCallback {
                override fun onGranted() {
                    val intent = Intent(context(), QRScanToPayActivity::class.java)
                    activity?.startActivityForResult(intent, REQUEST_CODE_SCAN_TO_PAY)
                }

                override fun onDenied(permanentlyDenied: Boolean) {
                    showToast(R.string.Permission_Camera_Alert_Title)
                }
            })

        } else {
            val intent = Intent(context(), EnterQRCodeActivity::class.java)
            context().startActivity(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPaymentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Drops the binding with the view; any binding!! access after this point throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Stops the presenter before the superclass pause runs.
     */
    override fun onPause() {
        presenter.onStop()
        super.onPause()
    }

    /**
     * Logged-in users get fresh user info and brand list on every resume. Logged-out users get the
     * same reset of cards and cars as at view creation.
     */
    override fun onResume() {
        super.onResume()
        if (presenter.isLoggedIn) {
            presenter.fetchUserInfo3()
            presenter.fetchParkingSpaceBrands()
        } else {
            clearCards()
            showCarsAndContract(null, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    override fun createPresenter(): HomePresenter = HomePresenter(this)

    interface CardSelectionListener {
        fun onCardSelected(card: CreditCard)
    }

    /**
     * Copies the cars into this.cars but passes the original, possibly null, list to the plate
     * strip. The click listener is attached again on every update. The pending flag is cleared
     * even when no car is in use, so the detail page is not opened later.
     */
    override fun showCarsAndContract(cars: List<Car>?, rental: RentalContract?) {
        this.cars.clear()
        if (cars != null) {
            this.cars.addAll(cars)
        }
        binding!!.plateNumberHorizontalScrollView?.setCars(cars, rental)
        binding!!.plateNumberHorizontalScrollView?.setOnPlateNumberClickListener(carListener)

        if (pendingCarDetail) {
            pendingCarDetail = false

            val car = this.cars.find {
                it.isInUse
            }

            car?.let {
                CarDetailActivity.start(context(), it, rental)
            }
        }
    }


    interface CarSelectionListener {
        fun onCarSelected(car: Car?, rental:RentalContract?)
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int,
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }


    /**
     * compareValues on the negated flags orders false before true, so cards in use come first.
     * sortWith is stable, so the other cards keep their relative order.
     */
    internal class CardInUseFirstComparator : Comparator<CreditCard> {
        override fun compare(creditCard: CreditCard, creditCard1: CreditCard): Int {
            return compareValues(!creditCard.isInUse, !creditCard1.isInUse)
        }
    }

    /**
     * Same ordering rule as CardInUseFirstComparator; showPaymentMethods uses this one when
     * hide_credit_card_2 is false.
     */
    internal class CardInUseFirstAltComparator : Comparator<CreditCard> {
        override fun compare(creditCard: CreditCard, creditCard1: CreditCard): Int {
            return compareValues(!creditCard.isInUse, !creditCard1.isInUse)
        }
    }

    /**
     * TYPE values are the actionType codes set by the service buttons and switched on in
     * onTabSelected and dispatchPresenterAction. REQUEST_CODE_SCAN_TO_PAY tags the scanner result
     * returned to the host activity.
     */
    companion object {
        // Actions of the service buttons
        private const val TYPE_ON_STREET = 1
        private const val TYPE_SCAN_TO_PAY = 2
        private const val TYPE_SCAN_CAR_PARK = 3
        private const val TYPE_RECEIPT = 5
        private const val TYPE_PARKING_RECORD = 6
        private const val TYPE_OFF_STREET = 7
        private const val TYPE_MORE = 8
        private const val TYPE_SCAN_PAY = 9

        private const val REQUEST_CODE_SCAN_TO_PAY = 102

        @JvmStatic
        fun newInstance(): PaymentIndexFragment = PaymentIndexFragment()
    }


}

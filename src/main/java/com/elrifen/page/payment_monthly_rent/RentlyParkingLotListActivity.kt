/*
 * Shows a parking-lot monthly rental flow: a list of brand chips, then one lot's photos and plans,
 * then one plan's details and its order form. The presenter fetches data and calls back into the
 * PklotRentalView methods here, and those methods fill the binding. An integer `state` picks which
 * of the list, lot-info or plan-info sections is visible, and `mode` picks detail or setting
 * within plan info. A bottom sheet with a pager shows extra lot information. Results from the car
 * list and date picker refresh the price estimate.
 */
package com.elrifen.page.payment_monthly_rent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.elrifen.BaseActivity
import com.elrifen.model.RentalOrder
import com.elrifen.model.RentalPlan
import com.elrifen.model.RentalPlanDetail
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.page.date_pick.DatePickActivity
import com.elrifen.page.street_parking_payment.CarListActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityMoreRentalPklotListBinding
import com.elrifen.util.IntentUtil
import com.elrifen.util.LayoutUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.viewpagerindicator.CirclePageIndicator
import app.dialogs.MaterialDialog
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import app.parkinglot.ui.ImagePagerAdapter
import rental.PklotRentalPresenter
import rental.PklotRentalView
import app.parkinglot.ui.ParkingLotInfoAdapter
import viewmodel.CarBrandViewModel
import app.parkinglot.view.ChargeItemView
import app.parkinglot.view.ItemDetailView
import app.parkinglot.view.TagView

/**
 * Implements PklotRentalView so the presenter can drive the screen. The plan click listener, view
 * model and brand observer are built in the init block at the end, because their vals have no
 * initializers.
 */
class RentlyParkingLotListActivity : BaseActivity<PklotRentalPresenter>(), PklotRentalView {
    // Screen states and plan display modes
    private var stateList = 0
    /**
     * State codes read by refreshState: stateList is 0 (the brand list), 1 is lot info and 2 is
     * plan info. Mode codes: modeDetail is 0 and modeSetting is 1.
     */
    private val statePklotInfo  = 1
    private val statePlanInfo = 2
    private val modeSetting = 1
    private var modeDetail = 0

    /**
     * Starts at 0, which equals stateList, and initViewModel sets it to stateList again during
     * construction.
     */
    private var state = 0
    /**
     * Records which mode bindPlan last used, so handleBack can step from the setting form back to
     * the plan detail.
     */
    private var mode = modeDetail
    private lateinit var pklotInfo: RentalPlanDetail
    private lateinit var planInfo: RentalPlan
    private lateinit var binding: ActivityMoreRentalPklotListBinding
    private lateinit var sheetBehavior: BottomSheetBehavior<*>
    private lateinit var bottomSheet: RelativeLayout
    private lateinit var viewPager: ViewPager
    private lateinit var viewPageIndicator: CirclePageIndicator
    private lateinit var planAdapter: PlanAdapter
    /**
     * Cached lot from the presenter. showPlanDetail refetches only when this is null or its id
     * differs from the current plan detail's lot id.
     */
    private var pklot: ParkingLotPoi? = null
    private val viewModel: CarBrandViewModel
    private val brandObserver: BrandObserver
    private val planListener: PlanAdapter.OnPlanClickListener
    /**
     * Built on the first showParkingLotInfoBottomSheet call and reused on later calls.
     */
    private var infoAdapter: ParkingLotInfoAdapter? = null
    /**
     * Only written in this class: true while the sheet is dragging or settling, false once it is
     * expanded, collapsed or hidden.
     */
    private var sheetExpanded = false
    /**
     * Request codes that onActivityResult matches to tell the car list result from the date picker
     * result.
     */
    private val requestCarList = 99
    private val requestDate = 101
    /**
     * Sheet heights in dp, converted with LayoutUtil.dp2px inside setSheetHeight.
     */
    private val heightShort = 170
    private val heightLarge = 1500
    private val heightMedium = 210
    private val heightMin = 120
    private val heightTall = 220

    fun setSheetExpanded(sheetExpanded: Boolean) {
        this.sheetExpanded = sheetExpanded
    }


    /**
     * Caches the fetched lot and re-enables the more-info button that requestPlans disabled, so
     * the sheet cannot open before the lot exists.
     */
    override fun showParkingLot(pklot: ParkingLotPoi) {
        this.pklot = pklot
        binding.morePklotInfo.isEnabled = true
    }

    /**
     * Hides all three content sections and shows only the empty view. refreshState does not show
     * the empty view, so it stays hidden until the next refreshState call.
     */
    override fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
        binding.scrollSecssion.visibility = View.GONE
        binding.pklotInfoview.visibility = View.GONE
        binding.planInfoview.visibility = View.GONE
    }

    /**
     * Keeps isSelected as the inverse of isEnabled, the same pairing that bindPlan and the agree
     * checkbox use.
     */
    override fun setActionEnabled(isEnabled: Boolean) {
        binding.btnSubmit.isEnabled = isEnabled
        binding.btnSubmit.isSelected = !isEnabled
    }

    /**
     * Needs pklotInfo to be set, so it is only called from showPlanDetail after that assignment.
     */
    private fun requestPlans() {
        binding.morePklotInfo.isEnabled = false
        presenter.fetchParkingLot(pklotInfo.parkinglot.id.toString())
    }

    /**
     * Called when a brand chip's plan detail arrives. It switches to the lot-info section, then
     * fills the photos, name, address and plan list.
     */
    override fun showPlanDetail(planDetail: RentalPlanDetail) {
        state = statePklotInfo
        pklotInfo = planDetail
        refreshState()
        val images = ArrayList<String?>()
        images.addAll(planDetail.rentalPlanImages)
        binding.pklotViewPager.adapter = ImagePagerAdapter(images)
        // The dot indicator is only attached when there are at least two photos.
        if (images.size > 1) {
            binding.pageIndicator.setViewPager(binding.pklotViewPager)
        }

        // Skips the network call when the cached lot already matches. For example, if the cached
        // id is "12" and the new detail's lot id is 12, no request is made.
        if (pklot == null || pklot!!.id != pklotInfo.parkinglot.id.toString()) {
            requestPlans()
        }

        binding.textPklotName.text = planDetail.parkinglot?.name
        binding.textPklotAddress.text = planDetail.parkinglot?.address
        // Does nothing until showParkingLot has set pklot.
        binding.morePklotInfo.setOnClickListener {
            pklot?.let {
                showParkingLotInfoBottomSheet(it)
            }
        }
        // A new adapter is created on every call, so the plan list always reflects the latest
        // detail.
        planAdapter = PlanAdapter()
        val plans = planDetail.parkinglotRentalPlans
        planAdapter.setRecords(plans)
        binding.recyclerView.layoutManager = LinearLayoutManager(context())
        binding.recyclerView.adapter = planAdapter
        planAdapter.setOnPlanClickListener(planListener)
    }

    /**
     * Clears the previous estimate rows and total first, so stale prices are not shown while the
     * request is in flight. The request uses the plan's first price id and the current text of the
     * date and car fields.
     */
    private fun requestEstimate() {
        binding.estimateContainer.removeAllViews()
        binding.estimateAmount.text = ""
        presenter.estimatePklotRentalPlan(
            planInfo.id,
            planInfo.prices[0].id.toString(),
            binding.txtDate.text.toString(),
            binding.txtCar.text.toString()
        )
    }

    /**
     * Result dialog after an order attempt. Its single button opens the main activity with the
     * value 3 and closes this screen.
     */
    override fun showPaymentMessage(msg: String) {
        if (isFinishing) {
            return
        }
        val builder = MaterialDialog.Builder(this)
        builder.setIconRes(R.mipmap.icon_info)
        builder.setMessage(msg)
        builder.setCenterText(getString(R.string.understood))
        builder.setCenterAction { IntentUtil.directToMainActivity(this, 3); finish() }
        builder.show()
    }

    /**
     * Runs during construction, from the init block, so it can only set the state field and build
     * a view model that has no factory arguments.
     */
    private fun initViewModel(): CarBrandViewModel {
        state = stateList
        return ViewModelProvider.NewInstanceFactory().create(
            CarBrandViewModel::class.java
        )
    }

    private fun openCarList() {
        CarListActivity.launch(this, requestCarList, null, true)
    }

    private fun openDatePicker() {
        startActivityForResult(Intent(this, DatePickActivity::class.java), requestDate)
    }

    /**
     * Today's date in the device's default time zone, in the same yyyy-MM-dd form that
     * onActivityResult writes into txtDate.
     */
    private val todayDate: String
        get() {
            val c = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(Date(c.timeInMillis))
        }

    /**
     * Replaces the estimate rows with one charge row per order item and shows the sum of their
     * prices. For example, items priced 3000 and 500 show "3500".
     */
    override fun showRentalPlan(order: RentalOrder) {
        binding.estimateContainer.removeAllViews()
        var totalPrice = 0
        order.rental_order_items.forEach {
            val charge = ChargeItemView(this)
            charge.setItemTitle(it.name)
            charge.setItemMessage("${it.price}")
            binding.estimateContainer.addView(charge)
            totalPrice += it.price
        }
        binding.estimateAmount.text = "$totalPrice"
    }

    /**
     * The view passed in is the content root's first child, the inflated binding root. The sheet
     * starts hidden and is only raised by showParkingLotInfoBottomSheet.
     */
    private fun initBottomSheet(view: View) {
        bottomSheet = view.findViewById(R.id.bottom_sheet)
        sheetBehavior = BottomSheetBehavior.from(bottomSheet)
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) {
                val height = bottomSheet.height
                setSheetExpanded(true)

                // On the first drag, the sheet grows to full screen height and its peek height
                // becomes half the screen. Later drags skip this step because the height already
                // equals the screen height.
                if (sheetBehavior.state == BottomSheetBehavior.STATE_DRAGGING) {
                    val parms = bottomSheet.layoutParams
                    if (parms.height != LayoutUtil.screenHeight) {
                        sheetBehavior.peekHeight = LayoutUtil.screenHeight / 2
                        parms.height = LayoutUtil.screenHeight
                        bottomSheet.layoutParams = parms
                    }
                }
            }

            // Any move marks the sheet as moving, and any rest state clears the flag.
            override fun onStateChanged(view: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> setSheetExpanded(true)
                    BottomSheetBehavior.STATE_SETTLING -> setSheetExpanded(true)
                    BottomSheetBehavior.STATE_EXPANDED -> setSheetExpanded(false)
                    // Collapsed is never left as a resting state: the sheet is pushed straight to
                    // expanded.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        setSheetExpanded(false)
                    }

                    // Hiding the sheet leaves the lot-info section visible.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        binding.pklotInfoview.visibility = View.VISIBLE
                        setSheetExpanded(false)
                    }
                }
            }
        })
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        initPager(view)
    }

    /**
     * Looks up the pager and indicator again, inside the given root; onCreate has already looked
     * them up once.
     */
    private fun initPager(view: View) {
        viewPager = view.findViewById(R.id.pager)
        viewPageIndicator =
            view.findViewById<View>(R.id.indicator) as CirclePageIndicator
    }

    /**
     * Takes dp values. For heightLarge, heightMedium or heightTall, the sheet is laid out at half
     * the screen height and the peek equals dp2px(height). For any other value, both the layout
     * height and the peek equal dp2px(height). Either way the sheet ends collapsed, which the
     * callback then turns into expanded.
     */
    private fun setSheetHeight(height: Int) {
        if (height == heightLarge || height == heightMedium || height == heightTall) {
            val lp = bottomSheet.layoutParams
            lp.height = LayoutUtil.screenHeight / 2
            bottomSheet.layoutParams = lp
            sheetBehavior.peekHeight = LayoutUtil.dp2px(height.toFloat()).toInt()
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            val lp = bottomSheet.layoutParams
            lp.height = LayoutUtil.dp2px(height.toFloat()).toInt()
            bottomSheet.layoutParams = lp
            sheetBehavior.peekHeight = LayoutUtil.dp2px(height.toFloat()).toInt()
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The first call builds the adapter and attaches it to the pager, with controls and the
     * indicator hidden. Later calls update the same adapter with the new lot. The pager and
     * indicator are re-attached only if the pager has lost its adapter.
     */
    private fun showParkingLotInfoBottomSheet(pklot: ParkingLotPoi) {
        if (infoAdapter == null) {
            infoAdapter = ParkingLotInfoAdapter(this, pklot, this)
            infoAdapter!!.setControlVisible(false)
            viewPager.adapter = infoAdapter
            viewPageIndicator.setViewPager(viewPager)
            viewPager.currentItem = 0
            viewPageIndicator.visibility = View.INVISIBLE
        } else {
            infoAdapter!!.updateParkingLot(this, pklot, this)
            infoAdapter!!.notifyDataSetChanged()
            if (viewPager.adapter == null) {
                viewPager.adapter = infoAdapter
                infoAdapter!!.setControlVisible(false)
                viewPager.currentItem = 0
                viewPageIndicator.setViewPager(viewPager)
                viewPageIndicator.visibility = View.INVISIBLE
            }
        }

        // Always opens at heightLarge, so the sheet is half the screen tall with a 1500dp peek.
        setSheetHeight(heightLarge)
    }

    private fun showPklotInfoView() {
        binding.scrollSecssion.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.pklotInfoview.visibility = View.VISIBLE
        binding.planInfoview.visibility = View.GONE
    }

    private fun showListView() {
        binding.scrollSecssion.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.pklotInfoview.visibility = View.GONE
        binding.planInfoview.visibility = View.GONE
    }

    private fun showPlanInfoView() {
        binding.scrollSecssion.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.pklotInfoview.visibility = View.GONE
        binding.planInfoview.visibility = View.VISIBLE
    }

    override fun createPresenter(): PklotRentalPresenter {
        return PklotRentalPresenter(this)
    }

    override fun showError(error: String) {
        if (!isFinishing) {
            showToast(error)
        }
    }

    /**
     * Maps the state code to a visible section. An unknown code changes nothing, and nothing
     * happens once the activity is finishing.
     */
    fun refreshState() {
        if (isFinishing) {
            return
        }
        if (state == stateList) {
            showListView()
        } else if (state == statePklotInfo) {
            showPklotInfoView()
        } else if (state == statePlanInfo) {
            showPlanInfoView()
        }
    }

    /**
     * Fills the plan header, then either the read-only detail block (modeDetail) or the order form
     * (modeSetting). It expects the plan to have at least one price and one period, because it
     * reads index 0 of both.
     */
    private fun bindPlan(plan: RentalPlan, moSetting: Int) {
        mode = moSetting
        var iconRes = R.mipmap.daytime

        // The icon falls back to daytime for a null or unrecognised value.
        if (plan.icon != null) {
            when (plan.icon) {
                "sun" -> iconRes = R.mipmap.daytime
                "moon" -> iconRes = R.mipmap.nighttime
                "unlimited" -> iconRes = R.mipmap.h24
            }
        }
        binding.imgIcon.setImageResource(iconRes)
        binding.txtTopPklotName.text = pklotInfo.parkinglot.name
        binding.txtTopPlanName.text = plan.name
        // A time length of 1 is left out of the price text. With price 3000, length 1 and unit U,
        // the text is "3000元/ U"; with length 3 it is "3000元/ 3 U".
        val time = if (plan.prices[0]?.timeLength == 1) "" else "${plan.prices[0]?.timeLength} "
        binding.txtTopPlanCost.text =
            "${plan.prices[0]?.price}元/ $time${plan.prices[0]?.timeUnit}"
        binding.txtTopPlanTime.text = "${plan.periods[0]?.daysOfWeek}${plan.periods[0]?.timeOfDay}"
        binding.txtTopPlanWay.text = pklotInfo.approaches
        if (moSetting == modeDetail) {
            binding.detailInfo.visibility = View.VISIBLE
            binding.settingRentalInfo.visibility = View.GONE
            binding.btnSubmit.text = getString(R.string.payment_rent_btn_go, "${plan.prices[0]?.price}")
            binding.btnSubmit.isEnabled = true
            binding.ckAgree.isChecked = true
            binding.detailInfoContainer.removeAllViews()
            // Each detailInfo entry is read as a pair: element 0 is the title and element 1 is the
            // message.
            pklotInfo.detailInfo.forEach {
                val itemView = ItemDetailView(this)
                itemView.setItemTitle(it[0])
                itemView.setItemMessage(it[1])
                binding.detailInfoContainer.addView(itemView)
            }
        } else if (moSetting == modeSetting) {
            binding.detailInfo.visibility = View.GONE
            binding.settingRentalInfo.visibility = View.VISIBLE
            // The submit button starts disabled and selected, and only the agree checkbox can
            // enable it.
            binding.btnSubmit.isSelected = true
            binding.btnSubmit.text = getString(R.string.payment_rent_btn_pay)
            binding.btnSubmit.isEnabled = false
            binding.ckAgree.isChecked = false
            // The car plate and today's date are filled in before requestEstimate, which reads
            // them back from these text views.
            binding.txtCar.text = presenter.getCarPlateNumber()
            binding.txtDate.text = todayDate
            binding.btnSelectDate.setOnClickListener { openDatePicker() }
            binding.btnSelectCar.setOnClickListener {  openCarList() }
            binding.seeMore.setOnClickListener {
                if (planInfo.agreement.isNotEmpty()) {
                    WebBrowserActivity.launch(this, planInfo.agreement)
                }
            }
            binding.ckAgree.setOnCheckedChangeListener { buttonView, isChecked ->
                binding.btnSubmit.isSelected = !isChecked
                binding.btnSubmit.isEnabled = isChecked
            }
            requestEstimate()
        }

        // The listener captures moSetting, so each bindPlan call decides what submit does. In
        // detail mode it rebinds the same plan in setting mode; in setting mode it disables the
        // button and creates the order.
        binding.btnSubmit.setOnClickListener {
            if (moSetting == modeDetail) {
                bindPlan(plan, modeSetting)
            } else if (moSetting == modeSetting) {
                setActionEnabled(false)
                presenter.createPklotRentalPlan(
                    planInfo.id,
                    planInfo.prices[0].id.toString(),
                    binding.txtDate.text.toString(),
                    binding.txtCar.text.toString(),
                    pklotInfo.parkinglot.name,
                    planInfo.name
                )
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. A new estimate is requested only when the returned car
     * plate or date differs from what is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCarList) {
                data?.let {
                    it.extras?.let {
                        if (binding.txtCar.text != it.getString("plate_number")) {
                            binding.txtCar.text = it.getString("plate_number")
                            requestEstimate()
                        }
                    }
                }
            } else if (requestCode == requestDate) {
                data?.let {
                    it.extras?.let {
                        // A missing "date" extra falls back to the current time, so the field
                        // becomes today.
                        val date = SimpleDateFormat("yyyy-MM-dd").format(
                            Date(
                                it.getLong(
                                    "date",
                                    System.currentTimeMillis()
                                )
                            )
                        )
                        if (binding.txtDate.text != date) {
                            binding.txtDate.text = date
                            requestEstimate()
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks one step back: from the setting form to the plan detail, from the plan detail to lot
     * info, from lot info to the list, and from the list (or any unknown state) it finishes the
     * activity.
     */
    fun handleBack() {
        if (state == statePlanInfo) {
            if (mode == modeSetting) {
                mode = modeDetail
                state = statePlanInfo
                refreshState()
                bindPlan(planInfo, modeDetail)
            } else {
                state = statePklotInfo
                mode = modeDetail
                refreshState()
            }
        } else if (state == statePklotInfo) {
            state = stateList
            refreshState()
        } else if (state == stateList) {
            finish()
        } else {
            finish()
        }
    }

    /**
     * The binding must be inflated and set before any findViewById call. The bottom sheet is
     * initialised last, after the list section is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreRentalPklotListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { handleBack() }
        viewPager = findViewById(R.id.pager)
        viewPageIndicator =
            findViewById<View>(R.id.indicator) as CirclePageIndicator
        state = stateList
        refreshState()
        initBottomSheet(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * For the back key, super.onKeyDown is not called, so navigation is left to handleBack.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pairs with onResume: the brand observer is attached only while the screen is in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        viewModel.getBrands().removeObserver(brandObserver)
    }

    /**
     * Reattaches the brand observer and asks the presenter to load again on every resume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getBrands().observe(this, brandObserver)
        presenter.loadRentlyParkingLot(this.viewModel)
    }

    private inner class BrandObserver : Observer<List<CarBrandViewModel.BrandItem>> {
        override fun onChanged(value: List<CarBrandViewModel.BrandItem>) {
            renderBrands(value)
        }
    }

    /**
     * Rebuilds the chip list from scratch. Each chip's tag holds its brand id, and tapping a chip
     * requests that id's plan detail, which arrives in showPlanDetail.
     */
    private fun renderBrands(brands: List<CarBrandViewModel.BrandItem>) {
        binding.brandContainer?.removeAllViews()
        for (brandItem in brands) {
            val chip = TagView(this)
            chip.text = brandItem.name
            chip.tag = brandItem.id
            chip.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val textColor = ContextCompat.getColor(this, R.color.dark_gray)
            chip.setTextColor(textColor)
            chip.background =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_rounded_white_26dp
                )
            chip.gravity = Gravity.CENTER
            val d = LayoutUtil.dp2px(15f).toInt()
            chip.setPadding(d, d, d, d)
            chip.setOnClickListener { presenter.fetchPklotRentalPlan(brandItem.id) }
            binding.brandContainer.addView(chip)
        }
    }

    companion object {}

    /**
     * Runs during construction, after the field initializers above it, so the vals assigned here
     * exist before onCreate. The listener only reads pklotInfo when a plan is clicked.
     */
    init {
        viewModel = initViewModel()
        brandObserver = BrandObserver()
        planListener = object : PlanAdapter.OnPlanClickListener {
            override fun onPlanClick(plan: RentalPlan) {
                // A plan with zero or negative quantity is refused with a dialog naming the lot
                // and the plan.
                if (plan.quantity <= 0) {
                    showErrorDialog(getString(R.string.payment_rent_no_quantity,pklotInfo.parkinglot.name, plan.name))
                } else {
                    // sellingStartAt and sellingEndAt are compared in milliseconds after
                    // multiplying by 1000, so they are treated as seconds. A plan is only opened
                    // while the current time is inside that window, with both ends included.
                    if (System.currentTimeMillis() < plan.sellingStartAt * 1000
                        || System.currentTimeMillis() > plan.sellingEndAt * 1000){
                        showErrorDialog(getString(R.string.payment_rent_no_time,pklotInfo.parkinglot.name, plan.name))
                    } else {
                        state = statePlanInfo
                        planInfo = plan
                        refreshState()
                        bindPlan(plan, modeDetail)
                    }
                }
            }
        }
    }

    /**
     * Information dialog whose only button is the close text, with no action attached. Nothing is
     * shown once the activity is finishing.
     */
    private fun showErrorDialog(msg: String) {
        if (isFinishing) {
            return
        }
        val builder = MaterialDialog.Builder(this)
        builder.setIconRes(R.mipmap.icon_info)
        builder.setMessage(msg)
        builder.setCenterText(getString(R.string.close))
        builder.show()
    }
}

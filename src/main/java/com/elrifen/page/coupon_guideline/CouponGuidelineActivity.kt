/*
 * Shows one coupon's detail screen and runs its claim, use, receipt-upload and referral-share
 * actions. onCreate reads the coupon id, code id, type and two mode flags from the launch intent,
 * and init asks CouponPresenter for the details. The presenter then calls back into the CouponView
 * methods here, which set text, visibility and click listeners on the view binding. Using a coupon
 * goes through requestLocationThenUse: permission, GPS check and one location fix, then either a
 * confirm dialog that calls useCouponCode2 or fetchStoreCouponPromotions for the receipt path. The
 * use buttons are disabled while a request is running and turned back on by the failure paths or
 * by setUseButtonEnabled, and the pending location callback is kept so onDestroy can unregister
 * it.
 */
package com.elrifen.page.coupon_guideline

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.dialogs.MaterialDialog
import app.dialogs.ReferralCodeDialog

import com.elrifen.BaseActivity
import com.elrifen.BaseDialogFragment
import com.elrifen.PermissionCallback
import com.elrifen.model.coupon.CouponCampaign
import com.elrifen.model.coupon.CouponUsage
import com.elrifen.page.enter_phone_number.EnterPhoneNumberActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityCouponGuidelineBinding
import com.elrifen.special_parking_lot.SpecialModeMapActivity
import com.elrifen.util.LocationUtil
import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import coupon.CouponPresenter
import coupon.CouponView
import org.greenrobot.eventbus.EventBus

/**
 * The activity is both the screen and the CouponView the presenter reports into.
 */
class CouponGuidelineActivity : BaseActivity<CouponPresenter>(), CouponView {

    /**
     * Assigned in onCreate before any other view work, so every method that touches views depends
     * on onCreate having run first.
     */
    private lateinit var binding: ActivityCouponGuidelineBinding
    /**
     * The four share fields are lateinit and are only assigned in showCouponRedeem;
     * showReferralShare and shareCoupon read them, so calling either before showCouponRedeem
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var shareTitle: String
    private lateinit var shareLink: String
    private lateinit var shareContent: String
    private lateinit var copyText: String
    /**
     * Passed to startActivityForResult for the receipt upload screen and matched in
     * onActivityResult, where a parameter of the same name hides it and this.requestCode is
     * needed.
     */
    private val requestCode = 111
    /**
     * Empty strings are the "not given" value: init treats an empty couponId, or an empty
     * couponCodeId for a store coupon opened from my coupons, as an unknown coupon and closes the
     * screen.
     */
    private var couponId = ""
    private var couponCodeId = ""
    /**
     * Compared against "coupon" and "store-coupon" throughout; onCreate sets it to "coupon" when
     * the extra is absent.
     */
    private var couponType = ""
    /**
     * In showCouponExpired, true replaces the lock with a grey claimed button.
     */
    private var isMyCoupon = false
    /**
     * Backs isReceiptUploadMode; together with a "store-coupon" type it also makes init require a
     * code id and makes showCouponExpired skip its claim-state block.
     */
    private var isFromMyCoupon = false
    /**
     * Set just before location updates are requested so onDestroy can unregister the callback if
     * the screen closes while a fix is pending; the location callbacks never clear these fields.
     */
    private var pendingLocationClient: FusedLocationProviderClient? = null
    private var pendingLocationCallback: LocationCallback? = null

    // Follows isFromMyCoupon, which onCreate reads from the intent extras.
    val isReceiptUploadMode: Boolean get() = isFromMyCoupon

    /**
     * Builds the launch intent; the extra keys must match the ones onCreate reads back.
     */
    companion object Launcher {
        fun launch(
            context: Context,
            couponID: String,
            couponCodeId: String?,
            couponType: String,
            isMyCoupon: Boolean,
            isFromMyCoupon: Boolean

        ) {
            // A null couponCodeId is stored as a null extra, and Bundle.getString with a default
            // returns that default for a null value, so onCreate leaves couponCodeId as "".
            val intent = Intent(context, CouponGuidelineActivity::class.java)
            intent.putExtra("coupon_id", couponID)
            intent.putExtra("coupon_code_id", couponCodeId)
            intent.putExtra("coupon_type", couponType)
            intent.putExtra("is_my_coupon", isMyCoupon)
            intent.putExtra("is_from_my_coupon", isFromMyCoupon)
            context.startActivity(intent)
        }
    }

    /**
     * Hands this activity to the presenter as its CouponView.
     */
    override fun createPresenter(): CouponPresenter {
        return CouponPresenter(this)
    }

    /**
     * Uses the current fields, so after showCouponDetail has stored a code id the reload fetches
     * that code; onActivityResult calls this after a successful upload.
     */
    override fun reloadCouponDetails() {
        presenter.fetchCouponDetails(couponId, couponType, couponCodeId)
    }

    /**
     * Renders an owned coupon code: it stores the code id in couponCodeId for later reloads, sets
     * the name and image, picks the tvUse label, and first makes tvUse grey and disabled so only
     * the matching state branch below turns it back on.
     */
    override fun showCouponDetail(couponCode: CouponUsage) {
        couponCodeId = couponCode.id
        val coupon = couponCode.coupon
        binding.txtCouponName.text = coupon.name
        // When imageUrl is null Glide loads the default_coupon drawable instead.
        Glide.with(binding.img)
            .load(coupon.imageUrl ?: R.mipmap.default_coupon)
            .fitCenter().into(binding.img)




        // The label has three outcomes: receipt upload mode with no receipt image yet gives the
        // upload-receipt text, receipt upload mode with an image gives the view-uploaded-receipt
        // text, and any other mode gives the use-discount text.
        binding.tvUse.text = getString(if (isReceiptUploadMode) {
            if (couponCode.receptionImageUrl.isNullOrEmpty()) {
                R.string.coupon_upload_receipt
            }else{
                if (isReceiptUploadMode) R.string.coupon_view_upload_receipt  else R.string.coupon_use_discount
            }

        }else{
            if (isReceiptUploadMode) R.string.coupon_view_upload_receipt  else R.string.coupon_use_discount
        })

        // Copies tvUse's size in pixels so both buttons in the row show text of the same size.
        binding.tvShare.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.tvUse.textSize)
        binding.tvUse.setBackgroundResource(R.drawable.bg_rounded_gary)
        binding.tvUse.isEnabled = false

        // States come from the server as strings; any state not listed falls to the else branch,
        // which hides the date row, button, mask and lock and leaves tvUse grey and disabled.
        when (couponCode.state) {
            "to_be_used", "activated" -> { //可使用
                binding.llNotOpenTime.visibility = View.GONE
                binding.imgMask.visibility = View.INVISIBLE
                binding.imgLocked.visibility = View.GONE

                binding.txtLimit.visibility = View.GONE
                binding.llLimit.visibility = View.GONE

                // btnUse is only shown in receipt upload mode; in the other mode tvUse is the
                // action that starts a use.
                binding.btnUse.visibility = if (isReceiptUploadMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.btnUse.text = "使用"
                binding.btnUse.isEnabled = true
                binding.btnUse.setBackgroundResource(R.drawable.btn_circle_dark_green_back)
                binding.btnUse.setOnClickListener {
                    // Disabled before the location request so a second tap cannot start another
                    // one. The GPS-off, denied and no-location paths, or setUseButtonEnabled(true),
                    // turn it back on.
                    binding.btnUse.isEnabled = false
                    requestLocationThenUse(couponCode, true)
                }

                // In receipt upload mode tvUse stays grey but is enabled, and a tap shows the
                // share notice dialog instead of starting a use.
                binding.tvUse.setBackgroundResource(if (isReceiptUploadMode) R.drawable.bg_rounded_gary else R.drawable.bg_rounded_red)
                binding.tvUse.isEnabled = true
                binding.tvUse.setOnClickListener {
                    if (isReceiptUploadMode) {
                        showUseFailDialog()
                    } else {
                        binding.tvUse.isEnabled = false
                        requestLocationThenUse(couponCode, true)
                    }
                }
            }
            "not_allow_using" -> { //未开始
                // valid_start_at is treated as Unix seconds: its string form is parsed and
                // multiplied by 1000, so 1700000000 becomes 1700000000000 ms; a value whose text
                // is not a whole number throws NumberFormatException.
                val openTime =
                    coupon.valid_start_at.toString().toLong() * 1000
                // The pattern puts the time before the date, with a leading space that separates
                // it from the title text.
                val startDate = DateFormat.format(
                    " HH:mm yyyy/MM/dd",
                    openTime
                )
                binding.txtNotOpenTime.text = startDate
                binding.txtTimeTitle.text ="開放使用時間： "

                binding.llNotOpenTime.visibility = View.VISIBLE
                binding.imgLocked.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.mipmap.not_started
                    )
                )
                binding.imgLocked.visibility = View.VISIBLE
                binding.btnUse.visibility = View.GONE
                binding.imgMask.visibility = View.INVISIBLE

                binding.txtLimit.visibility = View.GONE
                binding.llLimit.visibility = View.GONE

                // The dialog shows only the date part of the opening time, while the row above
                // shows time and date.
                showNotStartedDialog(
                    getString(
                        R.string.coupon_code_not_start_msg, DateFormat.format(
                            "yyyy/MM/dd", openTime
                        )
                    )
                )
            }
            "used" -> {
                // used_at goes through the same seconds-to-milliseconds parse as valid_start_at.
                val usedDate = DateFormat.format(
                    " HH:mm yyyy/MM/dd",
                    couponCode.used_at.toString().toLong() * 1000
                )

                binding.txtTimeTitle.text ="本券使用時間： "

                binding.txtNotOpenTime.text = usedDate
                binding.llNotOpenTime.visibility = View.VISIBLE
                binding.btnUse.visibility = View.GONE
                // bringToFront moves the mask to the top of its parent's drawing order so it
                // covers the coupon image.
                binding.imgMask.visibility = View.VISIBLE
                binding.imgMask.bringToFront()


                binding.imgLocked.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.mipmap.not_started
                    )
                )
                binding.imgLocked.visibility = View.GONE

                binding.txtLimit.visibility = View.GONE
                binding.llLimit.visibility = View.GONE

                // A used coupon can only be acted on in receipt upload mode, where tvUse turns red
                // and enabled and a tap goes to onReceiptUploadClick.
                binding.tvUse.setBackgroundResource(if (isReceiptUploadMode) R.drawable.bg_rounded_red else R.drawable.bg_rounded_gary)
                binding.tvUse.isEnabled = isReceiptUploadMode
                binding.tvUse.setOnClickListener {
                    onReceiptUploadClick(couponCode)
                }

            }
            "expired", "inactivated" -> {
                // expired_at is multiplied directly, so it must already be a number of seconds;
                // tvUse stays grey and disabled in this branch.
                val endDate = DateFormat.format(
                    " HH:mm yyyy/MM/dd",
                    couponCode.expired_at * 1000
                ).toString()
                binding.txtTimeTitle.text ="本券過期時間： "
                binding.txtNotOpenTime.text = endDate
                binding.llNotOpenTime.visibility = View.VISIBLE

                binding.btnUse.visibility = View.GONE
                binding.imgMask.visibility = View.INVISIBLE
                binding.imgLocked.visibility = View.GONE
                binding.txtLimit.visibility = View.GONE
                binding.llLimit.visibility = View.GONE
            }

            else -> {
                binding.llNotOpenTime.visibility = View.GONE
                binding.btnUse.visibility = View.GONE
                binding.imgMask.visibility = View.INVISIBLE
                binding.imgLocked.visibility = View.GONE
            }
        }

        // Whatever the state, the note section ends up shown and the request-limit, scope and
        // limit sections hidden.
        binding.txtNote.visibility = View.VISIBLE
        binding.llNote.visibility = View.VISIBLE

        binding.txtRequestLimit.visibility = View.GONE
        binding.llRequestLimit.visibility = View.GONE

        binding.txtScope.visibility = View.GONE
        binding.llScope.visibility = View.GONE


        binding.txtLimit.visibility = View.GONE
        binding.llLimit.visibility = View.GONE

    }

    /**
     * Each dialog method returns early while the activity is finishing, since its window is being
     * torn down and a dialog shown on it would not stay up.
     */
    private fun showUseFailDialog() {
        if (isFinishing) return
        val builder = MaterialDialog.Builder(this)
        builder.setIconRes(R.mipmap.icon_use_coupon_fail)
        builder.setMessage(getString(R.string.coupon_share_notice))
        builder.setCenterText(getString(R.string.understood))
        builder.show()
    }

    /**
     * Opens the receipt upload screen for a result. The place name and address are first taken
     * from the code's stored receipt place, then replaced by the given place when one is passed,
     * because a later putExtra with the same key overwrites the earlier value.
     */
    override fun showCouponLocation(
        couponCode: CouponUsage,
        current_lat: Double,
        current_lng: Double,
        place: CouponUsage.ReceiptPlace?
    ) {
        val intent = Intent(this, CouponReceiptUploadActivity::class.java)
        intent.putExtra("coupon_code_id", couponCode.id)
        intent.putExtra("current_lat", current_lat)
        intent.putExtra("current_lng", current_lng)
        intent.putExtra("receipt_img", couponCode.receptionImageUrl)
        if (couponCode.receiptPlace !== null) {
            intent.putExtra("place_name", couponCode.receiptPlace?.name)
            intent.putExtra("place_address", couponCode.receiptPlace?.address)
        }
        if (place !== null) {
            intent.putExtra("place_id", place.id)
            intent.putExtra("place_name", place.name)
            intent.putExtra("place_address", place.address)
        }

        // The result comes back to onActivityResult under requestCode 111.
        startActivityForResult(intent, requestCode)
    }

    /**
     * Clears the container first so a repeated call does not duplicate rows; each detail string
     * becomes an item_coupon_scope row with its scope part hidden and its limit part showing the
     * text, and a null or empty list leaves the container empty.
     */
    override fun showCouponInfo(detail: CouponCampaign) {
        binding.flexboxNoteContainer.removeAllViews()
        if (!detail.details.isNullOrEmpty()) {
            detail.details?.forEach {
                val view = View.inflate(this, R.layout.item_coupon_scope, null)
                view.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val container = view.findViewById<RelativeLayout>(R.id.scope_container)
                container.visibility = View.GONE
                val limitContainer = view.findViewById<LinearLayout>(R.id.limit_container)
                limitContainer.visibility = View.VISIBLE

                val txtLimit = view.findViewById<TextView>(R.id.txt_limit)
                txtLimit.text = it
                txtLimit.setTextColor(ContextCompat.getColor(this, android.R.color.black))
                txtLimit.setTextSize(TypedValue.COMPLEX_UNIT_SP,14F)


                binding.flexboxNoteContainer.addView(view)
            }
        }
    }

    /**
     * Generic message dialog with the failure icon, used for server errors and for the
     * missed-claim and full-campaign messages.
     */
    override fun showMessage(message: String) {
        if (isFinishing) return
        val builder = MaterialDialog.Builder(this)
        builder.setIconRes(R.mipmap.icon_use_coupon_fail)
        builder.setMessage(message)
        builder.setCenterText(getString(R.string.understood))
        builder.show()

    }

    /**
     * Same dialog layout as showMessage but with the success icon.
     */
    override fun showSuccessDialog(message: String) {
        if (isFinishing) return
        val builder = MaterialDialog.Builder(this)
        builder.setIconRes(R.mipmap.icon_use_coupon_ok)
        builder.setMessage(message)
        builder.setCenterText(getString(R.string.understood))
        builder.show()

    }

    /**
     * Fixed message dialog for a coupon code that has already been used.
     */
    override fun showCouponUsedDialog() {
        if (isFinishing) return
        val builder = MaterialDialog.Builder(this)
        builder.setIconRes(R.mipmap.icon_used_coupon)
        builder.setMessage(getString(R.string.coupon_code_used_message))
        builder.setCenterText(getString(R.string.understood))
        builder.show()
    }

    /**
     * The order matters: the binding must exist before the toolbar listener is set, and the extras
     * must be read before init checks them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScreenshot()

        binding = ActivityCouponGuidelineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // With no extras at all every field keeps its default, so init shows the toast and
        // finishes.
        intent.extras?.let {
            couponId = it.getString("coupon_id", couponId)
            couponCodeId = it.getString("coupon_code_id", couponCodeId)
            couponType = it.getString("coupon_type", "coupon")
            isMyCoupon = it.getBoolean("is_my_coupon", isMyCoupon)
            isFromMyCoupon = it.getBoolean("is_from_my_coupon", isFromMyCoupon)
        }

        init()
    }

    /**
     * A store coupon opened from my coupons needs both the coupon id and the code id; any other
     * combination needs only the coupon id. When a required id is missing a toast is shown and the
     * activity closes without fetching.
     */
    private fun init() {
        if (isFromMyCoupon && "store-coupon" == couponType) {
            if (couponId.isNotEmpty() && couponCodeId.isNotEmpty()) {
                presenter.fetchCouponDetails(couponId, couponType, couponCodeId)
            } else {
                showToast("未知的酷碰劵")
                finish()
            }
        } else {
            if (couponId.isNotEmpty()) {
                presenter.fetchCouponDetails(couponId, couponType, couponCodeId)
            } else {
                showToast("未知的酷碰劵")
                finish()
            }
        }
    }


    //region Coupon
    override fun showCoupon(couponCode: CouponUsage) {
        // Shows the claimed state: grey button with the claimed label and no lock. No click
        // listener is set here, so whatever listener btnUse already had stays attached.
        binding.btnUse.setText("已領取")
        binding.btnUse.setBackgroundResource(R.drawable.btn_circle_gray_back)
        binding.btnUse.visibility = View.VISIBLE
        binding.imgLocked.visibility = View.GONE
    }

    //endregion

    private fun requestLocationThenUse(couponCode: CouponUsage, show_confirm: Boolean) {
        // Asks for fine and coarse location, then gets one fix. With show_confirm true, the
        // use-button path, the fix goes to showUseConfirmDialog; with false, the receipt path from
        // onReceiptUploadClick, it goes straight to fetchStoreCouponPromotions. Callers disable
        // the buttons before calling, and each failure branch turns both back on.
        requestPermission(
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            object : PermissionCallback {
                // The lint suppression relies on onGranted only running after the location
                // permissions have been granted.
                @SuppressLint("MissingPermission")
                override fun onGranted() {
                    // With GPS off the user is sent to the location settings prompt and both
                    // buttons are turned back on; no loading indicator has been shown yet at this
                    // point.
                    if (!LocationUtil.isGPSEnable(this@CouponGuidelineActivity)) {
                        LocationUtil.showEnableLocationSetting(this@CouponGuidelineActivity)
                        binding.btnUse.isEnabled = true
                        binding.tvUse.isEnabled = true
                        return
                    }
                    // Hidden again in whichever location callback fires first.
                    showLoading()

                    val locationClient = LocationServices.getFusedLocationProviderClient(this@CouponGuidelineActivity)
                    // setNumUpdates(1) limits the request to a single delivery; the callbacks
                    // still call removeLocationUpdates themselves so the request is cleared at
                    // once on either outcome.
                    val request = LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setNumUpdates(1)
                    val callback = object : LocationCallback() {
                        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                            super.onLocationAvailability(locationAvailability)
                            // When the provider reports no location, the request is dropped and
                            // both buttons are turned back on, so the user can tap again.
                            if (!locationAvailability.isLocationAvailable) {
                                showToast(R.string.common_can_not_detected_your_location)
                                hideLoading()
                                locationClient.removeLocationUpdates(this)
                                binding.btnUse.isEnabled = true
                                binding.tvUse.isEnabled = true
                            }
                        }

                        override fun onLocationResult(locationResult: LocationResult) {
                            super.onLocationResult(locationResult)
                            hideLoading()
                            locationClient.removeLocationUpdates(this)
                            var finalLocation: Location? = null
                            val locations = locationResult.locations
                            // keep the most accurate fix
                            for (location in locations) {
                                // accuracy is an estimated radius in metres, so the smaller value
                                // wins: fixes of 25 m and 8 m keep the 8 m one, and the first fix
                                // always fills an empty finalLocation.
                                if (finalLocation == null || location.accuracy < finalLocation.accuracy) {
                                    finalLocation = location
                                }
                            }
                            // An empty locations list falls back to lastLocation; if that is also
                            // null, the loading indicator has been hidden and nothing further
                            // happens.
                            if (finalLocation == null) {
                                finalLocation = locationResult.lastLocation
                            }
                            if (finalLocation != null) {
                                if (show_confirm) {
                                    showUseConfirmDialog(
                                        couponCode.id,
                                        finalLocation.latitude,
                                        finalLocation.longitude
                                    )
                                } else {
                                    presenter.fetchStoreCouponPromotions(
                                        couponCode,
                                        finalLocation.latitude,
                                        finalLocation.longitude
                                    )
                                }
                            }
                        }
                    }
                    // Stored before the request starts so onDestroy can remove the callback if the
                    // activity goes away before a fix arrives.
                    pendingLocationClient = locationClient
                    pendingLocationCallback = callback
                    // A null looper makes the callbacks run on the calling thread's looper.
                    locationClient.requestLocationUpdates(request, callback, null)
                }

                // The forever flag is not used: a one-time denial and a permanent denial both show
                // the same toast and turn both buttons back on.
                override fun onDenied(forever: Boolean) {
                    showToast(R.string.Permission_Location_Alert_Title)
                    binding.btnUse.isEnabled = true
                    binding.tvUse.isEnabled = true

                }
            })
    }

    /**
     * Turns both use buttons on or off together; the confirm dialog's cancel action calls it with
     * true, and the presenter can call it once a use request finishes.
     */
    override fun setUseButtonEnabled(enabled: Boolean) {
        binding.btnUse.isEnabled = enabled
        binding.tvUse.isEnabled = enabled
    }

    /**
     * Each parking lot becomes an item_coupon_scope row with the scope part shown and the limit
     * part hidden, and its search icon opens SpecialModeMapActivity for that lot id. The container
     * is only cleared when there are lots to add; an empty or null list hides the scope section
     * instead.
     */
    private fun showParkingLots(detail: CouponCampaign) {
        if (!detail.parkinglots.isNullOrEmpty()) {
            binding.flexboxParkingLotsContainer.removeAllViews()
            detail.parkinglots?.forEach { parkingLot ->
                val view = View.inflate(this, R.layout.item_coupon_scope, null)
                view.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val container = view.findViewById<RelativeLayout>(R.id.scope_container)
                container.visibility = View.VISIBLE
                val limitContainer = view.findViewById<LinearLayout>(R.id.limit_container)
                limitContainer.visibility = View.GONE

                val txtParking = view.findViewById<TextView>(R.id.txt_parkinglot_name)
                txtParking.text = parkingLot.name;

                txtParking.setTextColor(ContextCompat.getColor(this, android.R.color.black))
                txtParking.setTextSize(TypedValue.COMPLEX_UNIT_SP,14F)



                val search = view.findViewById<ImageView>(R.id.search)
                search.setOnClickListener {
                    // Inside this lambda this still refers to the activity, which serves as the
                    // Context.
                    SpecialModeMapActivity.startByParkingLotId(this, parkingLot.id)
                }

                binding.flexboxParkingLotsContainer.addView(view)

            }
        } else {
            binding.txtScope.visibility = View.GONE
            binding.llScope.visibility = View.GONE
        }
    }

    /**
     * Adds each detail line as a "- text" row; a null or empty list returns without clearing, so
     * any earlier rows stay.
     */
    private fun showDetails(detail: CouponCampaign) {
        if (!detail.details.isNullOrEmpty()) {
            binding.llLimitation.removeAllViews()
            detail.details?.forEach {
                val view = View.inflate(this, R.layout.item_coupon_limitation, null)
                val txt = view.findViewById<TextView>(R.id.tvLimitation)
                txt.text = "- $it"
                binding.llLimitation.addView(view)
            }
        }
    }

    /**
     * Used for coupons that are not yet open; the message already contains the formatted opening
     * date.
     */
    private fun showNotStartedDialog(message: String) {
        if (isFinishing) return
        val builder = MaterialDialog.Builder(this)
        builder.setIconRes(R.mipmap.icon_not_started_coupon)
        builder.setMessage(message)
        builder.setCenterText(getString(R.string.understood))
        builder.show()
    }

    /**
     * With no receipt image yet, the user must first get a location fix and the store promotions,
     * without a confirm dialog; once a receipt exists, the upload screen opens directly with zero
     * coordinates and no place, so only the stored receipt place is passed on.
     */
    private fun onReceiptUploadClick(couponCode: CouponUsage) {
        if (couponCode.receptionImageUrl == null) {
            requestLocationThenUse(couponCode, false)
        } else {
            showCouponLocation(couponCode, 0.0, 0.0, null)
        }
    }

    /**
     * Cancel removes the given object from EventBus's sticky events so it is not delivered to a
     * later subscriber; confirm opens phone number entry and closes this screen.
     */
    override fun showLoginDialog(action: Any?) {
        if (isFinishing) return
        val builder = MaterialDialog.Builder(this)
        builder.setTitle(getString(R.string.login_dialog_description))
        builder.setLeftText(getString(R.string.login_dialog_button_cancel))
        builder.setLeftAction {
            if (action != null) EventBus.getDefault().removeStickyEvent(action)
        }
        builder.setRightText(getString(R.string.login_dialog_button_confirm))
        builder.setRightAction {
            startActivity(Intent(context(), EnterPhoneNumberActivity::class.java))
            finish()
        }
        builder.show()
    }

    /**
     * Renders a campaign that can be claimed: the header, a login prompt on the lock when logged
     * out, a claim button chosen by campaign state, then sections chosen by coupon type.
     */
    override fun showCouponExpired(detail: CouponCampaign) {

        binding.txtCouponName.text = detail.name
        Glide.with(binding.img)
            .load(detail.image_url ?: R.mipmap.default_coupon)
            .fitCenter().into(binding.img)

        // collection_opened_at is Unix seconds formatted like the other times, or an empty string
        // when null; it fills the date row in the locked branch below.
        val limitedEndDate: CharSequence = detail.collection_opened_at?.let {
            DateFormat.format(" HH:mm yyyy/MM/dd", it.toLong() * 1000)
        } ?: ""

        // While logged out, tapping the lock asks the user to log in; the lock stays visible
        // because the logged-in block below never runs.
        if (!presenter.isLoggedIn) {
            binding.imgLocked.setOnClickListener { showLoginDialog() }
        }

        // A store coupon opened from my coupons skips the whole claim-state block and keeps
        // whatever the views already show.
        if (isFromMyCoupon && "store-coupon" == couponType) {
            // a store coupon opened from my coupons keeps its current state
        } else {
            if (isMyCoupon) {

                binding.imgLocked.visibility = View.GONE
                binding.llNotOpenTime.visibility = View.GONE
                binding.txtNotOpenTime.text = ""
                binding.llLockedDesc.visibility = View.GONE

                binding.btnUse.visibility = View.VISIBLE
                binding.btnUse.text = "已領取"
                binding.btnUse.setBackgroundResource(R.drawable.btn_circle_gray_back)
            } else {
                binding.imgLocked.visibility = View.VISIBLE
                binding.btnUse.visibility = View.GONE

                binding.llNotOpenTime.visibility = View.GONE
                binding.txtNotOpenTime.text = ""
                binding.llLockedDesc.visibility = View.GONE

                if (presenter.isLoggedIn) {
                    // The claim button appears only when the campaign is not "not_yet_open" and at
                    // least one of request_allow, isFull or isOverRequestDate holds. For example,
                    // state "activated" with request_allow true gives the green claim button,
                    // while "not_yet_open" always takes the locked branch below. Any other state
                    // that passes this check keeps the lock and no button.
                    if (detail.state != "not_yet_open" && (detail.request_allow || detail.isFull() || detail.isOverRequestDate())) {

                        if (detail.state == "too_late") {
                            binding.imgLocked.visibility = View.GONE
                            binding.btnUse.text = "過期"
                            binding.btnUse.setBackgroundResource(R.drawable.btn_circle_gray_back)
                            binding.btnUse.visibility = View.VISIBLE
                            binding.btnUse.setOnClickListener{
                                showMessage("你錯過領取時間了～下次請早喔！")
                            }
                            // The message is shown at once and again on every tap of the button.
                            showMessage("你錯過領取時間了～下次請早喔！")
                        } else if (detail.state == "fulled") {
                            binding.imgLocked.visibility = View.GONE
                            binding.btnUse.setText("額滿")
                            binding.btnUse.setBackgroundResource(R.drawable.btn_circle_red_back)
                            binding.btnUse.visibility = View.VISIBLE
                            binding.btnUse.setOnClickListener{
                                showMessage(getString(R.string.coupon_full_error_message))
                            }
                            showMessage(getString(R.string.coupon_full_error_message))
                        } else if (detail.state == "activated") {
                            binding.imgLocked.visibility = View.GONE
                            binding.btnUse.setText("領取")
                            binding.btnUse.setBackgroundResource(R.drawable.btn_circle_dark_green_back)
                            // A tap sends the presenter's current coordinates with the claim:
                            // "coupon" goes to getCoupon2, "store-coupon" to getStoreCoupon2, and
                            // any other type does nothing.
                            binding.btnUse.setOnClickListener {
                                if (couponId.isNotEmpty()) {
                                    val latLng = presenter.getCurrentLatLng()!!
                                    if ("coupon" == couponType) {
                                        presenter.getCoupon2(couponId, latLng.latitude, latLng.longitude)
                                    } else if ("store-coupon" == couponType) {
                                        presenter.getStoreCoupon2(couponId, latLng.latitude, latLng.longitude)
                                    }
                                }
                            }
                            binding.btnUse.visibility = View.VISIBLE
                        }
                    } else {
                        binding.llLockedDesc.visibility = View.VISIBLE
                        binding.llNotOpenTime.visibility = View.VISIBLE
                        binding.txtNotOpenTime.text = limitedEndDate
                        if ("store-coupon" != couponType) {
                            showRequestDetails(detail)
                        }

                    }
                }

            }
        }

        // Type-specific sections: a plain coupon shows parking lots and limitation rows and hides
        // the note; a store coupon shows the note, hides the other sections and fills the note
        // through showCouponInfo. Other types change none of these sections.
        if (couponType == "coupon") {
            showParkingLots(detail)
            showDetails(detail)
            binding.txtNote.visibility = View.GONE
            binding.llNote.visibility = View.GONE

        } else if (couponType == "store-coupon") {

            binding.txtNote.visibility = View.VISIBLE
            binding.llNote.visibility = View.VISIBLE

            binding.txtRequestLimit.visibility = View.GONE
            binding.llRequestLimit.visibility = View.GONE

            binding.txtScope.visibility = View.GONE
            binding.llScope.visibility = View.GONE

            binding.llLimit.visibility = View.GONE
            binding.llLockedDesc.visibility = View.GONE
            binding.txtLimit.visibility = View.GONE
            showCouponInfo(detail)
        }
    }

    /**
     * Filling the four lateinit share fields here is what makes showReferralShare and shareCoupon
     * usable; each falls back to an empty string.
     */
    override fun showCouponRedeem(detail: CouponCampaign) {
        shareTitle = detail?.shareTitle ?: ""
        shareLink = detail?.shareLink ?: ""
        shareContent = detail?.shareContent ?: ""
        copyText = detail?.copyText ?: ""

        // Sharing is on only while allowed and before the end time: valid_end_at is in seconds, so
        // a value 100 s after now becomes 100000 ms ahead of currentTimeMillis and enables
        // sharing.
        if (detail.isAllowShare && detail.valid_end_at.toLong()*1000 > System.currentTimeMillis()) {
            binding.imgShare.visibility = View.VISIBLE
            binding.tvShare.setBackgroundResource(R.drawable.bg_rounded_red)
            // With a mission the share taps open the mission dialog; without one they go straight
            // to the referral summary fetch.
            binding.tvMission.visibility = if (detail?.mission != null) View.VISIBLE else View.GONE
            binding.imgShare.setOnClickListener {
                if (detail?.mission != null) {
                    showMissionDialog()
                } else {
                    presenter.fetchReferralsSummary()
                }
            }

            binding.tvShare.setOnClickListener {
                if (detail?.mission != null) {
                    showMissionDialog()
                } else {
                    presenter.fetchReferralsSummary()
                }
            }
        } else {
            binding.imgShare.visibility = View.GONE
            binding.tvShare.setBackgroundResource(R.drawable.bg_rounded_gary)
            // Empty listeners replace any set by an earlier call, so a campaign that was shareable
            // before a reload cannot still start a share.
            binding.imgShare.setOnClickListener {
            }

            binding.tvShare.setOnClickListener {
            }
        }

        // tvUse is always shown outside receipt upload mode; in that mode it is shown only for a
        // mission of type UPLOAD_COUPON_RECEIPT.
        binding.tvUse.visibility = if(isReceiptUploadMode) {
            if (detail.mission?.type == "UPLOAD_COUPON_RECEIPT") {
                View.VISIBLE
            }else{
                View.GONE
            }
        }else{
            View.VISIBLE
        }

        // tvShare has weight 9; a width of 0 lets it share the row with tvUse, and MATCH_PARENT
        // fills the row in the one case where tvUse is hidden, receipt upload mode without the
        // upload mission.
        binding.tvShare.layoutParams = LinearLayout.LayoutParams(if(isReceiptUploadMode) {
            if (detail.mission?.type == "UPLOAD_COUPON_RECEIPT") {
                 0
            }else{
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }else{
            0
        },ViewGroup.LayoutParams.WRAP_CONTENT,9F)


        // The share row is only shown for store coupons.
        binding.llShare.visibility = if("store-coupon" == couponType){View.VISIBLE}else{View.GONE}

    }
    /**
     * Opens the Facebook share dialog with shareLink as the content URL and shareContent as the
     * quote; AUTOMATIC mode lets the SDK choose how the dialog is presented.
     */
    private  fun shareCoupon(view: View){
        val deepLink: Uri? = Uri.parse(shareLink)
        val shareLinkContent = com.facebook.share.model.ShareLinkContent.Builder().setContentUrl(deepLink).setQuote(shareContent)
            .build()
        com.facebook.share.widget.ShareDialog(this).show(shareLinkContent, com.facebook.share.widget.ShareDialog.Mode.AUTOMATIC)


    }

    override fun showReferralShare(referralCode: String) {
        // Replaces every occurrence of the share link in copyText with the link plus a
        // referral_code query: with shareLink "L", copyText "Get it at L" and code "AB1", the text
        // becomes "Get it at L?referral_code=AB1".
        val sharedText = copyText.replace(shareLink, "$shareLink?referral_code=${referralCode}")

        val dialog: BaseDialogFragment<*> = ReferralCodeDialog(
            this,
            shareTitle,
            shareContent,
            sharedText
        )
            .setOnFacebookShare {
                // The Facebook share action in the referral dialog is routed to shareCoupon.
                shareCoupon(it)

            }
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * Each request detail becomes a "- text" row, and the request-limit section is made visible as
     * soon as one row is added; a null or empty list hides the locked description instead.
     */
    private fun showRequestDetails(detail: CouponCampaign) {
        if (!detail.request_details.isNullOrEmpty()) {
            binding.flexboxHowToGetLimitationContainer.removeAllViews()
            detail.request_details?.forEach {
                val view = View.inflate(this, R.layout.item_coupon_scope, null)
                view.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val container = view.findViewById<RelativeLayout>(R.id.scope_container)
                container.visibility = View.GONE
                val limitContainer =
                    view.findViewById<LinearLayout>(R.id.limit_container)
                limitContainer.visibility = View.VISIBLE

                val txtLimit = view.findViewById<TextView>(R.id.txt_limit)
                binding.llRequestLimit.visibility = View.VISIBLE
                txtLimit.text = "- $it"
                binding.flexboxHowToGetLimitationContainer.addView(view)
                txtLimit.setTextColor(ContextCompat.getColor(this, android.R.color.black))
                txtLimit.setTextSize(TypedValue.COMPLEX_UNIT_SP,14F)
            }
        } else {
            binding.llLockedDesc.visibility = View.GONE
        }
    }

    /**
     * The centre button makes the same fetchReferralsSummary call the share buttons use when there
     * is no mission.
     */
    private fun showMissionDialog() {
        val builder = MaterialDialog.Builder(this)
        builder.setIconRes(R.mipmap.icon_use_coupon_ok)
        builder.setMessage(getString(R.string.coupon_share_rule_and_reward_detail))
        builder.setCenterText(getString(R.string.coupon_share_now))
        builder.setCenterAction {
            presenter.fetchReferralsSummary()
        }
        builder.show()

    }

    /**
     * Cancel turns the use buttons back on, since they were disabled when tapped; confirm sends
     * the code id and the fix to useCouponCode2 and leaves them disabled until setUseButtonEnabled
     * is called.
     */
    private fun showUseConfirmDialog(codeId: String, userLat: Double, userLng: Double) {
        if (isFinishing) return
        val builder = MaterialDialog.Builder(this)
        builder.setIconRes(R.mipmap.icon_use_coupon)
        builder.setMessage(getString(R.string.coupon_code_use_msg_txt))
        builder.setLeftText(getString(R.string.cancel))
        builder.setLeftAction {
            setUseButtonEnabled(true)
        }
        builder.setRightText(getString(R.string.coupon_code_use_btn_ok))
        builder.setRightAction {
            presenter.useCouponCode2(codeId, userLat, userLng)
        }
        builder.show()
    }

    /**
     * Only a RESULT_OK from the upload screen acts: tvUse is greyed and disabled at once, then the
     * details reload and showCouponDetail sets the final state. A cancelled upload leaves the
     * screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                binding.tvUse.isEnabled = false
                binding.tvUse.setBackgroundResource(R.drawable.bg_rounded_gary)
                reloadCouponDetails()
            }
        }
    }

    override fun onDestroy() {
        // Unregisters a fix that may still be pending so its callback cannot touch views of a
        // destroyed activity; this does nothing when no location request was made.
        pendingLocationCallback?.let { pendingLocationClient?.removeLocationUpdates(it) }
        pendingLocationCallback = null
        super.onDestroy()
    }

}

/*
 * Shows the user's coupon records in two switchable sets, ordinary coupons and store coupons, each
 * in its own ViewPager with activated, inactivated and used pages under one shared TabLayout.
 * onCreate reads the launch extras, wires the tabs, selects the starting set from mode, then
 * either redeems a passed-in code once or shows a usage alert while the presenter reports parking.
 * A scanned QR code is also sent to requestRedeem. The presenter answers through showCouponResult
 * or showError, each of which shows a dialog. A success dialog opens the coupon guideline when it
 * is dismissed.
 */
package com.elrifen.page.coupon_record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.dialogs.MaterialDialog
import com.elrifen.BaseActivity
import com.elrifen.model.coupon.CouponUsage
import com.elrifen.page.coupon_guideline.CouponGuidelineActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityMyCouponRecordBinding
import coupon2.CouponPagerAdapter
import coupon2.CouponPresenter
import coupon2.CouponView
import com.google.zxing.integration.android.IntentIntegrator

class CouponRecordActivity : BaseActivity<CouponPresenter>(), CouponView {
    private lateinit var binding: ActivityMyCouponRecordBinding
    /**
     * 0 starts on the coupon set and type 0 redeems by QR code; 1 starts on the store set. Any
     * other value selects no tab, and any non-zero value redeems as a store coupon.
     */
    private var mode = 0
    private var redeemCode = ""
    private var referralCode = ""
    private var fromQrCode = false

    /**
     * Both pagers share these two flags, so a scroll in either pager changes them.
     */
    private var isPageScrolled = false
    private var pendingPageSelect = false

    override fun createPresenter(): CouponPresenter {
        return CouponPresenter(this)
    }

    /**
     * The isFinishing check keeps a dialog from being attached to a closing window.
     */
    override fun showCouponResult(couponCode: CouponUsage, resId: Int) {
        if (isFinishing)
            return
        val builder = MaterialDialog.Builder(this@CouponRecordActivity)
        builder.setIconRes(R.mipmap.icon_use_coupon_ok)
        builder.setMessage(getString(resId))
        builder.setCenterText(getString(R.string.understood))
        builder.setDismissAction {
            // The guideline kind comes from resId: only scoupon_successful gives "store-coupon",
            // and every other message gives "coupon".
            CouponGuidelineActivity.launch(
                this@CouponRecordActivity,
                couponCode.coupon.id,
                couponCode.id,
                if (resId == R.string.scoupon_successful) "store-coupon" else "coupon",
                true,
                true
            )
        }
        builder.show()
    }

    override fun showError(msg: String) {
        if (isFinishing)
            return
        val builder = MaterialDialog.Builder(this@CouponRecordActivity)
        builder.setIconRes(R.mipmap.icon_use_coupon_fail)
        builder.setMessage(msg)
        builder.setCenterText(getString(R.string.understood))
        builder.show()
    }

    /**
     * Only RESULT_OK results are parsed. A cancelled scan yields null contents and is ignored
     * silently.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (scanResult != null) {
                if (scanResult.contents != null) {
                    // Scanned codes are always redeemed as type 0, whichever tab is showing. A
                    // code the presenter cannot parse gives an empty string and a toast instead.
                    val redeemCode = presenter.parseCouponCode(scanResult.contents)
                    if (redeemCode.isNotEmpty()) {
                        requestRedeem(0, redeemCode)
                    } else {
                        showToast("\u4e0d\u6b63\u78ba\u7684\u9177\u78b0\u5238\u514c\u63db\u78bc\uff01\u8acb\u78ba\u8a8d\u60a8\u6383\u7684\u662f\u7bc4\u4f8b\u61c9\u7528\u7684\u514c\u63db\u78bc\u3002")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyCouponRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing mode extra falls back to 0, the coupon tab.
        mode = intent.extras?.getInt("mode") ?: 0
        redeemCode = intent.extras?.getString("redeem_code", redeemCode) ?: redeemCode
        // Bundle.getString returns the default when the stored value is null, so a null referral
        // code from start becomes the empty string.
        referralCode = intent.extras?.getString("referral_code", referralCode) ?: referralCode
        fromQrCode = intent.extras?.getBoolean("isFromQRCODE") ?: fromQrCode
        init()

        // This must run after init, because callOnClick only fires the tab listeners that init
        // registers.
        selectInitialTab()

        if (redeemCode.isNotEmpty()) {
            requestRedeem(mode, redeemCode)
            // Cleared after the single request, in the intent too, so a recreated activity does
            // not send it again.
            redeemCode = ""
            intent.removeExtra("redeem_code")
        } else if (presenter.isParking()) {
            showUsageAlert()
        }
    }

    /**
     * The device position is read at request time and sent with either lookup.
     */
    private fun requestRedeem(type: Int, id: String) {
        val pos = presenter.getCurrentPosition()
        if (type == 0) {
            presenter.getCouponByQRCode(id, pos.latitude, pos.longitude)
        } else {
            presenter.getSCouponByCode(id, referralCode, pos.latitude, pos.longitude)
        }
    }

    /**
     * The second argument is the value the pager listeners pass in. When it and the offset are
     * both zero, both flags are cleared; any other call marks the pager as scrolling.
     */
    private fun handleScroll(positionOffset: Float, pos: Int) {
        if (positionOffset == 0f && pos == 0) {
            if (pendingPageSelect) {
                pendingPageSelect = false
            }
            isPageScrolled = false
        } else {
            isPageScrolled = true
        }
    }


    /**
     * position is not used. Only whether a scroll is in progress decides if pendingPageSelect is
     * set.
     */
    private fun handlePageSelected(position: Int) {
        if (!isPageScrolled) {
            pendingPageSelect = true
        }
    }

    private fun selectInitialTab() {
        when (mode) {
            0 -> binding.txtTypeCoupon.callOnClick()
            1 -> binding.txtTypeStoreCoupon.callOnClick()
        }
    }

    /**
     * This takes 1 for coupons and 2 for store coupons, unlike mode's 0 and 1. Any other value
     * leaves both selection states unchanged.
     */
    private fun updateTabSelection(selected: Int) {
        when (selected) {
            1 -> {
                binding.txtTypeCoupon.isSelected = true
                binding.txtTypeStoreCoupon.isSelected = false
            }

            2 -> {
                binding.txtTypeCoupon.isSelected = false
                binding.txtTypeStoreCoupon.isSelected = true
            }
        }
    }

    private fun showUsageAlert() {
        if (isFinishing)
            return
        // The message follows the selected tab. With mode outside 0 and 1 neither tab is selected,
        // so the no-selection text is shown.
        val str = when {
            binding.txtTypeCoupon.isSelected -> getString(R.string.my_coupon_in_parking_alert)
            binding.txtTypeStoreCoupon.isSelected -> getString(R.string.my_coupon_store_info)
            else -> getString(R.string.my_coupon_no_select_info)
        }
        val dialog = MaterialDialog.Builder(this@CouponRecordActivity)
        dialog.setIconRes(R.mipmap.icon_use_coupon)
        dialog.setMessage(str)
        dialog.setCenterText(getString(R.string.understood))
        dialog.show()
    }

    private fun init() {
        binding.toolbar.setNavigationOnClickListener { v ->
            finish()
        }
        binding.information.setOnClickListener {
            showUsageAlert()
        }
        // The hidden pager is made INVISIBLE rather than GONE, and bringToFront puts the shown
        // pager above it. Rebinding tabLayout makes the tab titles drive the pager being shown.
        binding.txtTypeStoreCoupon.setOnClickListener {
            updateTabSelection(2)
            binding.storeViewPager.visibility = View.VISIBLE
            binding.viewPager.visibility = View.INVISIBLE
            binding.storeViewPager.bringToFront()
            binding.tabLayout.setupWithViewPager(binding.storeViewPager)
        }
        binding.txtTypeCoupon.setOnClickListener {
            updateTabSelection(1)
            binding.storeViewPager.visibility = View.INVISIBLE
            binding.viewPager.visibility = View.VISIBLE
            binding.viewPager.bringToFront()
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        }

        val types = arrayOf(
            getString(R.string.my_coupon_record_activated),
            getString(R.string.my_coupon_record_inactivated),
            getString(R.string.my_coupon_record_used)
        )
        // Both pagers use the same titles and fragment manager and differ only by launchType: 1
        // for coupons, 2 for store coupons.
        binding.viewPager.adapter =
            CouponPagerAdapter(supportFragmentManager, types, fromQrCode, launchType = 1)
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                handlePageSelected(position)
            }

            override fun onPageScrolled(
                pos: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                handleScroll(positionOffset, positionOffsetPixels)
            }
        })
        binding.storeViewPager.adapter =
            CouponPagerAdapter(supportFragmentManager, types, fromQrCode, launchType = 2)
        binding.storeViewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                handlePageSelected(position)
            }

            override fun onPageScrolled(
                pos: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                handleScroll(positionOffset, positionOffsetPixels)
            }
        })
    }


    companion object {
        /**
         * A redeem_code extra is always written. An empty code skips redemption in onCreate, and
         * isFromQRCODE is not set, so fromQrCode stays false.
         */
        fun start(context: Context, code: String, referralCode: String?, mode: Int) {
            val intent = Intent(context, CouponRecordActivity::class.java)
            intent.putExtra("mode", mode)
            intent.putExtra("redeem_code", code)
            intent.putExtra("referral_code", referralCode)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows the details of one rental order and lets the user cancel it. onCreate reads the order id
 * and an activated flag from the intent extras and asks the presenter for the order, which the
 * presenter delivers to showRentalPlan. showRentalPlan stores the order and then calls init, so
 * init and every click handler that reads order depend on that callback having run first.
 * Cancelling goes through a confirm dialog whose OK action disables the action button and calls
 * cancelRentalPlan; the presenter then reports through onCancelSuccess or showError.
 */
package com.elrifen.page.monthly_rent_detail

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import app.dialogs.MaterialDialog
import com.elrifen.BaseActivity
import com.elrifen.model.RentalOrder
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityMyMonthlyRentDetailBinding
import rental2.RentalPlanPresenter
import rental2.RentalPlanView

class MonthlyRentDetailActivity : BaseActivity<RentalPlanPresenter>(), RentalPlanView {
    private lateinit var binding: ActivityMyMonthlyRentDetailBinding
    /**
     * Extra keys the launching screen must use when it builds the intent.
     */
    private val orderIdKey: String = "order_id"
    private val activatedKey: String = "is_activated"

    private lateinit var orderId: String
    /**
     * Stays true when there are no extras or the key is absent. It picks which date is shown and
     * whether the action button can appear.
     */
    private var activated: Boolean = true
    private lateinit var order: RentalOrder

    override fun createPresenter(): RentalPlanPresenter {
        return RentalPlanPresenter(this)
    }

    private fun showCancelDialog() {
        if (isFinishing) {
            return
        }
        // Returning early on isFinishing keeps the dialog from opening on a closing activity.
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_info)
            setMessage(getString(R.string.me_rent_msg_cancel))
            setLeftText(getString(R.string.cancel))
            setRightText(getString(R.string.ok))
            // Input is disabled before the request is sent, so further taps on the action button
            // do nothing while the cancel call runs.
            setRightAction {
                setInputEnabled(false)
                presenter.cancelRentalPlan(order.id)
            }
            show()
        }
    }

    private fun init() {
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Plan icon key to its image; unknown keys fall back to daytime
        binding.imgTitle.setImageResource(when(order.parkinglot_rental_plan.icon) {
            "sun" -> R.mipmap.daytime
            "moon" -> R.mipmap.nighttime
            "unlimited" -> R.mipmap.h24
            else -> R.mipmap.daytime
        })
        binding.txtPlaceName.text = order.parkinglot.name
        binding.txtRentName.text = order.parkinglot_rental_plan.name
        // Timestamps are multiplied by 1000 because DateFormat expects milliseconds, so 1700000000
        // becomes 1700000000000.
        binding.txtWorkDateStart.text = DateFormat.format("yyyy-MM-dd", order.start_at * 1000)
        binding.txtWorkDateEnd.text = DateFormat.format("yyyy-MM-dd", order.end_at * 1000)
        // Activated orders show the next deduction date. Other orders show paid_at under the
        // cancel-date title.
        if (activated) {
            binding.txtDate.text = DateFormat.format("yyyy-MM-dd", order.next_deduction_at * 1000)
            binding.txtDateTitle.text = getString(R.string.me_rent_next_date_title)
        } else {
            binding.txtDate.text = DateFormat.format("yyyy-MM-dd", order.paid_at * 1000)
            binding.txtDateTitle.text = getString(R.string.me_rent_cancel_date_title)
        }
        binding.txtCarNumber.text = order.plate_number
        // Only the plan's first price entry and first period entry are displayed.
        binding.txtRentPrice.text = order.parkinglot_rental_plan.prices[0].price.toString()
        // A length of 1 is hidden, so the unit appears alone. A length of 3 shows "3" next to the
        // unit.
        if(order.parkinglot_rental_plan.prices[0].timeLength != 1) {
            binding.txtRentPriceLength.visibility = View.VISIBLE
            binding.txtRentPriceLength.text = order.parkinglot_rental_plan.prices[0].timeLength.toString()
        } else binding.txtRentPriceLength.visibility = View.GONE
        binding.txtRentPriceUnit.text = order.parkinglot_rental_plan.prices[0].timeUnit
        binding.txtDayOfWeek.text = order.parkinglot_rental_plan.periods[0].daysOfWeek
        binding.txtTimeOfDay.text = order.parkinglot_rental_plan.periods[0].timeOfDay
        binding.more.setOnClickListener {
            WebBrowserActivity.launch(this, order.parkinglot_rental_plan.agreement)
        }
        // The button appears only when the screen was opened as activated and the order itself
        // reports the activated state. Its text reads cancel when the order is cancellable and
        // pending otherwise.
        if (activated) {
            if (order.isStateActivated()) {
                if (order.cancellable)
                    setActionButton(true, getString(R.string.me_rent_btn_cancel_title))
                else
                    setActionButton(true, getString(R.string.me_rent_btn_pending_title))
            } else {
                setActionButton(false, "")
            }
        } else {
            setActionButton(false, "")
        }

        // With pending text the button is visible but the click does nothing, because only
        // cancellable orders open the dialog.
        binding.txtRentAction.setOnClickListener {
            if (order.cancellable)
                showCancelDialog()
        }
    }

    /**
     * When enabled is false the view is GONE, so msg never shows.
     */
    fun setActionButton(enabled: Boolean, msg: String) {
        binding.txtRentAction.text = msg
        binding.txtRentAction.visibility = if (enabled) View.VISIBLE else View.GONE
    }


    override fun showRentalPlan(order: RentalOrder) {
        if (isFinishing) {
            return
        }
        // The order must be assigned before init runs, because init reads it right away.
        this.order = order
        init()
    }

    override fun onCancelSuccess() {
        if (isFinishing) {
            return
        }
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_info)
            setMessage(getString(R.string.me_rent_msg_notify))
            setCenterText(getString(R.string.understood))
            show()
        }
    }

    /**
     * A hidden button keeps its current enabled state.
     */
    override fun setInputEnabled(enabled: Boolean) {
        if (binding.txtRentAction.visibility == View.VISIBLE) {
            binding.txtRentAction.isEnabled = enabled
        }
    }


    override fun showError(msg: String) {
        if (isFinishing) {
            return
        }
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_info)
            setMessage(msg)
            setCenterText(getString(R.string.understood))
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyMonthlyRentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = intent.extras
        if (bundle != null) {
            // A missing id becomes an empty string and is still passed to the presenter.
            orderId = bundle.getString(orderIdKey, "")
            activated = bundle.getBoolean(activatedKey, true)
        }
        // The result returns asynchronously through showRentalPlan or showError.
        presenter.getRentalPlan(orderId)
    }
}

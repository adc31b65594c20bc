/*
 * Shows a list of parking brands from ServiceListViewModel as tappable tags and sends each tap to
 * the right page. Brands that are not cardless open their url in WebBrowserActivity. Cardless
 * brands are matched by name to the card-service or monthly-rent page. Those two pages open only
 * when the launch extra says a car is in use; otherwise a plate-number dialog is shown. The brand
 * observer is attached and a refresh is requested in every onResume, and the observer is detached
 * in onPause, so the tags are rebuilt on each return to the screen.
 */
package com.elrifen.page.street_parking_payment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialogs.MaterialDialog
import app.parkinglot.view.TagView
import com.elrifen.page.enter_ipass_number.EnterIpassNumberActivity
import com.elrifen.page.payment_monthly_rent.RentlyParkingLotListActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityMoreServiceListBinding
import com.elrifen.util.LayoutUtil
import viewmodel.ServiceListViewModel

class MoreServiceListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMoreServiceListBinding
    private lateinit var viewModel: ServiceListViewModel

    /**
     * Set once in onCreate from the "HAS_IN_USED_CAR" extra and false when the extra is absent; it
     * decides between opening a service page and showing the plate dialog.
     */
    private var hasInUsedCar = false
    /**
     * A single instance is kept so that removeObserver in onPause detaches the same object that
     * onResume attached.
     */
    private val brandObserver = BrandsObserver()

    private fun createViewModel(): ServiceListViewModel {
        // The AndroidViewModelFactory builds the view model with the application; the provider
        // hands back the same instance while this activity's store lives.
        return ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(ServiceListViewModel::class.java)
    }

    private fun onCardServiceClick() {
        if (hasInUsedCar) {
            openIpassNumberPage()
        } else {
            showPlateNumberDialog()
        }
    }

    private fun openIpassNumberPage() {
        val intent = Intent(this, EnterIpassNumberActivity::class.java).apply {
            // With CLEAR_TOP, an EnterIpassNumberActivity already in the task is brought forward
            // and the activities above it are cleared, instead of stacking another copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
    }

    private fun onMonthlyRentClick() {
        if (hasInUsedCar) {
            openMonthlyRentPage()
        } else {
            showPlateNumberDialog()
        }
    }

    private fun openMonthlyRentPage() {
        // Uses the same CLEAR_TOP routing as the iPass page.
        val intent = Intent(this, RentlyParkingLotListActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * Only these two exact names are handled; a cardless brand with any other name makes the tap
     * do nothing.
     */
    private fun dispatchService(name: String) {
        when (name) {
            "持卡停車" -> onCardServiceClick()
            "停車場月租費" -> onMonthlyRentClick()
        }
    }

    private fun renderBrands(brands: List<ServiceListViewModel.Brand>) {
        // The container is emptied first so each delivery replaces the tags; two deliveries of
        // three brands leave three tags, not six.
        binding.brandContainer.removeAllViews()

        brands.forEach { brand ->
            val tagView = TagView(this).apply {
                text = brand.name
                tag = brand.id
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setTextColor(ContextCompat.getColor(this@MoreServiceListActivity, com.elrifen.parkinglot.R.color.dark_gray))
                background = ContextCompat.getDrawable(this@MoreServiceListActivity, com.elrifen.parkinglot.R.drawable.bg_rounded_white_26dp)
                gravity = Gravity.CENTER
                // The 15dp value is converted to pixels once and used for all four sides.
                val padding = LayoutUtil.dp2px(15f).toInt()
                setPadding(padding, padding, padding, padding)

                setOnClickListener {
                    onBrandClicked(brand, this@MoreServiceListActivity, it)
                }
            }
            binding.brandContainer.addView(tagView)
        }
    }

    private fun onBrandClicked(brand: ServiceListViewModel.Brand, context: MoreServiceListActivity, it: View) {
        // Non-cardless brands always go to their web url, and only cardless ones reach the
        // name-based dispatch.
        if (!brand.isCardless) {
            WebBrowserActivity.launch(context, brand.url)
        } else {
            dispatchService(brand.name)
        }
    }

    private fun onNavigationClick(context: MoreServiceListActivity, it: View) {
        context.closeScreen()
    }

    private fun setupDividers() {
        // The 20dp square GradientDrawable has no fill, so as the divider it draws nothing and
        // only spaces the tags apart.
        val size = LayoutUtil.dp2px(20f).toInt()
        binding.brandContainer.setDividerDrawableHorizontal(
            GradientDrawable().apply {
                setSize(size, size)
            }
        )
    }

    private fun showPlateNumberDialog() {
        // This returns early so that no dialog is built for an activity that is already finishing.
        if (isFinishing) {
            return
        }

        MaterialDialog.Builder(this).apply {
            setTitle(getString(R.string.check_plate_number_title))
            setMessage(getString(R.string.check_plate_number_description))
            setCenterText(getString(R.string.understood))
        }.show()
    }

    private inner class BrandsObserver : Observer<List<ServiceListViewModel.Brand>> {
        override fun onChanged(value: List<ServiceListViewModel.Brand>) {
            renderBrands(value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreServiceListBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(context = this, it)
        }

        viewModel = createViewModel()

        hasInUsedCar = intent?.extras?.getBoolean("HAS_IN_USED_CAR") ?: false

        setupDividers()
    }

    override fun onPause() {
        super.onPause()
        // While paused, list updates no longer rebuild the tags.
        viewModel.brands.removeObserver(brandObserver)
    }

    override fun onResume() {
        super.onResume()
        // The activity is the lifecycle owner, and refresh asks for fresh brands on every resume.
        viewModel.brands.observe(this, brandObserver)
        viewModel.refresh()
    }

    companion object {
        /**
         * This sets the extra that onCreate reads into hasInUsedCar.
         */
        fun launch(context: Context, hasInUsedCar: Boolean) {
            Intent(context, MoreServiceListActivity::class.java).apply {
                putExtra("HAS_IN_USED_CAR", hasInUsedCar)
                context.startActivity(this)
            }
        }
    }
}

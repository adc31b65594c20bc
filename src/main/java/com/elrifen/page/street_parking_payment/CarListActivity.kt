/*
 * Shows the user's cars as tappable plate tiles and returns the chosen plate to the activity that
 * launched it for a result. The launcher passes an optional brand and a filter flag as extras, and
 * onCreate reads them into fields. On each onResume the presenter is asked to refresh. showCarList
 * rebuilds the tiles from whatever list it receives. Tapping a tile sets RESULT_OK with the plate,
 * its in-use flag and the brand if one was given, then finishes.
 */
package com.elrifen.page.street_parking_payment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elrifen.BaseActivity
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.model.UserProfile
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityCarListBinding
import com.elrifen.util.LayoutUtil
import mvp.CarListPresenter
import mvp.CarListView

class CarListActivity : BaseActivity<CarListPresenter>(), CarListView {

    companion object Launcher {
        fun launch(
            activity: Activity,
            requestCode: Int,
            parkingSpaceBrand: ParkingSpaceBrand? = null,
            isFilterMoto: Boolean = false
        ) {
            val intent = Intent(activity, CarListActivity::class.java).apply {
                putExtra("brandObj", parkingSpaceBrand)
                putExtra("isFilterMoto", isFilterMoto)
            }
            // The caller gets the selection back in onActivityResult under this requestCode, so it
            // must use the same code to recognise it.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: ActivityCarListBinding

    private var brandId: Int? = 0
    private var brandName: String? = ""
    private var brandAliasName: String? = ""
    /**
     * Kept so the same brand object can be echoed back in the result intent when a plate is
     * tapped.
     */
    private var brand: ParkingSpaceBrand? = null

    //是否過滤非機車,不勾選的話就是全部
    private var filterMoto = false

    override fun showCarList(carList: List<UserProfile.Car>) {
        // Clears the old tiles first, because this runs after every refresh and would otherwise
        // stack duplicate plates.
        binding.myGallery.removeAllViews()
        // When the flag is set, only cars whose vehicleType is exactly "C" are kept; otherwise
        // every car is shown.
        val filteredCars = if (filterMoto) {
            carList.filter {
                it.vehicleType == "C"
            }
        } else {
            carList
        }
        // sortedWith is a stable sort, so in-use cars move to the front while each group keeps its
        // incoming order.
        filteredCars.sortedWith(InUseComparator()).forEach {
            val carView = createCarView(it)
            binding.myGallery.addView(carView)
        }
    }

    // Cars in use come first
    private class InUseComparator : Comparator<UserProfile.Car> {
        /**
         * The arguments are swapped and false sorts before true, so an in-use car sorts first. For
         * example, car1 in use and car2 spare gives compareValues(false, true) = -1, putting car1
         * ahead.
         */
        override fun compare(car1: UserProfile.Car, car2: UserProfile.Car): Int = compareValues(car2.isInUse(), car1.isInUse())
    }

    private fun createCarView(car: UserProfile.Car): LinearLayout {
        val plateLayoutParam = LinearLayout.LayoutParams(
            LayoutUtil.dp2px(120f).toInt(),
            LayoutUtil.dp2px(50f).toInt()
        ).apply {
            setMargins(0, 0, 0, LayoutUtil.dp2px(21f).toInt())
            weight = 1f
        }

        val plateLayout = LinearLayout(context()).apply {
            background = ContextCompat.getDrawable(
                context(),
                if (car.isInUse()) R.mipmap.carplate_inuse else R.mipmap.carplate_spare
            )
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = plateLayoutParam
            gravity = Gravity.CENTER
            addView(createPlateView(car.plateNumber))
            setOnClickListener {
                val bundle = Intent().apply {
                    brand?.let {
                        putExtra("brandObj", it)
                    }

                    putExtra("plate_number", car.plateNumber)
                    putExtra("plate_number_use_status", car.isInUse)
                }
                setResult(Activity.RESULT_OK, bundle)
                finish()
            }
        }

        return plateLayout
    }


    private fun createPlateView(plateNumber: String): TextView {
        return TextView(context()).apply {
            text = plateNumber
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The top margin of 20 is raw pixels, unlike the dp-converted sizes on the plate
                // tile.
                setMargins(0, 20, 0, 0)
            }
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            setTextColor(Color.parseColor("#111111"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        }
    }

    override fun createPresenter() = CarListPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        intent?.extras?.let {
            // The as? cast yields null if the extra is missing or has another type, and then the
            // three brand fields below also become null.
            brand = it.getSerializable("brandObj") as? ParkingSpaceBrand

            brandId = brand?.id
            brandName = brand?.name
            brandAliasName = brand?.aliasName

            //是否過滤非機車,不勾選的話就是全部
            filterMoto = it.getBoolean("isFilterMoto", false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume means the list is reloaded each time this screen returns to
        // the foreground.
        presenter.refreshCarList()
    }
}

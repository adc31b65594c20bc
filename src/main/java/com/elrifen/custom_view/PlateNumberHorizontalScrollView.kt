/*
 * Shows a row of car plate tiles and sends the user's choice to a listener. Each setCars call
 * copies the given cars and contract, then rebuilds the row. Cars in use come first, and each gets
 * a tile whose background depends on whether it is in use. A tile also gets a Glide-loaded icon
 * when the contract lists its plate. An add tile and an info image always follow. Clicking a car
 * tile reports that car with the contract, while the add tile reports null for both.
 */
package com.elrifen.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elrifen.model.UserProfile
import com.elrifen.page.payment_index.PaymentIndexFragment
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.util.LayoutUtil
import com.bumptech.glide.Glide

/**
 * 車牌橫向滾動清單
 */
class PlateNumberHorizontalScrollView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val carRepository: AppRepository
    /**
     * Owned copy of the caller's list; setCars clears and refills it, so later changes to the
     * caller's list are not seen.
     */
    private var cars = arrayListOf<UserProfile.Car>()
    private val carContainer: LinearLayout
    /**
     * Shared by every tile: it decides which tiles show the icon and is passed on with every car
     * selection.
     */
    private var plateInfo: UserProfile.RentalContract? = null
    /**
     * Stays null until setOnPlateNumberClickListener is called, so earlier clicks do nothing.
     */
    private var plateListener: PaymentIndexFragment.CarSelectionListener? = null

    /**
     * Inflating with attachToRoot true puts my_gallery under this view, so findViewById finds it,
     * and carContainer must be set before any refresh.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.plate_number_horizontal_scroll_view, this, true)
        carContainer = findViewById(R.id.my_gallery)
        carRepository = AppRepository(context)
    }

    /**
     * Each read of these getters builds a new ImageView, so every rebuild appends fresh views
     * after the car tiles.
     */
    private fun addFooterViews() {
        carContainer.addView(emptyCarView)
        carContainer.addView(informationImageView)
    }

    private fun createCarView(car: UserProfile.Car): View {
        val frameLayout = FrameLayout(context)

        // Each tile is 120 by 50 dp with a 20 dp gap on its right.
        val params = LinearLayout.LayoutParams(LayoutUtil.dp2px(120f).toInt(), LayoutUtil.dp2px(50f).toInt())
        params.setMargins(0, 0, LayoutUtil.dp2px(20f).toInt(), 0)
        params.weight = 1f
        frameLayout.layoutParams = params
        frameLayout.setPadding(LayoutUtil.dp2px(5f).toInt(), 0, 0, 0)
        if (car.isInUse) {
            frameLayout.background = ContextCompat.getDrawable(context, R.mipmap.carplate_inuse)
        } else {
            frameLayout.background = ContextCompat.getDrawable(context, R.mipmap.carplate_spare)
        }
        // This is false when plateInfo or its plateNumbers is null. For example, if plateNumbers
        // holds "ABC-123", iconUrl is set and this car's plate is "ABC-123", the icon is added
        // before the text, so the text draws over it.
        var needsIcon = plateInfo?.plateNumbers?.contains(car.plateNumber) ?: false
        if (needsIcon && plateInfo?.iconUrl != null) {
            frameLayout.addView(loadIcon(plateInfo!!.iconUrl!!))
        }
        val text = car.plateNumber
        val textView = createPlateNumberText(text)
        frameLayout.addView(textView)
        // The whole current contract is sent even when it does not list this car's plate.
        frameLayout.setOnClickListener { onCarClicked(car, it) }
        return frameLayout
    }

    private fun onCarClicked(car: UserProfile.Car, view: View) {
        plateListener?.onCarSelected(car, plateInfo)
    }

    private fun onAddCarClicked(view: View) {
        // A null car tells the listener that the add tile was clicked.
        plateListener?.onCarSelected(null, null)
    }

    private val emptyCarView: ImageView
        get() {
            val image = ImageView(context)
            val params = LinearLayout.LayoutParams(LayoutUtil.dp2px(120f).toInt(), LayoutUtil.dp2px(50f).toInt())
            image.layoutParams = params
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.btn_add_carplate))
            image.setOnClickListener { onAddCarClicked(it) }
            return image
        }

    private val informationImageView: ImageView
        get() {
            val imageView = ImageView(context)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            // These margins are raw pixels, unlike the dp sizes used elsewhere.
            lp.setMargins(50, 20, 20, 0)
            imageView.layoutParams = lp
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.information))
            imageView.setOnClickListener { onHelpClicked(it) }
            return imageView
        }

    private fun loadIcon(url: String): ImageView {
        var iconView = ImageView(context)
        iconView.layoutParams = LinearLayout.LayoutParams(LayoutUtil.dp2px(15f).toInt(), LayoutUtil.dp2px(25f).toInt())
        // Glide loads the image later, so the view is returned while still empty.
        Glide.with(iconView).load(url).into(iconView)
        return iconView
    }

    private fun onHelpClicked(it: View) {
        WebBrowserActivity.launch(context, "https://help.vendor.example/multiple_plate.html")
    }

    private fun createPlateNumberText(text: String): TextView {
        val textView = TextView(context)
        textView.text = text
        textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The 10 dp top padding moves the centered text below the middle of the tile.
        textView.setPadding(0, LayoutUtil.dp2px(10f).toInt(), LayoutUtil.dp2px(5f).toInt(), 0)
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.parseColor("#111111"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        return textView
    }

    private fun refreshCarViews() {
        // Every refresh rebuilds the row from scratch, footer included.
        carContainer.removeAllViews()
        // sortedWith is stable, so cars keep their given order within the in-use group and within
        // the spare group.
        var carsSortByInUse = cars.sortedWith(InUseComparator())
        for (car in carsSortByInUse) {
            carContainer.addView(createCarView(car))
        }
        addFooterViews()
    }

    /**
     * Null cars leave the list empty, so only the add tile and info image appear.
     */
    fun setCars(cars: List<UserProfile.Car>?, plateInfo: UserProfile.RentalContract?) {
        this.cars.clear()
        if (cars != null) {
            this.cars.addAll(cars)
        }
        this.plateInfo = plateInfo
        refreshCarViews()
    }

    fun setOnPlateNumberClickListener(listener: PaymentIndexFragment.CarSelectionListener) {
        this.plateListener = listener
    }

    // Cars in use come first
    private class InUseComparator : Comparator<UserProfile.Car> {
        /**
         * The arguments are swapped because false sorts before true. If car1 is in use and car2 is
         * not, compareValues(false, true) is negative, so car1 comes first.
         */
        override fun compare(car1: UserProfile.Car, car2: UserProfile.Car): Int {
            return compareValues(car2.isInUse, car1.isInUse)
        }
    }
}

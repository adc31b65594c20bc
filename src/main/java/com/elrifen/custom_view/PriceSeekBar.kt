package com.elrifen.custom_view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * SeekBar over prices in steps up to the filter's maximum price; the last step means no limit.
 */
class PriceSeekBar(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs) {

    private var step = 1f
    private var onPriceFilterChanged: (String) -> Unit = {}

    /**
     * The chosen price, or an empty string at the last step.
     */
    val priceString: String
        get() = if (progress >= max) "" else (progress * step).toInt().toString()

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                onPriceFilterChanged(priceString)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * A negative value, or one at or above maxPrice, starts at the last step.
     */
    fun setRange(maxPrice: Float, value: Float, step: Float, unit: String) {
        this.step = step
        max = (maxPrice / step).toInt()
        progress = if (value < 0 || value >= maxPrice) max else (value / step).toInt()
    }

    fun setOnPriceFilterChanged(listener: (String) -> Unit) {
        onPriceFilterChanged = listener
    }
}

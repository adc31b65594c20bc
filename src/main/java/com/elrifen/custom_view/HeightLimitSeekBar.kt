package com.elrifen.custom_view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * SeekBar with one step per height limit of the filter and a last step for no limit.
 */
class HeightLimitSeekBar(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs) {

    private var heightLimits: List<String> = emptyList()
    private var onHeightLimitChanged: (String) -> Unit = {}

    var currentProgress = 0

    /**
     * The chosen height, or an empty string at the last step.
     */
    val selectedHeightLimit: String
        get() = heightLimits.getOrNull(progress) ?: ""

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                currentProgress = progress
                onHeightLimitChanged(selectedHeightLimit)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * A value that is not one of values, such as "", starts at the last step.
     */
    fun updateHeightLimits(values: List<String>, value: String, unit: String) {
        heightLimits = values
        max = values.size
        val index = values.indexOf(value)
        progress = if (index < 0) max else index
        currentProgress = progress
    }

    fun setOnHeightLimitChanged(listener: (String) -> Unit) {
        onHeightLimitChanged = listener
    }
}

/*
 * A LinearLayout label that flips its selected state on each tap of its background, mirrors that
 * state onto the title and the background, and reports it to a callback. The title text comes from
 * isEnabled and slipMustPayInFull. Callers set both through updateEnabled, which also redraws the
 * state-dependent drawables.
 */
package com.elrifen.page.street_parking_payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.elrifen.parkinglot.databinding.ViewTextCheckLabelBinding
import com.elrifen.util.LayoutUtil

class TextCheckLabelView constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val binding: ViewTextCheckLabelBinding = ViewTextCheckLabelBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Called with the new selection after each toggle; the default does nothing.
     */
    var onItemSelectedListener: (Boolean) -> Unit = {}

    /**
     * When true, an enabled label shows the first of its two fixed texts instead of the second.
     */
    var slipMustPayInFull = false

    init {
        updateTitle()
        binding.textBackground.setOnClickListener {
            // The view's own selected flag is the source of truth, and the two child views copy it
            // so their state drawables match.
            isSelected = !isSelected
            binding.textTitle.isSelected = isSelected
            binding.textBackground.isSelected = isSelected
            onItemSelectedListener(isSelected)
            updateTitle()
        }
    }

    private fun updateTitle() {
        if (isEnabled) {
            binding.textTitle.text = if (slipMustPayInFull) "檢視" else "繳費"
            if (isSelected) {
            } else {
            }
        } else {
            // A disabled label gets fixed text and loses its compound drawables and their padding.
            binding.textTitle.text = "無法繳款"
            binding.textTitle.compoundDrawablePadding = LayoutUtil.dp2px(0f).toInt()
            binding.textTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    fun updateEnabled(enabled: Boolean, slipMustPayInFull: Boolean) {
        // Disabling textBackground as well keeps taps from reaching its click listener, so a
        // disabled label cannot toggle.
        isEnabled = enabled
        binding.textTitle.isEnabled = isEnabled
        // The flag is stored before updateTitle so the new title reflects it.
        this.slipMustPayInFull = slipMustPayInFull
        binding.textBackground.isEnabled = isEnabled
        updateTitle()
        refreshDrawableState()
    }
}

/*
 * A FrameLayout that only declares a listener interface whose callback carries a price as an Int.
 */
package com.elrifen.custom_view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PriceFilter(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    interface OnPriceFilterChangeListener {
        fun onPriceChanged(price: Int)
    }
}

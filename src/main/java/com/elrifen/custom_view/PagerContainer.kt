package com.elrifen.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

/**
 * Holds a ViewPager without clipping, so the neighbouring pages show at the sides; touches on
 * those sides are passed to the pager.
 */
class PagerContainer(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    val viewPager: ViewPager = ViewPager(context).apply {
        id = View.generateViewId()
        clipChildren = false
    }

    init {
        clipChildren = false
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = viewPager.dispatchTouchEvent(event)
}

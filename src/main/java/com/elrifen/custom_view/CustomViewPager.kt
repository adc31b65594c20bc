/*
 * ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch handlers
 * return false without passing the event on to ViewPager.
 */
package com.elrifen.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var pagingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return pagingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return pagingEnabled && super.onTouchEvent(ev)
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }
}

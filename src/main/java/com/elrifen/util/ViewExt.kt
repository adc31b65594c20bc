/*
 * Provides view helpers for visibility, enabled state, throttled clicks and the center point. hide
 * acts only on VISIBLE views, so an INVISIBLE view stays INVISIBLE, while show makes any
 * non-visible view VISIBLE.
 */
package com.elrifen.util

import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageView
import java.util.concurrent.TimeUnit

fun hide(v: View?) {
    if (null == v || (v.visibility != View.VISIBLE)) {
        return
    }
    v.visibility = View.GONE
}

fun show(v: View?, isShow: Boolean) {
    v ?: return
    when (isShow) {
        true -> show(v)
        else -> hide(v)
    }
}

fun show(v: View?) {
    if (null == v || (v.visibility == View.VISIBLE)) {
        return
    }
    v.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun enable(v: ImageView?) {
    if (null == v) {
        return
    }
    v.alpha = 1f
    v.isClickable = true
    v.isEnabled = true
}

fun disable(it: ImageView?) {
    if (null == it) {
        return
    }
    it.alpha = .4f
    it.isClickable = false
    it.isEnabled = false
}

/**
 * Inside the null check v is a View, so this dispatches to the View overloads rather than the
 * ImageView ones. Both set the same alpha, 1 when enabled and 0.4 when disabled.
 */
fun enable(v: View?, isEnable: Boolean) {
    if (null == v) {
        return
    }
    when (isEnable) {
        true -> enable(v)
        else -> disable(v)
    }
}

fun enable(v: View?) {
    if (null == v) {
        return
    }
    v.alpha = 1f
    v.isClickable = true
    v.isEnabled = true
}

fun disable(view: View?) {
    if (null == view) {
        return
    }
    view.alpha = .4f
    view.isClickable = false
    view.isEnabled = false
}

fun View?.listenClick(
    time: Long = 500L,
    onClick: (View) -> Unit
) {
    if (null == this) {
        return
    }

    // throttleFirst lets the first click through and drops the rest for time milliseconds; with
    // the default 500, two taps 200 ms apart run onClick once, after a haptic tap. Errors are
    // logged under the view's tag.
    RxView.clicks(this)
        .throttleFirst(time, TimeUnit.MILLISECONDS)
        .subscribe(
            {
                this.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                onClick.invoke(this)
            }, {
                Log.e(this.tag.toString(), it.message.toString())
            }
        )
}

/**
 * width / 2 is integer division done before the add; e.g. x = 10 and width = 101 give 60.
 */
fun View.getCenter(center: (Float, Float) -> Unit) {
    center.invoke(
        this.x + this.width / 2,
        this.y + this.height / 2
    )
}

/*
 * Extension helpers that give views visual feedback: a shake animation that first brings the view
 * into focus and onto the screen, and two press effects that dim the view while it is touched.
 * Each press effect replaces the view's touch listener with one that feeds events to a
 * GestureDetector. The effect is applied on down, the click is delivered through callOnClick on a
 * confirmed single tap, and the effect is undone on up or cancel.
 */
package com.elrifen.util

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.elrifen.parkinglot.R

object AnimationUtil {
    fun View.shake() {
        requestFocus()
        // The rectangle is in the view's own coordinates, so this asks the parents to scroll until
        // the whole view is visible.
        requestRectangleOnScreen(Rect(0, 0, width, height), false)
        // Clearing first lets a repeated call restart the shake instead of leaving the running
        // animation in place.
        clearAnimation()
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
    }

    @SuppressLint("ClickableViewAccessibility")
    fun View.transparentEffect(){
        val gestureListener = object : GestureDetector.SimpleOnGestureListener(){
            override fun onDown(e: MotionEvent): Boolean {
                this@transparentEffect.alpha = 0.5f
                this@transparentEffect.invalidate()
                return super.onDown(e)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // The click fires only once the detector has confirmed a single tap, which first
                // rules out a double tap.
                this@transparentEffect.callOnClick()
                return super.onSingleTapConfirmed(e)
            }
        }
        val gestureDetector = GestureDetector(context, gestureListener)

        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // On ACTION_UP or ACTION_CANCEL only the alpha is restored. The method returns false without
                // forwarding the event to the detector.
                alpha = 1f
                invalidate()
                return@setOnTouchListener false
            }
            gestureDetector.onTouchEvent(event)
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    fun View.darkEffect() {
        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                // Image views tint their drawable and any other view tints its background; the
                // release branch clears the filter from the same object.
                when (val view = this@darkEffect) {
                    is ImageView -> ImageUtil.setColorFilter(view.drawable, 0x33000000)
                    else -> ImageUtil.setColorFilter(view.background, 0x33000000)
                }
                this@darkEffect.invalidate()
                return super.onDown(e)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                this@darkEffect.callOnClick()
                return super.onSingleTapConfirmed(e)
            }

        }
        val gestureDetector = GestureDetector(context, gestureListener)

        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                when (val view = this) {
                    is ImageView -> view.drawable.clearColorFilter()
                    else -> view.background.clearColorFilter()
                }
                invalidate()
                return@setOnTouchListener false
            }
            gestureDetector.onTouchEvent(event)
        }
    }
}

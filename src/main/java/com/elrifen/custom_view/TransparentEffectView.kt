/*
 * An image view that registers itself as its own touch listener, halving its alpha on press and
 * restoring full opacity on release or cancel.
 */
package com.elrifen.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

//触摸时有透明效果的图片视图
class TransparentEffectView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs), View.OnTouchListener {

    init {
        setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            //点击的时候透明度调节ACTION_DOWN
            MotionEvent.ACTION_DOWN -> {
                setAlpha(0.5f)
                invalidate()
            }
            //抬起时恢复不透明ACTION_UP
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setAlpha(1.0f)
                v.invalidate()
            }
        }
        // Returning false leaves the event unconsumed, so the view's normal touch and click
        // handling still runs.
        return false
    }
}

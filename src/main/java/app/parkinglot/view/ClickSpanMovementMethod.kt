/*
 * Tracks the ColorClickableSpan under the finger during a touch gesture, so the span draws its
 * pressed colors and its text stays selected while held. On ACTION_DOWN the method finds the span
 * and presses it. A move onto different text, or off the text, cancels the press. Every other
 * action ends the gesture, and activeSpan is the only state kept between events.
 */
package app.parkinglot.view

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class ClickSpanMovementMethod : LinkMovementMethod() {

    private var activeSpan: ColorClickableSpan? = null

    /**
     * Turns the touch point into a character offset by removing the total padding and adding the
     * scroll, then returns the first ColorClickableSpan covering that offset, or null.
     */
    private fun findSpan(view:TextView, spannable:Spannable, event:MotionEvent):ColorClickableSpan?{
        var x: Int = event.x.toInt()
        var y: Int = event.y.toInt()

        x -= view.totalPaddingLeft
        y -= view.totalPaddingTop

        x += view.scrollX
        y += view.scrollY

        val layout: Layout = view.layout
        val line: Int = layout.getLineForVertical(y)
        val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())

        val spans = spannable.getSpans(off, off, ColorClickableSpan::class.java)
        if (spans.isNotEmpty()){
            return spans[0]
        }
        return null
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_DOWN){
            activeSpan = findSpan(widget,buffer,event)
            if (activeSpan != null){
                activeSpan!!.setPressed(true)
                Selection.setSelection(buffer,buffer.getSpanStart(activeSpan), buffer.getSpanEnd(activeSpan))
            }

        }else if (event.action == MotionEvent.ACTION_MOVE){
            val span:ColorClickableSpan? = findSpan(widget,buffer,event)
            if (activeSpan != null && span != activeSpan){
                activeSpan!!.setPressed(false)
                activeSpan = null
                Selection.removeSelection(buffer)
            }
        }else {
            if (activeSpan != null){
                activeSpan!!.setPressed(false)
                // Only a gesture that still has its span reaches LinkMovementMethod, which invokes
                // the span's onClick on ACTION_UP.
                super.onTouchEvent(widget, buffer, event)
            }
            activeSpan = null
            Selection.removeSelection(buffer)
        }

        // The method returns true for every event, so it keeps getting the whole gesture, while
        // down and move events never reach the parent class.
        return true
    }
}

/*
 * Base class for map info-window popups. A subclass supplies layoutId; the base class inflates
 * that layout and wraps it in a PopupWindow created on first use. The two fonts also load on first
 * use. The touch listener lowers the info_window background alpha while a press is down and
 * restores it on release.
 */
package app.map.infowindow

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import com.elrifen.parkinglot.R

abstract class InfoWindowPopup(val context: Context) {
    protected lateinit var parentView: View

    protected val popupWindow: PopupWindow by lazy { PopupWindow(windowView) }
    protected val lightTypeface: Typeface by lazy {
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.gotham_rounded_light_subset)!!
    }
    protected val mediumTypeface: Typeface by lazy {
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.gotham_rounded_medium_subset)!!
    }
    /**
     * layoutId is read here, during the base class constructor, so a subclass must return it from
     * a getter or constant, because a subclass field is not yet set at this point.
     */
    protected val windowView: View = LayoutInflater.from(context).inflate(layoutId, null)
    private val infoWindow: View = windowView.findViewById(R.id.info_window)

    abstract val layoutId: Int

    init {
        // Dim the info window background slightly while it is pressed
        windowView.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // An alpha of 230 out of 255 gives a slight dim during the press; ACTION_UP
                    // restores it to full.
                    infoWindow.background.alpha = 230
                }
                MotionEvent.ACTION_UP -> {
                    infoWindow.background.alpha = 255
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            false
        }
    }

    /**
     * Dismisses only when the popup is showing.
     */
    open fun dismiss2() {
        if (isPopupShowing()) {
            popupWindow.dismiss()
        }
    }

    open fun isPopupShowing(): Boolean = popupWindow.isShowing
}

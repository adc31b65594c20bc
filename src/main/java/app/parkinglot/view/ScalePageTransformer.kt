/*
 * A ViewPager transformer that scales pages down as they move away from the centre and shifts them
 * sideways by an amount taken from the freed space. Pages outside that range keep whatever
 * transform they last had.
 */
package app.parkinglot.view

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class ScalePageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val width = page.width.toFloat()
        val height = page.height.toFloat()

        // only pages within one page of the centre are scaled and shifted
        if (position >= -1 && position <= 1) {

            // The scale falls linearly but never below 0.85; for example, position 0.1 gives 0.9
            // and position 0.5 gives 0.85.
            val scaleFactor: Float = 0.85f.coerceAtLeast(1 - abs(position))

            // The space freed on each side; for example, width 1000 at scale 0.9 frees 50 px
            // horizontally.
            val vertMargin: Float = height * (1 - scaleFactor) / 2
            val horzMargin: Float = width * (1 - scaleFactor) / 2
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2)
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2)
            }
            page.setScaleX(scaleFactor)
            page.setScaleY(scaleFactor)

        }
    }

    companion object
}

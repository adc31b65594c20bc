/*
 * Inflates the pin_custom_parking layout once per instance, and renderBitmap rasterizes it on
 * demand. It measures with unconstrained specs, lays the view out at its measured size, then draws
 * it into a new ARGB_8888 bitmap.
 */
package app.mappin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.elrifen.model.poi.Poi
import com.elrifen.parkinglot.R

class CustomParkingPin(private val context: Context, private val parkingLot: Poi) {
    private val view: View = View.inflate(context, R.layout.pin_custom_parking, null)

    fun renderBitmap(): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}

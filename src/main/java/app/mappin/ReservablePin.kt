/*
 * Builds a reservable-lot marker on the same pin_number layout as the parking-lot pins, but
 * without binding any price. It swaps in the lock graphic, toggles the heart, and loads a cached
 * head image for the lot's collection id when one exists. getHeightOffset measures the view and
 * returns its height minus the head view.
 */
package app.mappin

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.elrifen.FileCache
import com.elrifen.model.poi.ReservableParkingLotPoi
import com.elrifen.parkinglot.R
import java.io.FileInputStream
import java.io.FileNotFoundException

class ReservablePin(context: Context, reservableParkingLot: ReservableParkingLotPoi, showHeart: Boolean) {
    val view: View = View.inflate(context, R.layout.pin_number, null)
    private val imgHead: ImageView = view.findViewById(R.id.imgHead)

    init {
        // Locked-pin asset
        view.findViewById<ImageView>(R.id.imgPin).setImageResource(R.mipmap.pin_lock)

        val imgHeart = view.findViewById<ImageView>(R.id.imgHeart)

        if (showHeart) {
            imgHeart.visibility = View.VISIBLE
        } else {
            // A hidden heart still reserves its space here, unlike ParkingLotPin, which uses GONE,
            // so the measured size stays the same either way.
            imgHeart.visibility = View.INVISIBLE
        }

        val file = FileCache(context).getFile(reservableParkingLot.parkingLotCollectionId)
        if (file != null) {
            try {
                imgHead.setImageBitmap(FileInputStream(file).use { BitmapFactory.decodeStream(it) })
                imgHead.visibility = View.VISIBLE
            } catch (exception: FileNotFoundException) {
                exception.printStackTrace()
            }
        }
    }

    fun getHeightOffset(): Int {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // For example, a 140 px view with a 40 px head yields an anchor offset of 100.
        return view.measuredHeight - imgHead.measuredHeight
    }
}

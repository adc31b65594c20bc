/*
 * Builds a gas-station marker view from the pin_gasoline layout. When a cached head image exists
 * for the station's collection id, it decodes that image into img_head and makes it visible.
 * getHeightOffset measures the view and reports its height less the head image's height.
 */
package app.mappin

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.elrifen.FileCache
import com.elrifen.model.poi.GasStationPoi
import com.elrifen.parkinglot.R
import java.io.FileInputStream
import java.io.FileNotFoundException

class GasStationPin(context: Context, gasStation: GasStationPoi) {
    val view: View = View.inflate(context, R.layout.pin_gasoline, null)
    private val imgHead: ImageView = view.findViewById(R.id.img_head)

    init {
        val file = FileCache(context).getFile(gasStation.parkingLotCollectionId)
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
        // For example, a 120 px view with a 40 px head gives an offset of 80, which
        // PinBitmapFactory passes on as the marker's anchorY.
        return view.measuredHeight - imgHead.measuredHeight
    }
}

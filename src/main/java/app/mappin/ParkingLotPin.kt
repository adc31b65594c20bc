/*
 * Base for the parking-lot pins: the constructor inflates pin_number and lets the subclass fill
 * the price and type text through bindContent. It then sets the font, picks the pin graphic from
 * opening state and availability, loads an optional cached head image, and shows or hides the
 * heart. getHeightOffset later reports the pin's height, minus the head image only when one was
 * loaded.
 */
package app.mappin

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.elrifen.FileCache
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.parkinglot.R
import java.io.FileInputStream
import java.io.FileNotFoundException

abstract class ParkingLotPin(
    protected val context: Context,
    protected val parkingLot: ParkingLotPoi,
    showHeart: Boolean
) {
    val pinView: View = View.inflate(context, R.layout.pin_number, null)
    private val imgHead: ImageView = pinView.findViewById(R.id.imgHead)
    private val imgPin: ImageView = pinView.findViewById(R.id.imgPin)
    private val imgHeart: ImageView = pinView.findViewById(R.id.imgHeart)
    private val tvPrice: TextView = pinView.findViewById(R.id.tvPrice)
    private val tvType: TextView = pinView.findViewById(R.id.tvType)

    protected val priceText: TextView get() = tvPrice
    protected val typeText: TextView get() = tvType
    /**
     * Set only after the head bitmap is decoded, so getHeightOffset subtracts the head height just
     * when it is showing.
     */
    private var hasLoadedImage = false

    /**
     * bindContent runs from the base init, before any subclass property initializers, so overrides
     * may only rely on base members such as priceText, typeText, parkingLot and context.
     */
    init {
        bindContent()
        applyTypeface()
        applyPinImage()

        val file = FileCache(context).getFile(parkingLot.parkingLotCollectionId)
        if (file != null) {
            try {
                FileInputStream(file).use { imgHead.setImageBitmap(BitmapFactory.decodeStream(it)) }
                imgHead.visibility = View.VISIBLE
                hasLoadedImage = true
            } catch (exception: FileNotFoundException) {
                exception.printStackTrace()
            }
        }

        if (showHeart) {
            imgHeart.visibility = View.VISIBLE
        } else {
            imgHeart.visibility = View.GONE
        }
    }

    fun getHeightOffset(): Int {
        pinView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // For example, a 150 px pin with a loaded 50 px head gives 100, while without a loaded
        // head it gives the full 150.
        return pinView.measuredHeight - if (hasLoadedImage) imgHead.measuredHeight else 0
    }

    private fun applyPinImage() {
        val color = resolvePinColor()
        imgPin.setImageResource(colorToResource(color))
    }

    private fun applyTypeface() {
        val typeface = ResourcesCompat.getFont(context, R.font.gotham_rounded_medium_subset)
        tvPrice.typeface = typeface
        tvType.typeface = typeface
    }

    // Maps this lot's opening state and availability to a pin color
    private fun resolvePinColor(): PinColor {
        // Closed lots are black whatever their count; when open, 5 lots gives blue, 0 gives orange
        // and a negative count such as -1 gives gray.
        if (!parkingLot.isOpening) return PinColor.BLACK
        val availableLots = parkingLot.availableLots
        return when {
            availableLots > 0 -> PinColor.BLUE
            availableLots == 0 -> PinColor.ORANGE
            else -> PinColor.GRAY
        }
    }

    // Binds price / type text for a specific pin type
    protected abstract fun bindContent()

    enum class PinColor { GRAY, BLACK, WHITE, ORANGE, BLUE }

    private fun colorToResource(color: PinColor) = when (color) {
        PinColor.GRAY   -> R.mipmap.pin_noinfo
        PinColor.BLACK  -> R.mipmap.pin_not_in_operation
        PinColor.WHITE  -> R.mipmap.fatty_pin_white
        PinColor.ORANGE -> R.mipmap.pin_notavailable
        PinColor.BLUE   -> R.mipmap.pin_available
    }
}

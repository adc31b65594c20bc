/*
 * Builds the text, colours and icons that the Android for Cars screens use to show a parking lot.
 * checkPriceRates turns the lot's current price into a rate label or a no-data string.
 * checkTotalLots embeds that label in one of four availability messages chosen by the lot counts,
 * colouring the tail of two of them. The remaining helpers wrap resources, bitmaps or a remote
 * image into CarColor, CarText and CarIcon; the URL variant loads through Glide and answers
 * through a callback.
 */
package com.elrifen.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import androidx.car.app.CarContext
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.car.app.model.ForegroundCarColorSpan
import androidx.core.graphics.drawable.IconCompat
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.parkinglot.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.net.URL

/**
 * Falls back to the no-data string when there is no current price, no first-hour price, or a unit
 * price whose text is empty or exactly "0". Otherwise the unit price is joined with the unit text,
 * so a unit price of 30 with an empty unit text gives "30/H".
 */
fun checkPriceRates(parkingLot: ParkingLotPoi, carContext: CarContext): String{
    val currentPrice = parkingLot.currentPrice
    return if (currentPrice != null) {
        if (TextUtil.isEmpty(currentPrice.firstHourPrice)) {
            carContext.getString(R.string.ParkingLot_InfoWindow_Label_Rate_No_Data)
        } else {
            val realTimePrice = currentPrice.unitPrice.toString()
            if (realTimePrice.isEmpty()) {
                carContext.getString(R.string.ParkingLot_InfoWindow_Label_Rate_No_Data)
            } else if (realTimePrice == "0") {
                carContext.getString(R.string.ParkingLot_InfoWindow_Label_Rate_No_Data)
            } else {
                if (TextUtil.isEmpty(currentPrice.unitText))
                    "$realTimePrice/H"
                else
                    "$realTimePrice/${currentPrice.unitText}"
            }
        }
    } else {
        carContext.getString(R.string.ParkingLot_InfoWindow_Label_Rate_No_Data)
    }
}


/**
 * 判斷顯示空位
 */
fun checkTotalLots(mParkingLot: ParkingLotPoi, carContext: CarContext): SpannableString{
    // Order matters. A total below 1 means no information whatever availableLots holds, and a
    // negative availableLots means the seat count is unknown. Only after both checks does 0 select
    // the full message and any positive value select the available one.
    if(mParkingLot.totalLots<1){
        return SpannableString(carContext.getString(R.string.car_parkinglot_no_info_text,
        checkPriceRates(mParkingLot, carContext)))
    }else if(mParkingLot.availableLots < 0){
        return SpannableString(carContext.getString(R.string.car_parkinglot_no_seat_info_text,
            checkPriceRates(mParkingLot, carContext),
            mParkingLot.totalLots.toString()))
    }else{
        return if(mParkingLot.availableLots == 0){
            val text = carContext.getString(R.string.car_parkinglot_no_seat_text, checkPriceRates(mParkingLot, carContext), mParkingLot.totalLots.toString())
            val spannableString = SpannableString(text)
            // The red span covers exactly the last three characters of the formatted text,
            // whatever they are; for a 20-character text it spans indices 17 to 20.
            spannableString.setSpan(ForegroundCarColorSpan.create(CarColor.RED), text.length - 3, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString
        }else{
            // This message and the full-lot message both receive the price label and totalLots;
            // availableLots only decides which message is used.
            val text = carContext.getString(R.string.car_parkinglot_have_seat_text, checkPriceRates(mParkingLot, carContext), mParkingLot.totalLots.toString())
            val spannableString = SpannableString(text)
            spannableString.setSpan(ForegroundCarColorSpan.create(CarColor.GREEN), text.length - 3, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString
        }
    }
}


fun getCarColor(lightRes: Int, darkRes: Int, carContext: CarContext): CarColor{
    // The first colour is used in light mode and the second in dark mode.
    return CarColor.createCustom(carContext.getColor(lightRes),
        carContext.getColor(darkRes))
}


fun getCarIcon(res: Int, carContext: CarContext): CarIcon {
    return CarIcon.Builder(IconCompat.createWithResource(carContext, res)).build()
}

fun getCarText(res: Int, carContext: CarContext): CarText {
    return CarText.create(carContext.getText(res))
}

fun getCarIcon(bitmap: Bitmap?, carContext: CarContext): CarIcon {
    // The launcher bitmap is decoded on every call, even when a bitmap is given, and is used only
    // when bitmap is null.
    val defaultBitmap = BitmapFactory.decodeResource(carContext.resources, R.mipmap.ic_launcher)
    return CarIcon.Builder(IconCompat.createWithBitmap(bitmap ?: defaultBitmap)).build()
}

fun getCarIcon(
    url: URL?,
    carContext: CarContext,
    callBack: (carIcon: CarIcon) -> Unit
) {
    // Loading is asynchronous and the callback runs only from onResourceReady, so it is never
    // called when a load fails. onLoadCleared does nothing because this target holds no image.
    Glide.with(carContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            callBack(getCarIcon(resource, carContext))
        }

        override fun onLoadCleared(placeholder: Drawable?) {}

    })
}

package app.parkinglot.car

import android.Manifest
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Template
import com.elrifen.parkinglot.R

/**
 * Asks on the car for the location permission. The session keeps the grid beneath this screen, so
 * it is shown once the permission is granted.
 */
class PermissionScreen(carContext: CarContext, callback: Callback) : Screen(carContext) {

    interface Callback

    override fun onGetTemplate(): Template {
        val grant = Action.Builder()
            .setTitle(carContext.getString(R.string.car_grant_permission))
            .setOnClickListener(ParkedOnlyOnClickListener.create {
                carContext.requestPermissions(listOf(Manifest.permission.ACCESS_FINE_LOCATION)) { granted, _ ->
                    if (Manifest.permission.ACCESS_FINE_LOCATION in granted) screenManager.pop()
                }
            })
            .build()
        return MessageTemplate.Builder(carContext.getString(R.string.car_need_location_permission))
            .setHeaderAction(Action.APP_ICON)
            .addAction(grant)
            .build()
    }
}

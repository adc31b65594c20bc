/*
 * Renders the caller-supplied message string as a car MessageTemplate with an alert icon and a
 * back header action.
 */
package app.parkinglot.car

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import com.elrifen.parkinglot.R
import com.elrifen.service.car.CarSession
import com.elrifen.util.getCarIcon

/**
 * A message screen with an alert icon and a back header action.
 */
class ParkingMessageScreen(
    carContext: CarContext,
    private val session: CarSession,
    private val message: String,
): Screen(carContext) {

    override fun onGetTemplate(): Template {
        // The template is rebuilt from the same constructor fields on each call, so the text never
        // changes for this screen instance.
        return MessageTemplate.Builder(message)
            .setIcon(getCarIcon(R.drawable.exclamationmark_circle, carContext))
            .setHeaderAction(Action.BACK)
            .build()
    }
}

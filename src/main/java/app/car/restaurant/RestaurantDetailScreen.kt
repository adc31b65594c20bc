/*
 * Shows one restaurant as a car pane with two rows (name and address, then opening hours) and two
 * actions, navigate and call. Navigation hands the restaurant's coordinates to the session.
 * Calling dials through the session when a phone number exists, and otherwise shows a short toast.
 */
package app.car.restaurant

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.Pane
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import com.elrifen.model.poi.PromotionPoi
import com.elrifen.parkinglot.R
import com.elrifen.service.car.CarSession
import com.elrifen.util.getCarColor
import com.elrifen.util.getCarIcon

class RestaurantDetailScreen(carContext: CarContext,
                             private val session: CarSession,
                             private val restaurant: PromotionPoi) : Screen(carContext) {

    override fun onGetTemplate(): Template {
        // Despite its name this is the pane builder: both actions and rows go onto it, and it is
        // built only once, at the end.
        val actionStripBuilder = Pane.Builder()
        actionStripBuilder.addAction(
            Action.Builder()
                .setIcon(getCarIcon(R.mipmap.btn_navigation, carContext))
                .setTitle("導航")
                .setBackgroundColor(getCarColor(R.color.car_btn_purple, R.color.car_btn_purple, carContext))
                .setOnClickListener {
                    onNavigateClick()
                }
                .build()
        ).addAction(
            Action.Builder()
                .setTitle("通話")
                .setOnClickListener {
                    onCallClick()
                }
                .build()
        )

        // addRow returns the same builder, so paneBuilder and actionStripBuilder are one pane, and
        // rows appear in the order they are added.
        val paneBuilder = actionStripBuilder.addRow(
            Row.Builder()
                .setImage(getCarIcon(R.mipmap.mcdonalds, carContext))
                .setTitle(restaurant.name)
                .addText("地址 : ${restaurant.address}")
                .build()
        )
        paneBuilder.addRow(
            Row.Builder()
                .setImage(getCarIcon(R.mipmap.mcdonalds, carContext))
                .setTitle("營業時間 : ${restaurant.openingState.serviceTime.content}")
                .build()
        )
        // The pane is built only after both rows are added; the back header action lets the user
        // leave this screen.
        return PaneTemplate.Builder(actionStripBuilder.build()).setHeaderAction(Action.BACK).build()
    }

    private fun onNavigateClick() {
        session.navigate(restaurant.lat, restaurant.lng)
    }

    private fun onCallClick() {
        // An empty number takes the toast branch, so dial is only ever called with a non-empty
        // string.
        if (restaurant.tel.isNotEmpty()) {
            session.dial(restaurant.tel)
        } else {
            CarToast.makeText(carContext, carContext.getString(R.string.no_tel_info), CarToast.LENGTH_SHORT).show()
        }
    }
}

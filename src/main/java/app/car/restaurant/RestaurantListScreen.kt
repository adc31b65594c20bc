/*
 * Lists restaurants as browsable car rows, and a tap opens that restaurant's detail through the
 * session. The template is chosen from the loading flag and the list. While loading it shows a
 * spinner; an empty loaded list shows a no-items message; otherwise all rows go into one sectioned
 * list.
 */
package app.car.restaurant

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SectionedItemList
import androidx.car.app.model.Template
import app.car.showPoiDetail
import com.elrifen.model.poi.PromotionPoi
import com.elrifen.parkinglot.R
import com.elrifen.service.car.CarSession
import com.elrifen.util.getCarIcon

class RestaurantListScreen(carContext: CarContext,
                           private val session: CarSession,
                           private val restaurants: List<PromotionPoi>,
                           private val loading: Boolean = false) : Screen(carContext) {

    override fun onGetTemplate(): Template {
        val listItemBuilder = ItemList.Builder()
        // Rows are built even while loading, but the loading branch never attaches them to the
        // template.
        for (restaurant in restaurants) {
            // Each click listener captures its own loop item, so a tap routes to the matching
            // restaurant.
            val rowBuilder = Row.Builder()
                .setImage(getCarIcon(R.mipmap.mcdonalds, carContext))
                .setTitle(restaurant.name)
                .setBrowsable(true)
                .setOnClickListener { onRestaurantClick(restaurant) }
                .build()
            listItemBuilder.addItem(rowBuilder)
        }
        val listTemplateBuilder = ListTemplate.Builder()
            .setTitle("Back")
            .setHeaderAction(Action.BACK)
        // The placeholder shows as loading; a loaded empty list shows a no-items message
        val listTemplate = if (loading) {
            listTemplateBuilder.setLoading(true).build()
        } else if (restaurants.isEmpty()) {
            // This branch runs only when the list is empty, so its no-items message is what gets
            // shown.
            listTemplateBuilder.setLoading(false)
                .setSingleList(listItemBuilder.setNoItemsMessage("No restaurants").build()).build()
        } else {
            // All rows share one section with a blank header; for example, three restaurants give
            // one section of three rows.
            listTemplateBuilder.setLoading(false)
                .addSectionedList(SectionedItemList.create(listItemBuilder.build(), " ")).build()
        }
        return listTemplate
    }

    private fun onRestaurantClick(restaurant: PromotionPoi) {
        // The session extension decides how the detail is shown.
        session.showPoiDetail(restaurant)
    }
}

/*
 * Shows the favorite groups as a car-screen list and opens a group's parking lots through the
 * session when a row is tapped. Each onGetTemplate call rebuilds the rows from favoriteCategory.
 * An empty list produces a loading template instead of rows.
 */
package app.car.lists

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SectionedItemList
import androidx.car.app.model.Template

import app.car.showFavoriteLots

import com.elrifen.model.favorites.FavoriteGroup
import com.elrifen.parkinglot.R
import com.elrifen.service.car.CarSession
import com.elrifen.util.getCarIcon

class FavoriteCategoryScreen(
    carContext: CarContext,
    private val session: CarSession,
    private var favoriteCategory: List<FavoriteGroup>
) : Screen(carContext) {

    override fun onGetTemplate(): Template {
        val listBuilder = ItemList.Builder()
        // Each row's click listener captures its own group, so selectFavorite receives that
        // group's id rather than a position.
        favoriteCategory.forEach { favorite ->
            listBuilder.addItem(
                Row.Builder()
                    .setTitle(favorite.name)
                    .setImage(getCarIcon(R.drawable.icon_location, carContext))
                    .setBrowsable(true)
                    .setOnClickListener { selectFavorite(favorite) }
                    .build()
            )
        }

        val template = ListTemplate.Builder()
            .setTitle("Back")
            .setHeaderAction(Action.BACK)

        // An empty list counts as still loading, so the template shows the loading state with no
        // section and nothing tappable.
        val used = if (favoriteCategory.isEmpty()) {
            template.setLoading(true).build()
        } else {
            // All rows go into a single section whose header is one space.
            template.setLoading(false)
                .addSectionedList(SectionedItemList.create(listBuilder.build(), " "))
                .build()
        }

        return used
    }

    private fun selectFavorite(favorite: FavoriteGroup) = session.showFavoriteLots(favorite.id)
}

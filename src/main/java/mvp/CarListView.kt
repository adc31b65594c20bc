/*
 * View contract for displaying the user's list of cars.
 */
package mvp

import com.elrifen.BaseView
import com.elrifen.model.UserProfile

interface CarListView : BaseView {

    fun showCarList(cars: List<UserProfile.Car>)
}

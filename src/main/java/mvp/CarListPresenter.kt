/*
 * Pushes the repository's cached car list to the car list view.
 */
package mvp

import com.elrifen.BasePresenter

class CarListPresenter(view: CarListView) : BasePresenter<CarListView>(view) {

    fun refreshCarList() {
        view.showCarList(repository.carList)
    }
}

/*
 * Screen contract that PlateNumberPresenter drives: it supplies the typed plate and car type, and
 * shows messages, error codes, car details, navigation and the next-button state.
 */
package app.vehicle

import com.elrifen.BaseView
import com.elrifen.model.UserProfile

interface PlateNumberView : BaseView {

    fun getPlateNumber(): String

    fun getCarType(): String

    fun navigateToCarType()

    fun setNextEnabled(enable: Boolean)

    fun showMessage(message: String)

    fun showErrorCode(errorCode: Int)

    fun resetInput()

    fun showCarInfo(carInfo: UserProfile.Car, rentalContract: UserProfile.RentalContract?)

    fun onPlateNumberCreated()
}

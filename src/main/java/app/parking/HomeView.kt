/*
 * Screen contract that HomePresenter renders into. It covers cars and contract, payment methods
 * with an optional second list and a progress flag, parking brands, and the wallet.
 */
package app.parking

import com.elrifen.BaseView
import com.elrifen.model.CreditCard
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.model.UserProfile

interface HomeView : BaseView {

    fun showCarsAndContract(cars: List<UserProfile.Car>?, contract: UserProfile.RentalContract?)

    fun showPaymentMethods(
        paymentMethods: MutableList<CreditCard>?,
        cathayPaymentMethods: List<CreditCard>?,
        showProgress: Boolean
    )

    fun showCars(parkingSpaceBrands: List<ParkingSpaceBrand>)
    fun showWallet()
}

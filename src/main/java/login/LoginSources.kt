package login

/**
 * Where a login was asked for. An ActionParam holding one is posted sticky before login and read
 * by LoginUtils.afterLoginRedirect to send the user on.
 */
sealed class LoginSources {
    object ParkingLotLoginSource : LoginSources()
    object ReservableLoginSource : LoginSources()
    object McdLoginSource : LoginSources()
    object SAVE_PLACE : LoginSources()
    object CreditCardLoginSource : LoginSources()
    object ServicePlanLoginSource : LoginSources()
    object ReferenceUrlLoginSource : LoginSources()
    object ParkingSpaceBillsLoginSource : LoginSources()
    object ForwardedLoginSource : LoginSources()
    object DeferredLoginSource : LoginSources()
    object RelayedLoginSource : LoginSources()
    object MainPageLoginSource : LoginSources()
    object ParkingSpaceBillList : LoginSources()
    object NewCreditCard : LoginSources()
    object AddCreditCard : LoginSources()
    object PayBill : LoginSources()
}

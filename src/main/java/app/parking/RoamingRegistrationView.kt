/*
 * Callbacks the roaming registration presenter uses to report outcomes.
 */
package app.parking

import com.elrifen.BaseView

interface RoamingRegistrationView : BaseView {
    fun showRegistrationSuccess()

    fun showIdNumberError()

    fun showError(error: String)
}

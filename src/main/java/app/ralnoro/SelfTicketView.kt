/*
 * Lists what SelfTicketPresenter updates: the created ticket, the submit button, the error dialog
 * and the hidden content.
 */
package app.ralnoro

import com.elrifen.BaseView
import com.elrifen.model.ParkingOrder

interface SelfTicketView : BaseView {

    fun showTicket(ticket: ParkingOrder)

    fun setButtonEnabled(enabled: Boolean)

    fun showErrorDialog(title: String, details: String)

    fun hideContent()
}

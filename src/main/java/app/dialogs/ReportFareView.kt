/*
 * Contract for a fare-report screen: field getters used to build the request, plus feedback and
 * dismiss callbacks.
 */
package app.dialogs

import com.elrifen.BaseView

interface ReportFareView: BaseView {
    fun getPlateNumber():String
    fun getCarType():String
    fun getContactPhone():String
    fun getFareLimit():String
    fun showFareLimitError()
    fun showReportSuccess()
    fun dismiss()
}

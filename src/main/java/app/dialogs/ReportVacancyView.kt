/*
 * Declares what the vacancy report presenter needs: state changes, dismissal and entered values.
 */
package app.dialogs

import com.elrifen.BaseView

interface ReportVacancyView: BaseView {
    fun dismiss()
    fun showReportForm()
    fun showInvalidState()

    fun getIsSpaceAvailable(): Boolean
    fun getRemainingNumber(): String
    fun getTotalNumber(): String
}

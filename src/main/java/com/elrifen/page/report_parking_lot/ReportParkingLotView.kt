/*
 * Callbacks the report presenter uses to show options and flag a bad field.
 */
package com.elrifen.page.report_parking_lot

import com.elrifen.BaseView

interface ReportParkingLotView : BaseView {
    fun showReportOptions(options: List<String>)
    fun showFieldError(field: ReportParkingLotPresenter.InputField)
}

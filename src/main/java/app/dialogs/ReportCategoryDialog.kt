/*
 * Presents the report menu for one parking lot and routes each button to a report screen. Fare,
 * parking count, capture, location and abort open child dialogs through childFragmentManager, so
 * they stack above this menu; the first three receive only the lot id, while location and abort
 * get the whole lot. Others starts an activity and closes the menu; cancel just closes it.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.ReportOtherActivity
import com.elrifen.parkinglot.databinding.DialogReportCategoryBinding

class ReportCategoryDialog(private val parkingLot: ParkingLotPoi) : BaseDialogFragment<BasePresenter<BaseView>>() {
    private var binding: DialogReportCategoryBinding? = null

    override fun getLayoutResource(): Int {
        return R.layout.dialog_report_category
    }

    private fun requireBinding(): DialogReportCategoryBinding {
        return checkNotNull(binding)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter<BaseView>(this)
    }

    private fun onFareClick(view: View?) {
        // Only the lot id travels with the dialog; the menu is not dismissed and stays underneath.
        val dialog: BaseDialogFragment<ReportFarePresenter> = ReportFareDialog(parkingLot.id)
        dialog.showDialog(childFragmentManager)
    }

    private fun onTotalParkingsClick(view: View?) {
        val dialog: BaseDialogFragment<ReportVacancyPresenter> = ReportParkingsDialog(parkingLot.id)
        dialog.showDialog(childFragmentManager)
    }

    private fun onLocationClick(view: View?) {
        // Location reporting receives the full ParkingLotPoi rather than its id.
        val dialog: BaseDialogFragment<ReportLocationPresenter> = ReportLocationDialog(parkingLot)
        dialog.showDialog(childFragmentManager)
    }

    private fun onOthersClick(view: View?) {
        // The activity takes over from the menu, so the dialog dismisses itself after starting it.
        ReportOtherActivity.startActivity(view!!.context, parkingLot)
        dismiss()
    }

    private fun onCaptureClick(view: View?) {
        val dialog: BaseDialogFragment<ReportPicturePresenter> = ReportCaptureDialog(parkingLot.id)
        dialog.showDialog(childFragmentManager)
    }

    private fun onAbortClick(view: View?) {
        val sbtnReportAbort = requireBinding().sbtnReportAbort
        // The abort button view itself is handed over along with the lot.
        val dialog: BaseDialogFragment<DisableParkingPresenter> = AbortParkingDialog(parkingLot, sbtnReportAbort)
        dialog.showDialog(childFragmentManager)
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogReportCategoryBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each button maps to one handler; only others and cancel close this menu.
        super.onViewCreated(view, savedInstanceState)

        // fare
        requireBinding().btnReportFare.setOnClickListener { view -> onFareClick(view) }

        // parking number
        requireBinding().btnReportTotalParkings.setOnClickListener { view -> onTotalParkingsClick(view) }

        // location
        requireBinding().btnReportLocation.setOnClickListener { view -> onLocationClick(view) }

        // others
        requireBinding().btnReportOthers.setOnClickListener { view -> onOthersClick(view) }

        // capture
        requireBinding().btnReportCapture.setOnClickListener { view -> onCaptureClick(view) }

        // abort
        requireBinding().sbtnReportAbort.setOnClickListener { view -> onAbortClick(view) }

        // cancel
        requireBinding().btnCancel.setOnClickListener { view -> onCancelClick(view) }
    }
}

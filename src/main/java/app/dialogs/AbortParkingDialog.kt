/*
 * Shows a parking lot's name and either sends a report for that lot or puts back the switch that
 * opened the dialog. Confirm passes the lot id to `DisableParkingPresenter.reportDisableParking`.
 * The cancel button and a system cancel both uncheck the `SwitchMaterial` that was passed in. The
 * view binding exists only between `onCreateView` and `onDestroyView`.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrifen.BaseDialogFragment
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogReportAbortParkinglotBinding
import com.google.android.material.switchmaterial.SwitchMaterial

class AbortParkingDialog(private val parkingLot: ParkingLotPoi, private val switchButton: SwitchMaterial) : BaseDialogFragment<DisableParkingPresenter>(), DismissableView {
  private var _binding: DialogReportAbortParkinglotBinding? = null
  /**
   * Using this before `onCreateView` or after `onDestroyView` throws, because `_binding` is null
   * at those times.
   */
  private val binding get() = _binding!!

  override fun getLayoutResource(): Int = R.layout.dialog_report_abort_parkinglot

  override fun createPresenter() = DisableParkingPresenter(this)

  override fun onCreateView(inflater: LayoutInflater, rootView: ViewGroup?, savedInstanceState: Bundle?): View? {
    _binding = DialogReportAbortParkinglotBinding.inflate(inflater, rootView, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Taps outside the dialog no longer close it, but the back key still cancels it, and
    // `onCancel` below handles that case.
    dialog?.setCanceledOnTouchOutside(false)

    binding.dialogReportAbortParkingTitle.text = parkingLot.name
    binding.dialogReportAbortParkingBtnCancel.setOnClickListener { onCancelClick(it) }
    binding.dialogReportAbortParkingBtnConfirm.setOnClickListener { onConfirmClick(it) }
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // A system cancel resets the switch in the same way as the cancel button, so both ways out
    // leave it unchecked.
    switchButton.isChecked = false
  }

  private fun onCancelClick(v: View) {
    switchButton.isChecked = false
    dismiss()
  }

  private fun onConfirmClick(v: View) {
    // Confirm does not dismiss the dialog or change the switch here.
    presenter.reportDisableParking(parkingLot.id)
  }
}

/*
 * Lets the user fill four text fields and submit a fare report for the record named by the
 * constructor's id. The dialog serves as the ReportFareView for a ReportFarePresenter. Each field
 * edit asks the presenter to re-evaluate the submit state, and the presenter reads the fields back
 * through the four getters. It answers with showReportSuccess or showFareLimitError, which disable
 * or enable the report button. Tapping report passes the id to presenter.reportFare, and each
 * field has a clear button whose icon shows whether the field holds text.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui2.addAfterTextChangedListener
import com.elrifen.BaseDialogFragment
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogReportFareBinding

class ReportFareDialog(private val id: String) : BaseDialogFragment<ReportFarePresenter>(),
    ReportFareView {
    private var _binding: DialogReportFareBinding? = null
    private val binding get() = _binding!!
    override fun getLayoutResource(): Int = R.layout.dialog_report_fare

    override fun createPresenter(): ReportFarePresenter = ReportFarePresenter(this)

    /**
     * Each getter reads its field live through binding, so it works only while the view exists.
     */
    override fun getCarType(): String = binding.reportUnitEditText.text.toString()
    override fun getPlateNumber(): String = binding.reportFareEdiText.text.toString()
    override fun getFareLimit(): String = binding.reportFareLimitEdiText.text.toString()
    override fun getContactPhone(): String = binding.reportFareDesc.text.toString()

    /**
     * Greys the report button with the title colour and disables it; showFareLimitError restores
     * the blue colour and re-enables it.
     */
    override fun showReportSuccess() {
        binding.btnReportReport.setTextColor(ContextCompat.getColor(requireContext(), R.color.title))
        binding.btnReportReport.isEnabled = false
    }

    override fun showFareLimitError() {
        binding.btnReportReport.setTextColor(ContextCompat.getColor(requireContext(), R.color.pk_blue))
        binding.btnReportReport.isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogReportFareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.reportUnitEditText.addAfterTextChangedListener {
            presenter.updateSubmitState()
            // Elvis binds tighter than <, so null or empty text (length 0 < 1) shows the edit
            // icon, while "A" (1, not < 1) shows the x.
            binding.reportUnitCancel.setImageResource(if (it?.length ?: 0 < 1) R.mipmap.icon_report_dialog_edit else R.drawable.btn_report_dialog_x)
        }
        binding.reportFareEdiText.addAfterTextChangedListener {
            presenter.updateSubmitState()
            binding.reportFareCancel.setImageResource(if (it?.length ?: 0 < 1) R.mipmap.icon_report_dialog_edit else R.drawable.btn_report_dialog_x)
        }
        binding.reportFareLimitEdiText.addAfterTextChangedListener {
            presenter.updateSubmitState()
            binding.reportFareLimitCancel.setImageResource(if (it?.length ?: 0 < 1) R.mipmap.icon_report_dialog_edit else R.drawable.btn_report_dialog_x)
        }
        binding.reportFareDesc.addAfterTextChangedListener {
            presenter.updateSubmitState()
            binding.reportFareDescCancel.setImageResource(if (it?.length ?: 0 < 1) R.mipmap.icon_report_dialog_edit else R.drawable.btn_report_dialog_x)
        }

        binding.btnReportCancel.setOnClickListener { dismiss() }
        binding.btnReportReport.setOnClickListener { presenter.reportFare(id) }
        // Clearing a field fires its listener above, which swaps the icon back and refreshes the
        // submit state.
        binding.reportUnitCancel.setOnClickListener { binding.reportUnitEditText.setText("") }
        binding.reportFareCancel.setOnClickListener { binding.reportFareEdiText.setText("") }
        binding.reportFareLimitCancel.setOnClickListener { binding.reportFareLimitEdiText.setText("") }
        binding.reportFareDescCancel.setOnClickListener { binding.reportFareDesc.setText("") }
    }
}

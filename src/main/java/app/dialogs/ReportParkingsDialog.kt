/*
 * Collects a lot's total spaces, remaining spaces and an availability switch, and lets the
 * presenter decide when the report button is usable and send the report for the given id. Every
 * edit in either field and every toggle of the switch calls refreshVacancyState, and the presenter
 * reads the inputs back through the three getter methods. The binding lives only between
 * onCreateView and onDestroyView.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.elrifen.BaseDialogFragment
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogReportTotalParkingsBinding
import app.ui2.addAfterTextChangedListener

class ReportParkingsDialog(private val id: String) : BaseDialogFragment<ReportVacancyPresenter>(), ReportVacancyView {
    override fun getLayoutResource(): Int = R.layout.dialog_report_total_parkings
    private var binding: DialogReportTotalParkingsBinding? = null
    private val b get() = binding!!

    override fun createPresenter(): ReportVacancyPresenter = ReportVacancyPresenter(this)

    /**
     * The getters hand back raw view state; the two counts come back as unparsed text, possibly
     * empty.
     */
    override fun getIsSpaceAvailable(): Boolean = b.reportTotalParkingsSbtn.isChecked

    override fun getRemainingNumber(): String = b.reportTotalParkingsLotCurrentEt.text.toString()

    override fun getTotalNumber(): String = b.reportTotalParkingsLotTotalEt.text.toString()

    /**
     * Enables the report button and colors it pk_blue; showReportForm below does the opposite,
     * disabling it with the title color.
     */
    override fun showInvalidState() {
        b.btnReportReport.setTextColor(ContextCompat.getColor(requireContext(), R.color.pk_blue))
        b.btnReportReport.isEnabled = true
    }

    override fun showReportForm() {
        b.btnReportReport.setTextColor(ContextCompat.getColor(requireContext(), R.color.title))
        b.btnReportReport.isEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogReportTotalParkingsBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.reportTotalParkingsLotTotalEt.addAfterTextChangedListener {
            presenter.refreshVacancyState()
            // An empty field shows the edit icon and any text shows the X icon; typing "12", for
            // example, swaps to the X.
            b.reportTotalParkingsLotTotalCancel.setImageResource(
                if ((it?.length ?: 0) < 1) R.mipmap.icon_report_dialog_edit else R.drawable.btn_report_dialog_x
            )
        }
        b.reportTotalParkingsLotCurrentEt.addAfterTextChangedListener {
            presenter.refreshVacancyState()
            b.reportTotalParkingsLotCurrentCancel.setImageResource(
                if ((it?.length ?: 0) < 1) R.mipmap.icon_report_dialog_edit else R.drawable.btn_report_dialog_x
            )
        }
        b.reportTotalParkingsSbtn.setOnCheckedChangeListener { _, _ -> presenter.refreshVacancyState() }
        // Clearing the text fires the after-text listener above, which refreshes the presenter's
        // state and puts the edit icon back.
        b.reportTotalParkingsLotTotalCancel.setOnClickListener {
            b.reportTotalParkingsLotTotalEt.setText("")
        }
        b.reportTotalParkingsLotCurrentCancel.setOnClickListener {
            b.reportTotalParkingsLotCurrentEt.setText("")
        }
        b.btnReportCancel.setOnClickListener { dismiss() }
        b.btnReportReport.setOnClickListener {
            presenter.reportVacancy(id)
        }
    }
}

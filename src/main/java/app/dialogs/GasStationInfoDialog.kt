/*
 * Dialog fragment that shows one gas station's name and a flattened detail text. It has buttons to
 * share the station, navigate to its coordinates, run a caller-supplied gas-type change, or close.
 * The station comes in through the constructor, not through fragment arguments. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrifen.BasePresenter
import com.elrifen.BaseDialogFragment
import com.elrifen.BaseView
import com.elrifen.model.poi.GasStationPoi
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogFragmentGasInfoBinding
import com.elrifen.util.IntentUtil

/**
 * 顯示[gasStation]名稱與詳細資訊
 * [changeGasTypeAction] 更換油品種類時執行
 */
class GasStationInfoDialog(private val gasStation: GasStationPoi
) : BaseDialogFragment<BasePresenter<BaseView>>() {

    private var _binding: DialogFragmentGasInfoBinding? = null
    /**
     * Throws if read after onDestroyView has set _binding to null.
     */
    private val binding get() = _binding!!

    /**
     * No-op by default; callers replace it before the button is tapped. The dialog stays open
     * after running it.
     */
    var changeGasTypeAction: () -> Unit = {}

    override fun getLayoutResource(): Int = R.layout.dialog_fragment_gas_info

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter<BaseView>(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = DialogFragmentGasInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.txtTitle.text = gasStation.name
        binding.txtContent.text = buildDetailText()
        binding.buttonShareGasStation.setOnClickListener { onShareClick(it) }
        binding.buttonNavigate.setOnClickListener { onNavigateClick(it) }
        binding.buttonChangeGasType.setOnClickListener { onChangeGasTypeClick(it) }
        binding.buttonCancel.setOnClickListener { onCancelClick(it) }

    }

    /**
     * detailInfo is a list of rows whose cells are appended with no separator, and a newline
     * follows cell index 1 of every row except the last. For example,
     * [["Hours","24h"],["Tel","123"]] gives "Hours24h\nTel123". A row with fewer than two cells
     * gets no newline after it.
     */
    private fun buildDetailText(): String {
        val sb = StringBuilder()
        for (i in gasStation.detailInfo.indices) {
            for (j in gasStation.detailInfo[i].indices) {
                sb.append(gasStation.detailInfo[i][j])
                sb.append(if (j == 1 && i != gasStation.detailInfo.size - 1) '\n' else "")
            }
        }
        return sb.toString()
    }

    private fun onShareClick(view: View) {
        // Constructing GasStationShare is the whole share action; the instance is not kept.
        GasStationShare(view.context, gasStation)
    }

    private fun onNavigateClick(view: View) {
        IntentUtil.openNavigation(view.context, gasStation.lat, gasStation.lng)
        // The dialog closes only after the navigation intent has been started.
        dismiss()
    }

    private fun onChangeGasTypeClick(view: View) {
        changeGasTypeAction()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}

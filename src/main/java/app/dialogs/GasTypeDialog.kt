/*
 * Lets the user pick one of four fuel types, marks the chosen one with an image and saves the
 * choice through PoiRepository on submit. The repository is created in onCreate. onViewCreated
 * collects the four marker images, attaches click handlers and preselects whatever type was stored
 * before. Each click sets gasType and calls selectGasImage, which hides every marker except the
 * chosen one. Submit refuses an empty choice; otherwise it shows a success toast dialog, saves the
 * type, runs the submit callback and dismisses, and the dismiss callback runs on every dismissal.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogFragmentGasBinding
import com.elrifen.repositories.PoiRepository

class GasTypeDialog : BaseDialogFragment<BasePresenter<BaseView>>() {
    private var binding: DialogFragmentGasBinding? = null
    private lateinit var repository: PoiRepository
    /**
     * Filled in onViewCreated; selectGasImage hides every image in this list before showing the
     * selected one.
     */
    private val imageViews: MutableList<ImageView> = mutableListOf()

    /**
     * Empty means nothing has been chosen yet, and submit checks for exactly this value.
     */
    private var gasType: String = ""

    /**
     * Both callbacks do nothing until the host sets them.
     */
    private var onDismissAction: () -> Unit = {}
    private var onSubmitAction: () -> Unit = {}

    override fun getLayoutResource(): Int = R.layout.dialog_fragment_gas

    override fun createPresenter() = BasePresenter<BaseView>(this)

    private fun requireBinding(): DialogFragmentGasBinding = binding!!

    private fun onGasoline92Click(view: View) {
        gasType = "gasoline92"
        selectGasImage(requireBinding().imageGasoline92)
    }

    private fun onGasoline95Click(view: View) {
        gasType = "gasoline95"
        selectGasImage(requireBinding().imageGasoline95)
    }

    private fun onGasoline98Click(view: View) {
        gasType = "gasoline98"
        selectGasImage(requireBinding().imageGasoline98)
    }

    private fun onDieselClick(view: View) {
        gasType = "diesel"
        selectGasImage(requireBinding().imageDiesel)
    }

    private fun onSubmitClick(view: View) {
        // Example: opening the dialog with no stored type and tapping submit shows the error toast
        // and keeps the dialog open.
        if (gasType == "") {
            showToast(R.string.Gas_Choose_Error_Empty)
        } else {
            val text = getString(R.string.Gas_Choose_Success_Choose)
            // The toast dialog goes on the parent manager, not this dialog's own child manager.
            ReportSuccessToastDialog(text).showDialog(this.parentFragmentManager)
            repository.saveGasType(gasType)
            // Runs before dismiss, so onDismissAction fires after onSubmitAction on a successful
            // submit.
            onSubmitAction()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = PoiRepository(getContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentGasBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the superclass handles the dismissal, for submit and for any other way the
        // dialog is dismissed.
        onDismissAction()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps no longer close the dialog, so the user leaves it through
        // submit.
        setCancelable(false)
        imageViews.add(requireBinding().imageGasoline92)
        imageViews.add(requireBinding().imageGasoline95)
        imageViews.add(requireBinding().imageGasoline98)
        imageViews.add(requireBinding().imageDiesel)
        view.findViewById<View>(R.id.gasoline92).setOnClickListener { onGasoline92Click(it) }
        view.findViewById<View>(R.id.gasoline95).setOnClickListener { onGasoline95Click(it) }
        view.findViewById<View>(R.id.gasoline98).setOnClickListener { onGasoline98Click(it) }
        view.findViewById<View>(R.id.diesel).setOnClickListener { onDieselClick(it) }

        // Restore the previously saved gas type
        when (repository.fetchGasType()) {
            "gasoline92" -> {
                // A stored value outside these four strings leaves gasType empty and shows no
                // marker, so submit refuses until the user picks one.
                gasType = "gasoline92"
                selectGasImage(requireBinding().imageGasoline92)
            }
            "gasoline95" -> {
                gasType = "gasoline95"
                selectGasImage(requireBinding().imageGasoline95)
            }
            "gasoline98" -> {
                gasType = "gasoline98"
                selectGasImage(requireBinding().imageGasoline98)
            }
            "diesel" -> {
                gasType = "diesel"
                selectGasImage(requireBinding().imageDiesel)
            }
        }
        requireBinding().txtSubmit.setOnClickListener { onSubmitClick(it) }
    }

    fun setOnDismissAction(action: () -> Unit) {
        onDismissAction = action
    }

    fun setOnSubmitAction(action: () -> Unit) {
        onSubmitAction = action
    }

    private fun selectGasImage(view: ImageView) {
        for (view  in imageViews) {
            view.visibility = View.GONE
        }
        view.visibility = View.VISIBLE
        // The submit text turns blue on the first selection, including a restored one, and nothing
        // here resets it.
        requireBinding().txtSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.pk_blue))
    }

    companion object {
    }
}

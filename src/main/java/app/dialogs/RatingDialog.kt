/*
 * Shows a three-button rating prompt in which each button runs the action supplied for it and then
 * dismisses the dialog. The actions default to no-ops, so a caller sets only the ones it needs
 * through the setters, before any button is tapped.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogRatingBinding

class RatingDialog : BaseDialogFragment<BasePresenter<BaseView>>() {
    private var _binding: DialogRatingBinding? = null
    private val binding get() = _binding!!
    override fun getLayoutResource(): Int = R.layout.dialog_rating

    /**
     * Replaced by the setters; an action left unset makes its button only close the dialog.
     */
    private var onUsAction: () -> Unit = {}
    private var onDoneAction: () -> Unit = {}
    private var onNextAction: () -> Unit = {}

    fun setUsCallback(callback: () -> Unit) {
        onUsAction = callback
    }

    fun setDoneCallback(callback: () -> Unit) {
        onDoneAction = callback
    }

    fun setNextCallback(callback: () -> Unit) {
        onNextAction = callback
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because DialogFragment reads its style when it builds the dialog, which
        // happens after this call.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each action runs before dismiss is requested.
        binding.buttonRatingUs.setOnClickListener {
            onUsAction()
            dismiss()
        }
        binding.buttonDone.setOnClickListener {
            onDoneAction()
            dismiss()
        }
        binding.buttonNext.setOnClickListener {
            onNextAction()
            dismiss()
        }
    }
}

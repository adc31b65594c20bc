/*
 * Lets the user type a space number for one parking section, and enables confirmation only when
 * the number matches a chargeable space. The section comes from arguments set by the companion
 * factory and is read in onCreate. Each text change checks the input again, stores the match in
 * space, and updates the alert and the confirm button. Confirming passes space to onSpaceSelected
 * without dismissing the dialog, while every dismissal runs onCancelCallback.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui2.makeClickable
import app.ui2.setSpannableText
import app.ui2.addAfterTextChangedListener
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import streetparking.ParkingSection
import streetparking.ParkingSpace
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogSelfTicketChooserBinding
import android.text.SpannableString

class SelfTicketChooserDialog : BaseDialogFragment<BasePresenter<BaseView>>() {
    override fun getLayoutResource(): Int = R.layout.dialog_self_ticket_chooser

    companion object {
        fun create(parkingSection: ParkingSection): SelfTicketChooserDialog {
            val dialog = SelfTicketChooserDialog()
            dialog.arguments = Bundle().apply {
                putSerializable(PARKING_SECTION, parkingSection)
            }
            return dialog
        }

        private const val PARKING_SECTION = "parking_section"
    }

    private var binding: DialogSelfTicketChooserBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it at any other time throws.
     */
    private val requiredBinding: DialogSelfTicketChooserBinding get() = binding!!

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    /**
     * Set by the caller; the dialog does not dismiss itself after calling it.
     */
    var onSpaceSelected: (ParkingSpace) -> Unit = { _ -> }

    var onCancelCallback: () -> Unit = {}

    /**
     * Runs the cancel callback before the base dismissal handling, for cancel clicks and any other
     * dismissal alike.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onCancelCallback()
        super.onDismiss(dialog)
    }

    private lateinit var parkingSection: ParkingSection
    /**
     * Assigned only on the branch that enables the confirm button; a later invalid edit disables
     * the button but leaves the previous match stored here.
     */
    private lateinit var space: ParkingSpace

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        parkingSection = requireArguments().getSerializable(PARKING_SECTION) as ParkingSection
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSelfTicketChooserBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requiredBinding.title.also {
            it.text = parkingSection.name
        }

        requiredBinding.txtNotice.apply {
            val message = buildNoticeText()
            this.setSpannableText(message)
        }

        // SpaceNumberFilter runs first, and then the length filter caps the field at 9 characters.
        val filters = Array<InputFilter>(2) {
            if (it == 0) {
                SpaceNumberFilter()
            } else {
                InputFilter.LengthFilter(9)
            }
        }

        requiredBinding.editNumber.filters = filters

        requiredBinding.cancelButton.setOnClickListener {
            onCancelClick()
        }

        // Each edit first hides the alert and disables confirm, so blank input ends in that reset
        // state.
        requiredBinding.editNumber.addAfterTextChangedListener {
            requiredBinding.alert.visibility = View.INVISIBLE
            requiredBinding.confirmButton.isEnabled = false
            val input = requiredBinding.editNumber.text.toString()
            if (!input.isBlank()) {
                run {
                    // Compares the trimmed input exactly with each spaceNumber and takes the first
                    // match; if " 12" is pasted, "12" is what gets compared.
                    val candidate = parkingSection.spaces.find { input.trim() == it.spaceNumber }
                    // An unknown number and a non-chargeable space each show their own alert text,
                    // and both keep confirm disabled.
                    if (candidate == null) {
                        requiredBinding.also {
                            it.alert.visibility = View.VISIBLE
                            it.alert.text = getString(R.string.self_parking_space_chooser_no_space)
                        }
                    } else if (!candidate.isChargeable) {
                        requiredBinding.also {
                            it.alert.visibility = View.VISIBLE
                            it.alert.text = getString(R.string.self_parking_space_chooser_not_support)
                        }
                    } else {
                        space = candidate
                        requiredBinding.confirmButton.isEnabled = true
                    }
                }
            }
            // The button's text color follows the enabled state set above.
            requiredBinding.confirmButton.also {
                it.setTextColor(ContextCompat.getColor(it.context, if (it.isEnabled) R.color.pk_blue2 else R.color.light_gray3))
            }
        }

        requiredBinding.confirmButton.setOnClickListener {
            onConfirmClick()
        }
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onConfirmClick() {
        onSpaceSelected(space)
    }

    private fun buildNoticeText(): SpannableString {
        val message = requireContext().getString(R.string.self_parking_space_chooser_notice)
        val blueColor = ContextCompat.getColor(requireContext(), R.color.btn_text_blue)
        val ms = SpannableString(message)
        // Colors the first four characters of the notice string blue and gives them a click
        // handler that does nothing.
        ms.makeClickable(message.substring(0, 4), {}, blueColor, blueColor, false)
        return ms
    }

    // Drops typed spaces and line breaks from the space number input
    private class SpaceNumberFilter() : InputFilter {
        /**
         * Returns an empty string to drop the insertion only when the whole inserted text is a
         * single space or a single newline. Returning null keeps the input unchanged, so pasted
         * text with spaces inside it still gets through.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            return if (start < end && (source.toString() == " " || source.toString() == "\n")) {
                ""
            } else {
                null
            }
        }
    }
}

/*
 * Offers a single-choice list in a dialog that shows itself as soon as it is constructed. One row
 * is inflated per item; tapping a row clears every row, marks the tapped one and records its
 * label, except that the last row opens a text field whose typed text becomes the choice. Confirm
 * stays disabled while the recorded text is blank and, when pressed, passes that text to
 * onItemSelected before dismissing.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogChoiceBinding
import com.elrifen.util.KeyboardUtil
import app.ui2.addAfterTextChangedListener

class ChoiceDialog(manager: FragmentManager, private val title: String, private val items: Array<String>) : DialogFragment() {
    private var binding: DialogChoiceBinding? = null

    /**
     * Holds either the tapped item's label or the typed text of the last row; blank means nothing
     * valid is chosen.
     */
    private var selectedText = ""

    var onItemSelected: (String) -> Unit = {}

    /**
     * Showing happens in the constructor, so callers only need to assign onItemSelected
     * afterwards; it is read on confirm.
     */
    init {
        show(manager, ChoiceDialog::class.java.simpleName)
    }

    private fun requireBinding(): DialogChoiceBinding {
        return checkNotNull(binding)
    }

    /**
     * A whitespace-only entry keeps confirm disabled and grey.
     */
    private fun updateConfirmState() {
        requireBinding().tvConfirm.isEnabled = selectedText.isNotBlank()
        requireBinding().tvConfirm.setTextColor(ContextCompat.getColor(requireBinding().tvConfirm.context, if (requireBinding().tvConfirm.isEnabled) R.color.pk_blue2 else R.color.light_gray3))
    }

    /**
     * Resetting all rows before marking one keeps at most one row selected and at most one text
     * field visible.
     */
    private fun clearSelections() {
        for (i in 0 until requireBinding().llContent.childCount) {
            val item = requireBinding().llContent.getChildAt(i)
            val checkBox: ImageView = item.findViewById(R.id.imgCheckBox)
            val edOther: EditText = item.findViewById(R.id.edOther)
            checkBox.setImageResource(R.mipmap.radiobutton_default)
            edOther.visibility = View.GONE
        }
    }

    private fun onItemClick(checkBox: ImageView, i: Int, edOther: EditText, v: View?) {
        clearSelections()
        checkBox.setImageResource(R.mipmap.radiobutton_on_orange)
        // With three items, tapping index 2 shows the text field and keyboard and takes whatever
        // is already typed, possibly empty; tapping index 0 hides the keyboard and takes items[0].
        if (i == items.size - 1) {
            edOther.visibility = View.VISIBLE
            KeyboardUtil.showKeyboard(edOther)
        } else {
            KeyboardUtil.hideKeyboard(edOther)
        }
        selectedText = if (i != items.size - 1) items[i] else edOther.text.toString()
        updateConfirmState()
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onConfirmClick(view: View?) {
        onItemSelected.invoke(selectedText)

        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogChoiceBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().tvTitle.text = title
        for (i in items.indices) {
            val item = View.inflate(context, R.layout.item_choice, null)
            val checkBox: ImageView = item.findViewById(R.id.imgCheckBox)
            val tvTitle: TextView = item.findViewById(R.id.tvTitle)
            val edOther: EditText = item.findViewById(R.id.edOther)
            tvTitle.text = items[i]
            // Every row gets this watcher, but only the last row's field is ever shown, so typing
            // there keeps selectedText current.
            edOther.addAfterTextChangedListener {
                selectedText = edOther.text.toString()
                updateConfirmState()
            }
            item.setOnClickListener { onItemClick(checkBox, i, edOther, it) }
            requireBinding().llContent.addView(item)
        }
        requireBinding().tvCancel.setOnClickListener { onCancelClick(it) }
        requireBinding().tvConfirm.setOnClickListener { onConfirmClick(it) }
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_bg_corner_white)
    }
}

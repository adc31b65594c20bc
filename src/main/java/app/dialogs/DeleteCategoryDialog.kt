/*
 * Asks the user to confirm deleting a category and reports the answer through a listener.
 * newInstance packs the category id and a flag into the arguments, onCreate reads them back, and
 * onViewCreated wires the buttons once the binding exists. Confirm passes the id and the checkbox
 * state to the listener and then dismisses, while cancel only dismisses.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogFavoriteCateoryDeleteBinding

/**
 * 刪除分類確認彈窗
 */
class DeleteCategoryDialog : BaseDialogFragment<BasePresenter<BaseView>>() {
    private var binding: DialogFavoriteCateoryDeleteBinding? = null
    private var listener: OnConfirmListener? = null
    /**
     * Controls whether the checkbox is made visible; it stays false unless the arguments carry the
     * flag.
     */
    private var keepOption: Boolean = false
    private var categoryId = ""

    override fun getLayoutResource(): Int = R.layout.dialog_favorite_cateory_delete

    override fun createPresenter() = BasePresenter<BaseView>(this)

    /**
     * Throws if called outside the span between onCreateView and onDestroyView, because the
     * binding is cleared when the view is destroyed.
     */
    private fun requireBinding(): DialogFavoriteCateoryDeleteBinding = binding!!

    private fun onConfirmClick(view: View) {
        // The checkbox state is read even when the checkbox was never made visible. With no
        // listener set, the dialog still closes.
        listener?.onConfirm(categoryId, requireBinding().checkbox.isChecked)
        dismiss()
    }

    private fun onCancelClick(view: View) = dismiss()

    fun setOnConfirmListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the argument is missing, so the dialog must be built through
        // newInstance.
        categoryId = requireArguments().getString("category_id") as String
        keepOption = requireArguments().getBoolean("show_keep", keepOption)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFavoriteCateoryDeleteBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The checkbox is only ever made visible here and never hidden, so its default visibility
        // comes from the layout.
        if (keepOption) requireBinding().checkbox.visibility = View.VISIBLE
        requireBinding().title.setText(R.string.favorite_category_delete_title)
        requireBinding().txtConfirm.setOnClickListener { onConfirmClick(it) }
        requireBinding().txtCancle.setOnClickListener { onCancelClick(it) }
    }

    interface OnConfirmListener {
        fun onConfirm(categoryId: String, keepPoi: Boolean)
    }

    companion object
    {
        fun newInstance(categoryId: String, keepOption: Boolean): DeleteCategoryDialog = DeleteCategoryDialog().apply {
            arguments = Bundle().apply {
                putString("category_id", categoryId)
                putBoolean("show_keep", keepOption)
            }
        }
    }
}

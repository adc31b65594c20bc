/*
 * Collects a category name in a dialog and hands it to a Listener, either as a new category or as
 * a rename of an existing one. The factory stores the mode, id and name in the fragment arguments.
 * onCreate copies them into fields, and onViewCreated uses the mode to pick the title and prefill
 * the name field. The confirm button forwards the typed text only when it is non-empty and then
 * dismisses, while cancel just dismisses. A listener left unset through setListener means the
 * result is silently dropped.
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
import com.elrifen.parkinglot.databinding.DialogFavoriteCateoryEditBinding

class FavoriteCategoryEditDialog : BaseDialogFragment<BasePresenter<BaseView>>() {
    /**
     * onCategoryEdited carries the id given to newInstance, while onCategoryAdded receives only
     * the typed name.
     */
    interface Listener {
        fun onCategoryAdded(categoryName: String)
        fun onCategoryEdited(categoryId: String, categoryName: String)
    }

    private var _binding: DialogFavoriteCateoryEditBinding? = null
    /**
     * Throws unless used between onCreateView and onDestroyView, while _binding holds the inflated
     * layout.
     */
    private val binding get() = _binding!!
    override fun getLayoutResource(): Int = R.layout.dialog_favorite_cateory_edit
    private var isEditMode = false
    private var categoryName = ""
    private var categoryId = ""
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    companion object FACTORY {
        fun newInstance(
            isEditMode: Boolean,
            categoryId: String,
            categoryName: String
        ): FavoriteCategoryEditDialog {
            val args = Bundle()
            args.putBoolean("is_edit_mode", isEditMode)
            args.putString("category_name", categoryName)
            args.putString("category_id", categoryId)
            val fragment = FavoriteCategoryEditDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isEditMode = requireArguments().getBoolean("is_edit_mode", isEditMode)
        // These casts succeed for dialogs built by newInstance, which always puts both strings;
        // arguments lacking those keys make them throw.
        categoryName = requireArguments().getString("category_name") as String
        categoryId = requireArguments().getString("category_id") as String
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFavoriteCateoryEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isEditMode) {
            binding.title.setText(R.string.favorite_category_edit_title)
            binding.editName.setText(categoryName)
            // Only edit mode relabels the confirm button; add mode keeps whatever text the layout
            // gives it.
            binding.txtEdit.setText(R.string.ok)
        } else {
            binding.title.setText(R.string.favorite_category_add_title)
        }

        binding.txtEdit.setOnClickListener {
            // Any non-empty text passes, even spaces alone; on empty text the click does nothing
            // and the dialog stays open.
            if (binding.editName.text.toString().length > 0) {
                if (isEditMode) {
                    listener?.onCategoryEdited(categoryId, binding.editName.text.toString())
                } else {
                    listener?.onCategoryAdded(binding.editName.text.toString())
                }
                dismiss()
            }
        }
        binding.txtCancle.setOnClickListener { dismiss() }
    }
}

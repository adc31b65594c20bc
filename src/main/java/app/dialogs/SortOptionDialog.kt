/*
 * Lets the user pick one of two sort keys, "created_at_asc" or "name_asc", and reports the choice
 * to a listener. The current key arrives through the "sort_by" argument and preselects its radio
 * button. Tapping either button reports that key if the button is checked, then always dismisses
 * the dialog.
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
import com.elrifen.parkinglot.databinding.DialogFavoriteCateorySortBinding

class SortOptionDialog : BaseDialogFragment<BasePresenter<BaseView>>() {

  private var _binding: DialogFavoriteCateorySortBinding? = null
  private val binding get() = _binding!!

  private val sortByTimeKey = "created_at_asc"
  private val sortByNameKey = "name_asc"

  /**
   * This is set only through `setOnSortSelectedListener`. While it is null, a tap only dismisses
   * the dialog.
   */
  private var selectedListener: SortSelectedListener? = null
  private var sortBy: String = ""

  override fun getLayoutResource(): Int = R.layout.dialog_favorite_cateory_sort

  override fun createPresenter(): BasePresenter<BaseView> = BasePresenter(this)

  fun setOnSortSelectedListener(listener: SortSelectedListener?) {
    selectedListener = listener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This throws if the fragment was built without arguments or without a "sort_by" string, so
    // create it with `newInstance`.
    sortBy = requireArguments().getString("sort_by") as String
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    rootView: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = DialogFavoriteCateorySortBinding.inflate(inflater, rootView, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Any value other than the time key preselects the name option.
    if (sortBy == sortByTimeKey) {
      binding.rbSortByTime.isChecked = true
    } else {
      binding.rbSortByName.isChecked = true
    }
    binding.rbSortByTime.setOnClickListener { onSortByTimeClick(it) }
    binding.rbSortByName.setOnClickListener { onSortByNameClick(it) }
  }

  private fun onSortByTimeClick(v: View) {
    // This reads the checked state after the tap has been applied.
    if (binding.rbSortByTime.isChecked) {
      selectedListener?.onSortSelected(sortByTimeKey)
    }
    dismiss()
  }

  private fun onSortByNameClick(v: View) {
    if (binding.rbSortByName.isChecked) {
      selectedListener?.onSortSelected(sortByNameKey)
    }
    dismiss()
  }

  companion object SortOptionDialogFactory {
    /**
     * The key stored here is read back in `onCreate`.
     */
    fun newInstance(sort_by: String) = SortOptionDialog().apply {
      arguments = Bundle().apply {
        putString("sort_by", sort_by)
      }
    }
  }

  /**
   * Receives exactly the key of the tapped option, one of the two private key values above.
   */
  interface SortSelectedListener {
    fun onSortSelected(sortBy:String)
  }
}

/*
 * Runs a search screen where debounced edits in a text box drive a presenter, which answers
 * through view callbacks with history or autocomplete places shown by SearchAdapter. The search
 * box's cursor visibility serves as the "list open" flag: showSearchList and hideSearchList set
 * it, and onQueryChanged reads it to choose between querying and showing the microphone panel. To
 * save a place as a favourite, a logged-in user's place is cached in the presenter, a category
 * picker is launched, and onActivityResult saves the cached place with the chosen category. Voice
 * input, place selection and clearing are forwarded to a MainActivity host when there is one.
 */
package com.elrifen.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrifen.BaseFragment
import com.elrifen.model.favorites.FavoritePoi
import com.elrifen.page.my_favorites.FavoriteCategoryActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentSearchBinding
import com.elrifen.util.KeyboardUtil
import com.elrifen.util.RxView
import app.parkinglot.view.ListDividerDecoration
import app.dialogs.ReportSuccessToastDialog
import java.util.concurrent.TimeUnit
import util.CollectionUtils
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchFragment : BaseFragment<SearchPresenter>(), SearchView {

    /**
     * Set in onCreateView and nulled in onDestroyView, so binding throws if it is used outside the
     * view's lifetime, for example if setSearchEvent runs before the view is inflated.
     */
    private var _binding: FragmentSearchBinding? = null
    private val binding get() = _binding!!
    /**
     * One-shot flag set by setSearchEvent and cleared in showAutoPlace once the first autocomplete
     * result has been opened.
     */
    private var openFirst = false
    /**
     * Last place tapped, deleted or saved from the list; it must be assigned before
     * showCategoryPicker reads it, or lateinit throws.
     */
    private lateinit var mPlace: Place
    private lateinit var adapter: SearchAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setUpSearch()
    }

    private fun init() {
        binding.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = SearchAdapter(context())
        adapter.onOptionClickListener = mOptionClickListener
        binding.recyclerView?.adapter = adapter
        binding.recyclerView?.addItemDecoration(
            ListDividerDecoration(context(), LinearLayoutManager.VERTICAL)
        )
        // The list is made visible here only if the new adapter already has rows; otherwise it
        // stays hidden until a query or history result shows it.
        if (adapter.itemCount > 0) {
            binding.recyclerView?.visibility = View.VISIBLE
        }
        binding.iconMicrophone?.setOnClickListener {
            presenter.logVoiceTapped()
            // With any other host activity, a microphone tap is only logged.
            if (activity is MainActivity) {
                (activity as MainActivity).onVoiceRecognizeClick()
            }
        }
        binding.editSearch?.clearFocus()
        // The focus flag is ignored, so both gaining and losing focus are logged.
        binding.editSearch?.setOnFocusChangeListener { _, _ ->
            presenter.logInputTapped()
        }
    }

    private val mOptionClickListener = object : SearchAdapter.OnOptionClickListener {
        override fun onItemClick(place: Place, isAutoPlace: Boolean) {
            mPlace = place
            // The cast relies on the adapter passing an AutoPlace whenever the flag is true; any
            // other Place would throw ClassCastException.
            if (isAutoPlace) {
                val autoPlace = place as AutoPlace
                presenter.onAutoPlaceClick(autoPlace)
            } else {
                onPlaceClick(place)
            }
        }

        override fun onDelete(place: Place) {
            mPlace = place
            presenter.onDeletePlace(place.id)
        }

        // When logged out, nothing is picked: autocomplete places get their detail fetched and
        // history places are cached by the presenter instead.
        override fun onSave(place: Place, isAutoPlace: Boolean) {
            if (presenter.isLoggedIn) {
                mPlace = place
                showCategoryPicker(isAutoPlace)
            } else if (isAutoPlace) {
                presenter.fetchPlaceDetail(place)
            } else {
                presenter.onCachePlace(place)
            }
        }
    }

    override fun onPlaceClick(place: Place) {
        // A place without a location is ignored completely, so the list stays open and the text is
        // unchanged.
        if (place.hasLocation()) {
            hideSearchList()
            binding.editSearch?.setText(place.name)
            binding.editSearch?.setSelection(place.name.length)

            if (activity is MainActivity) {
                (activity as MainActivity).onPlaceClick(place.latLng)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The current keyword is re-queried on every resume, even a blank one, but only when
        // logged in.
        if (presenter.isLoggedIn) {
            presenter.fetchMyAllFavorites()
            presenter.onKeywordUpdate(binding.editSearch.text.toString())
        }
    }

    fun setSearchEvent(openFirst: Boolean, keyword: String) {
        this.openFirst = openFirst
        // A blank keyword leaves the text and list untouched, but openFirst is still stored for
        // the next autocomplete response.
        if (keyword.isNotEmpty()) {
            binding.editSearch.setText(keyword)
            showSearchList()
        }
    }

    private fun setUpSearch() {
        // The cursor starts hidden, which onQueryChanged treats as a closed list.
        binding.editSearch?.isCursorVisible = false
        // Returning false lets the EditText still handle the touch itself; checkHistory runs for
        // every touch event, while only ACTION_UP opens the list.
        binding.editSearch?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showSearchList()
                presenter.logInputTapped()
            }
            presenter.checkHistory()
            false
        }
        binding.btnSearchClearVoice?.setOnClickListener {
            presenter.resetAutoCompleteSessionUUID()
            onSearchClearClick()
        }
        // Reacts to keyword changes in the search box until the fragment's view is destroyed
        RxView.textChanged(binding.editSearch)
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(CharSequence::toString)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe({ keyword -> onQueryChanged(keyword) }) { obj -> obj.printStackTrace() }
        binding.cancelButton.setOnClickListener {
            hideSearchList()
            showMicroPhoneView()
            presenter.logCancelTapped()
        }
        showMicroPhoneView()
    }

    /**
     * Example: onPlaceClick hides the cursor before setting the place name, so 300 ms later this
     * sees a closed list and shows the microphone panel instead of searching for that name. A
     * voice result sets the cursor visible first, so its text is searched.
     */
    private fun onQueryChanged(keyword: String) {
        // Blank input starts a new autocomplete session whether or not the list is open.
        if (keyword.isBlank()) {
            presenter.resetAutoCompleteSessionUUID()
        }
        if (binding.editSearch?.isCursorVisible == true) {
            if (keyword.isBlank()) {
                presenter.checkHistory()
            } else {
                binding.recyclerView?.visibility = View.VISIBLE
                presenter.onKeywordUpdate(keyword)
            }
            binding.btnSearchClearVoice.requestLayout()
        } else {
            binding.recyclerView?.visibility = View.GONE
            binding.layoutNoHistory?.visibility = View.GONE
            binding.layoutNoResult?.visibility = View.GONE
            binding.layoutMicrophone?.visibility = View.VISIBLE
        }
        // INVISIBLE rather than GONE keeps the clear button's space in the layout while the box is
        // empty.
        binding.btnSearchClearVoice.visibility = if (keyword.isBlank()) View.INVISIBLE else View.VISIBLE

        // The adapter is given every keyword, including ones that arrive while the list is closed.
        adapter.updateKeyword(keyword)
    }

    /**
     * Same four-panel state as the closed-list branch of onQueryChanged: only the microphone panel
     * shows.
     */
    private fun showMicroPhoneView() {
        binding.recyclerView?.visibility = View.GONE
        binding.layoutNoHistory?.visibility = View.GONE
        binding.layoutNoResult?.visibility = View.GONE
        binding.layoutMicrophone?.visibility = View.VISIBLE
    }

    private fun onSearchClearClick() {
        binding.editSearch?.text?.clear()
        if (activity is MainActivity) {
            (activity as MainActivity).onSearchClearClick()
        }
    }

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter(this)
    }

    /**
     * Shown when there is no history; only the no-history panel remains visible.
     */
    override fun showEmptyView() {
        binding.recyclerView?.visibility = View.GONE
        binding.layoutNoHistory?.visibility = View.VISIBLE
        binding.layoutNoResult?.visibility = View.GONE
        binding.layoutMicrophone?.visibility = View.GONE
    }

    override fun showHistory(places: List<Place>) {
        // Open swipe rows are closed before the data is replaced, so no row stays swiped onto a
        // different place.
        adapter.closeSwipeLayout()
        adapter.showHistory(places)
        binding.recyclerView?.visibility = View.VISIBLE
        binding.layoutNoHistory?.visibility = View.GONE
        binding.layoutNoResult?.visibility = View.GONE
        binding.layoutMicrophone?.visibility = View.GONE
    }

    /**
     * Visibility is not changed here; the list was already shown by onQueryChanged when the
     * non-blank keyword was sent.
     */
    override fun showAutoPlace(places: List<AutoPlace>) {
        adapter.closeSwipeLayout()
        adapter.showAutoResult(places)
        // An empty result leaves openFirst set, so the first non-empty response opens its first
        // place.
        if (openFirst && !CollectionUtils.isEmpty(places)) {
            presenter.onAutoPlaceClick(places[0])
            openFirst = false
        }
    }

    override fun updateView(item: FavoritePoi) {
        adapter.updateView(item)
    }

    override fun showSuccessToast() {
        val mesage = getString(R.string.favorite_be_added)
        val dialog = ReportSuccessToastDialog(mesage)
        dialog.showDialog(childFragmentManager)
    }

    fun showCategoryPicker(isAutoPlace: Boolean) {
        // The request code records the kind of place, so onActivityResult knows which save call to
        // make.
        var mode = REQUEST_CATEGORY_HISTORY_PLACE
        if (isAutoPlace) {
            mode = REQUEST_CATEGORY_AUTO_PLACE
        }
        // The place is kept in the presenter because this fragment learns the category only later,
        // in onActivityResult.
        presenter.setCachePlace(mPlace)
        val intent = Intent()
        intent.putExtra("pick_mode", "pick")
        intent.setClass(context(), FavoriteCategoryActivity::class.java)
        startActivityForResult(intent, mode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are dropped, and the cached place is not saved.
        if (resultCode == Activity.RESULT_OK) {
            var categoryId: String? = null
            when (requestCode) {
                REQUEST_CATEGORY_HISTORY_PLACE -> {
                    if (data != null && data.extras != null) {
                        // If the extra is missing, categoryId stays null and is still passed to
                        // the save call.
                        categoryId = data.extras?.getString(KEY_INTENT_CATEGORY)
                        val selectedPlace = presenter.getCachePlace()
                        if (selectedPlace != null) {
                            presenter.saveToMyFavorite(selectedPlace, categoryId)
                        }
                    }
                }
                REQUEST_CATEGORY_AUTO_PLACE -> {
                    if (data != null && data.extras != null) {
                        categoryId = data.extras?.getString(KEY_INTENT_CATEGORY)
                        val selectedPlace = presenter.getCachePlace()
                        if (selectedPlace != null) {
                            presenter.saveAutoPlaceToMyFavorite(selectedPlace, categoryId)
                        }
                    }
                }
            }
        }
    }

    private fun hideSearchList() {
        // Hiding the cursor marks the list as closed for onQueryChanged.
        binding.editSearch?.isCursorVisible = false
        KeyboardUtil.hideKeyboard(binding.editSearch)
        binding.cancelButton?.visibility = View.INVISIBLE
    }

    private fun showSearchList() {
        binding.editSearch?.isCursorVisible = true
        binding.cancelButton?.visibility = View.VISIBLE
    }

    fun updateVoiceFeedback(result: ArrayList<String>) {
        // Only the first recognition result is used; an empty list changes nothing.
        if (!result.isEmpty()) {
            // The cursor is shown before setText, so the debounced change counts as an open-list
            // query.
            binding.editSearch?.isCursorVisible = true
            binding.editSearch?.callOnClick()
            binding.editSearch?.setText(result[0])
            binding.editSearch?.setSelection(result[0].length)
        }
    }

    companion object {
        const val TAG = "SearchFragment"
        /**
         * The two request codes only need to differ from each other and from any other requests
         * this fragment makes.
         */
        private const val REQUEST_CATEGORY_AUTO_PLACE = 78
        private const val REQUEST_CATEGORY_HISTORY_PLACE = 79
        private const val KEY_INTENT_CATEGORY = "category_id"

        @JvmStatic
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }
}

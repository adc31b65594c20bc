/*
 * Lists favorite categories and either opens one or hands it back to the caller, depending on the
 * "pick_mode" extra read in onCreate. onCreate stores the extras, then init builds the adapter,
 * row spacing, scroll paging and click handlers. onResume asks the presenter to fetch categories,
 * and the presenter answers through the FavoritesView callbacks, which replace, append, update or
 * remove adapter rows. The sort key lives in the tag of txtSortBy, which the presenter reads
 * through query, so the tag must be set before any fetch. The add, edit, delete and sort dialogs
 * pass their results to presenter calls.
 */
package com.elrifen.page.my_favorites

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryPresenter
import app.category.FavoritesView
import app.dialogs.DeleteCategoryDialog
import app.dialogs.FavoriteCategoryEditDialog
import app.dialogs.SortOptionDialog
import app.paging.LayoutScrollListener
import com.elrifen.BaseActivity
import com.elrifen.model.favorites.FavoriteGroup
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityFavoriteCategoriesBinding
import com.elrifen.util.LayoutUtil

class FavoriteCategoryActivity : BaseActivity<CategoryPresenter>(), FavoritesView {

    private lateinit var binding: ActivityFavoriteCategoriesBinding
    private lateinit var adapter: MyFavoritesAdapter

    /** txtSortBy 的 tag 存放排序 key("name_asc" / "created_at_asc") */
    private val sortByNameKey = "name_asc"
    private val sortByCreatedKey = "created_at_asc"

    /**
     * "pick" and "move_to" mean the screen is being used to choose a category; any other value,
     * including the "enter_page" default from onCreate, means browsing. Both init and onSelect
     * branch on these two values.
     */
    private var pickMode = ""
    /**
     * moveFrom is only passed to the adapter, and poiType is only echoed back in the result
     * Intent.
     */
    private var moveFrom = ""
    private var poiType = ""

    /**
     * The suffix comes from comparing the current tag with the name key; any other tag value,
     * including the created-at key, gives the creation-time label.
     */
    private fun buildSortDisplayName(): String {
        val suffix = if (sortByNameKey == binding.txtSortBy.tag) "名稱"
                     else "依建立時間"
        return getString(R.string.favorite_category_sort_display_name, suffix)
    }

    companion object {
    }

    private val adapterListener = object : MyFavoritesAdapter.Listener {
        override fun onCheckedChanged(categoryId: String, isChecked: Boolean) {
            // Any open swipe row is closed before a dialog appears, so it does not stay open
            // behind the dialog.
            adapter.closeSwipeLayout()
            showDeleteCategoryDialog(categoryId, isChecked)
        }

        override fun onEdit(categoryId: String, name: String) {
            adapter.closeSwipeLayout()
            showAddCategoryDialog(true, categoryId, name)
        }

        override fun onSelect(categoryId: String, name: String) {
            // In pick or move_to mode, the chosen id and poiType go back with RESULT_OK and the
            // screen closes. Otherwise FavoritesActivity opens for that category, with its name as
            // the title.
            if (pickMode == "pick" || pickMode == "move_to") {
                val data = Intent().apply {
                    putExtra("category_id", categoryId)
                    putExtra("poi_type", poiType)
                }
                setResult(RESULT_OK, data)
                finish()
            } else {
                val intent = Intent(this@FavoriteCategoryActivity, FavoritesActivity::class.java).apply {
                    putExtra("category_id", categoryId)
                    putExtra("name", name)
                }
                startActivity(intent)
            }
        }

    }

    private val addCategoryListener = object : FavoriteCategoryEditDialog.Listener {
        override fun onCategoryAdded(name: String) {
            presenter.addCategory(name)
        }

        override fun onCategoryEdited(categoryId: String, name: String) {
            presenter.updateCategory(categoryId, name)
        }
    }

    private val deleteCategoryListener = object : DeleteCategoryDialog.OnConfirmListener {
        override fun onConfirm(categoryId: String, isChecked: Boolean) {
            // isChecked from the adapter's callback reaches deleteCategory unchanged through the
            // dialog. The row is removed only when the presenter later calls showCategoryDeleted.
            presenter.deleteCategory(categoryId, isChecked)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSortClicked(view: View) {
        adapter.closeSwipeLayout()
        showSortByDialog()
    }

    private fun onAddCategoryClicked(view: View) {
        adapter.closeSwipeLayout()
        // isEdit false with an empty id and name opens the dialog for adding, so its result comes
        // back through onCategoryAdded.
        showAddCategoryDialog(false, "", "")
    }

    private fun showDeleteCategoryDialog(categoryId: String, isChecked: Boolean) {
        DeleteCategoryDialog.newInstance(categoryId, isChecked)
            .apply {
                setOnConfirmListener(deleteCategoryListener)
            }
            .show(supportFragmentManager, "showDeleteCategoryDialog")
    }

    private fun showAddCategoryDialog(isEdit: Boolean, categoryId: String, name: String) {
        FavoriteCategoryEditDialog.newInstance(isEdit, categoryId, name)
            .apply {
                setListener(addCategoryListener)
            }
            .show(supportFragmentManager, "showAddCategoryDialog")
    }

    private fun showSortByDialog() {
        // The current sort key from query is passed so the dialog can start from it.
        SortOptionDialog.newInstance(query)
            .apply {
                setOnSortSelectedListener(object : SortOptionDialog.SortSelectedListener {
                    override fun onSortSelected(sortBy: String) {
                        applySortBy(sortBy)
                    }
                })
            }
            .show(supportFragmentManager, "showFavoriteSortByDialog")
    }

    private fun applySortBy(sortBy: String) {
        // The tag must hold the new key before buildSortDisplayName and fetchCategories run,
        // because both read it; the fetch reads it through query.
        binding.txtSortBy.tag = sortBy
        binding.txtSortBy.text = buildSortDisplayName()
        presenter.fetchCategories()
    }

    private fun init() {
        if (pickMode == "pick") {
            binding.toolbarTitle.text = "儲存至"
        } else if (pickMode == "move_to") {
            binding.toolbarTitle.text = "移至"
        } else {
            binding.toolbarTitle.text = getString(R.string.my_favorite)
        }
        val isPicking = pickMode == "pick" || pickMode == "move_to"
        adapter = MyFavoritesAdapter(this, isPicking, moveFrom)
        binding.apply {
            toolbar.setNavigationOnClickListener { view ->
                onBackClicked(view)
            }
            recyclerView.layoutManager = LinearLayoutManager(context())
            recyclerView.addItemDecoration(SpacingItemDecoration())
            recyclerView.adapter = adapter
            adapter.listener = adapterListener
            // Scrolling near the end asks the presenter for another page, and any results arrive
            // through appendFavorites.
            recyclerView.addOnScrollListener(object : LayoutScrollListener() {
                override fun onLoadMore() {
                    presenter.loadMoreIfAvailable()
                }
            })
            txtSortBy.text = buildSortDisplayName()
            // Sorting starts by creation time. query returns this tag as a string, so it has to be
            // set before the first fetch in onResume.
            txtSortBy.tag = sortByCreatedKey
            txtSortBy.setOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(view: android.view.View) {
                    onSortClicked(view)
                }
            })
            txtAddCategory.setOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(view: android.view.View) {
                    onAddCategoryClicked(view)
                }
            })
        }

    }

    override fun createPresenter(): CategoryPresenter {
        return CategoryPresenter(this)
    }

    /**
     * The presenter and the sort dialog read the sort key here; toString converts the Any-typed
     * tag.
     */
    override val query: String get() {
        return binding.txtSortBy.tag.toString()
    }

    override fun showFavorites(list: List<FavoriteGroup>) {
        // Results can arrive after the screen is no longer active, and they are dropped in that
        // case.
        if (!isActive()) return
        adapter.setRecords(list)
    }

    override fun appendFavorites(list: List<FavoriteGroup>) {
        if (!isActive()) return
        adapter.addRecords(list)
    }

    override fun showFavoriteDetail(item: FavoriteGroup) {
        adapter.updateRecord(item)
    }

    /**
     * Every row gets a 1dp side margin. For example, with 5 rows, rows 0 to 3 get 1dp on top and 0
     * below, while row 4 gets 2dp on top and 2dp below.
     */
    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val left = LayoutUtil.dp2px(1f).toInt()
            val right: Int
            right = left
            val top: Int
            val bottom: Int
            val position = parent.getChildAdapterPosition(view)
            // With no adapter the count is 0, so no row is treated as the last one.
            val count: Int = parent.getAdapter()?.getItemCount() ?: 0
            if (count > 0 && position == count - 1) {
                top = left * 2
                bottom = top
            } else {
                top = left
                bottom = 0
            }
            outRect.set(left, top, right, bottom)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoriteCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Missing extras fall back to "enter_page" and empty strings, which is the browsing case.
        pickMode = intent?.extras?.getString("pick_mode") ?: "enter_page"
        moveFrom = intent?.extras?.getString("move_from") ?: ""
        poiType = intent?.extras?.getString("poi_type") ?: ""
        init()
    }

    override fun onPause() {
        super.onPause()
        // Open swipe rows are closed when the screen is left, so none are still open on return.
        adapter.closeSwipeLayout()
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume reloads the list, for example after returning from
        // FavoritesActivity.
        presenter.fetchCategories()
    }

    override fun showCategoryDeleted(categoryId: String) {
        adapter.removeRecord(categoryId)
    }
}

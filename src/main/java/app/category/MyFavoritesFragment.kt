/*
 * Shows one category of saved favorites as a paged, pull-to-refresh list, and turns presenter
 * callbacks into list updates or a full-screen empty or error panel. The factory stores the
 * category id and launch mode in the arguments, and onCreate reads them back. onViewCreated then
 * builds the adapter, layout and listeners and asks the presenter for the first page. The
 * presenter answers through the FavoritesView2 callbacks, which stop the refresh spinner and then
 * replace or append adapter records. Tapping an item posts a sticky EventBus event and returns to
 * the main screen, while moving an item goes through a category picker and its activity result.
 */
package app.category

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elrifen.BaseFragment
import com.elrifen.model.favorites.FavoriteSpot
import com.elrifen.model.favorites.FavoritesResult
import com.elrifen.page.my_favorites.FavoriteCategoryActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentMyFavoritesBinding
import com.elrifen.util.IntentUtil
import com.elrifen.util.LayoutUtil

import app.api.params.ParkingPoiParam
import app.api.params.PlaceLocation
import app.paging.LayoutScrollListener
import org.greenrobot.eventbus.EventBus

class MyFavoritesFragment: BaseFragment<FavoritesPresenter>(), FavoritesView2 {

    companion object Factory {

        /**
         * Arguments are the only way these values reach the fragment, so an instance made without
         * this factory keeps launch mode 0 and category "-1" from the field defaults.
         */
        fun newInstance(category_id: String, launchMode: Int):MyFavoritesFragment{
            val instance = MyFavoritesFragment()
            val bundle = Bundle()
            bundle.putInt("launch_mode", launchMode)
            bundle.putString("category_id", category_id)
            instance.arguments = bundle
            return instance
        }
    }

    /**
     * onActivityResult checks the returned code against this value, so only results from the
     * category picker trigger a move.
     */
    private val requestCode = 99
    private var launchMode = 0
    private var categoryId = "-1"
    private var binding : FragmentMyFavoritesBinding? = null
    /**
     * The non-null assertion throws whenever binding is null, which is the case before
     * onCreateView and after onDestroyView clears it.
     */
    private val viewBinding : FragmentMyFavoritesBinding
        get() = binding!!
    private lateinit var adapter: FavoriteListAdapter
    private val categoryKey = "category_id"
    /**
     * Holds the favorite chosen for moving while the category picker is open; onMove must set it
     * before the picker starts, because onActivityResult reads it.
     */
    private lateinit var mToMoveFavorite : FavoriteSpot

    //傳入參數的key value
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to 0 and "-1", and the elvis keeps categoryId non-null whatever
        // getString returns.
        arguments?.apply {
            launchMode = getInt("launch_mode", 0)
            categoryId =  getString("category_id", "-1") ?: "-1"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMyFavoritesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the old view hierarchy while the fragment instance itself
        // can live on, for example on the back stack.
        binding = null
    }

    override fun createPresenter(): FavoritesPresenter {
        return FavoritesPresenter(this)
    }

    override fun showError(msg: String) {
        if(isAdded){
            // Removes whatever panel was shown before, so error and empty views never stack up
            // inside the container.
            this.viewBinding.container?.apply {
                this.removeAllViews()
            }
            val errorView = View.inflate(context, R.layout.activity_error_view, null)
            errorView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this.viewBinding.container.addView(errorView)
            this.viewBinding.container.visibility = View.VISIBLE
        }
    }

    override fun showEmptyView() {
        if(!isAdded) return
        this.viewBinding.container?.apply {
           this.removeAllViews()
        }
        val emptyView = View.inflate(context, R.layout.activity_empty_view, null)
        emptyView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val txtTitle  =  emptyView.findViewById<TextView>(R.id.txt_empty)
        val txtContent =  emptyView.findViewById<TextView>(R.id.txt_empty_content)
        // Launch mode 0 is the parking list and any other value is the place list, the same split
        // itemListener uses.
        if(launchMode == 0){
            //停車
            txtTitle.text = getString(R.string.favorite_parkinlot_empty_title)
            txtContent.text = getString(R.string.favorite_parkinlot_empty_msg)
        }else{
            //路程
            txtTitle.text = getString(R.string.favorite_place_empty_title)
            txtContent.text = getString(R.string.favorite_place_empty_msg)
        }
        this.viewBinding.container.addView(emptyView)
        this.viewBinding.container.visibility = View.VISIBLE
    }

    /**
     * Hiding the overlay container shows the list underneath; the adapter contents stay as they
     * are.
     */
    override fun showContent() {
        this.viewBinding.container.apply {
            this.visibility = View.GONE
        }
    }

    override fun showFavorites(list: List<FavoriteSpot>) {
        if(!isAdded) return
        if(viewBinding.swipeRefresh.isRefreshing()){
            viewBinding.swipeRefresh.isRefreshing = false
        }
        adapter.appendRecords(list)
    }

    override fun showFavoritesWithParking(list: List<FavoriteSpot>, parkingLots: FavoritesResult) {
        if(!isAdded) return
        if(viewBinding.swipeRefresh.isRefreshing()){
            viewBinding.swipeRefresh.isRefreshing = false
        }
        // The adapter gets the parking result first and the records second; this path appends and
        // passes false, while showFavoritesWithSelection passes true and replaces the whole list.
        adapter.applyResult(parkingLots, false)
        adapter.appendRecords(list)
    }

    override fun showFavoritesWithSelection(list: List<FavoriteSpot>, parkingLots: FavoritesResult) {
        if(!isAdded) return
        if(viewBinding.swipeRefresh.isRefreshing()){
            viewBinding.swipeRefresh.isRefreshing = false
        }
        adapter.applyResult(parkingLots, true)
        adapter.setRecords(list)
    }

    override fun showFavoriteList(list: List<FavoriteSpot>) {
        if(!isAdded) return
        if(viewBinding.swipeRefresh.isRefreshing()){
            viewBinding.swipeRefresh.isRefreshing = false
        }
        // Replaces the records instead of appending them, unlike showFavorites.
        adapter.setRecords(list)
    }

    override fun showFavorite(item: FavoriteSpot) {
        adapter.removeFavorite(item.id.toString())
        // The threshold is one row or fewer rather than zero, so a remaining count of 1 already
        // switches to the empty panel.
        if(adapter.itemCount <= 1){
            showEmptyView()
        }
    }

    override fun showDeletedFavorite(id: String) {
        adapter.removeFavorite(id)
        if(adapter.itemCount <= 1){
            showEmptyView()
        }
    }

    /**
     * Must run after onCreateView, because it reads the binding, and after onCreate, so categoryId
     * and launchMode already hold the arguments. Scrolling near the end asks for more through
     * refreshCategory, while pull-to-refresh and the first load both go through refreshRecord5
     * with the same category and mode.
     */
    private fun init(){
        adapter = FavoriteListAdapter(context(), categoryId, launchMode)
        adapter.setListener(itemListener)
        viewBinding.recyclerView.apply {
            this.layoutManager = LinearLayoutManager(context())
            this.addItemDecoration(ItemSpacingDecoration())
            this.adapter = this@MyFavoritesFragment.adapter
            this.addOnScrollListener(object : LayoutScrollListener(){
                override fun onLoadMore() {
                    presenter.refreshCategory(this@MyFavoritesFragment.categoryId,this@MyFavoritesFragment.launchMode)
                }
            })
        }
        viewBinding.swipeRefresh.setOnRefreshListener {
            presenter.refreshRecord5(categoryId, launchMode)
        }
        presenter.refreshRecord5(categoryId, launchMode)
    }

    private val itemListener = object : FavoriteListAdapter.OnItemActionListener{
        override fun onItemSelected(item: FavoriteSpot) {
            if(launchMode == 0){
                // Posting as sticky keeps the event available to a subscriber that registers
                // later, such as the main screen opened just below; parking lots send the poi id
                // and type, and places send id, name and coordinates.
                EventBus.getDefault().postSticky(ParkingPoiParam(item.poi_id,item.poi_type))
            }else{
                EventBus.getDefault().postSticky(PlaceLocation(item.poi_id,item.name,item.lat.toDouble(),item.lng.toDouble()))
            }
            IntentUtil.directToMainActivity(this@MyFavoritesFragment.context())
        }

        override fun onDelete(item: FavoriteSpot) {
             val id = item.id
             if(launchMode == 0){
                 presenter.deleteFavorite(id)
             }else{
                 presenter.deleteFavorite(id)
             }
        }

        override fun onMove(item: FavoriteSpot, categoryId: String) {
            mToMoveFavorite = item
            if(launchMode == 0){
              startMoveCategory(categoryId)
            }else{
              startMoveCategory(categoryId)
            }
        }
    }

    /**
     * The picker learns through move_from which category the item is leaving; on success it
     * returns the target category in the category_id extra, which onActivityResult reads.
     */
    fun startMoveCategory(moveFrom: String) {
        val intent = Intent()
        intent.putExtra("pick_mode", "move_to")
        intent.putExtra("move_from",moveFrom)
        intent.setClass(context(), FavoriteCategoryActivity::class.java)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode2: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode2, resultCode, data)
        if (RESULT_OK == resultCode && requestCode2 == this.requestCode) {
            if(data != null && data?.extras != null){
                val bundle = data?.extras
                // The target category id comes from the category_id extra, and the item to move is
                // the favorite that onMove stored.
                val to = bundle?.getString(categoryKey) as String
                presenter.moveFavorite(mToMoveFavorite.id, to)
            }
        }
    }

    /**
     * Adds a bottom offset of 5 dp, converted to pixels by LayoutUtil, below each row, the last
     * row included.
     */
    private inner class ItemSpacingDecoration: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val margin = LayoutUtil.dp2px(5.0f).toInt()
            // getChildAdapterPosition can return NO_POSITION, which is -1, for a row being
            // removed; because childCount is above 0 in that check, -1 never equals childCount -
            // 1.
            val position = parent.getChildAdapterPosition(view)
            val childCount = parent.adapter?.itemCount ?: 0
            if (childCount > 0 && position == childCount - 1) {
                outRect.set(0, 0, 0, margin)
            } else {
                outRect.set(0, 0, 0, margin)
            }
        }
    }
}

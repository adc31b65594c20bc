/*
 * Shows the user's coupon records in a paged RecyclerView below an auto-scrolling coupon pager,
 * with pull-to-refresh and an empty state, and leaves loading to CouponPresenter. onResume and
 * pull-to-refresh both ask the presenter for a fresh first page and for the pager coupons. The
 * presenter answers through the CouponView callbacks, which replace or append list items, fill the
 * pager, switch between the list and the empty view, and show or hide the pager area. The binding
 * lives from onCreateView to onDestroyView, and the auto-scroll task reposts itself every 5000 ms
 * until onStop removes it.
 */
package app.coupon2

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.paging.LayoutScrollListener
import com.elrifen.BaseFragment
import com.elrifen.model.coupon.CouponInfo
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentCouponRecordBinding
import com.elrifen.util.LayoutUtil

class CouponsFragment :
        BaseFragment<CouponPresenter>(),
        CouponView {

    companion object {
        private val TAG = CouponsFragment::class.java.simpleName

        fun newInstance(): CouponsFragment {
            return CouponsFragment()
        }
    }

    private var binding: FragmentCouponRecordBinding? = null

    /**
     * Throws if read outside the span from onCreateView to onDestroyView; callbacks that can
     * arrive late check binding or isAdded first.
     */
    private val viewBinding: FragmentCouponRecordBinding
        get() = binding!!

    private lateinit var adapter: CouponListAdapter
    private lateinit var sCouponAdapter: CouponPagerAdapter
    /**
     * Kept as a single instance so that removeCallbacks in onStart and onStop can cancel the exact
     * Runnable that postDelayed queued.
     */
    private var autoScrollTask: Runnable? = null

    /**
     * Builds the coming-soon view once into container2, which setEmptyState shows in place of the
     * list. Its button asks the presenter to subscribe to new-coupon notifications.
     */
    private fun addEmptyView() {
        val view = View.inflate(context, R.layout.activity_empty_coupon_view, null)
        view.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        val txtEmpty = view.findViewById<TextView>(R.id.txt_empty)
        val btnGo = view.findViewById<TextView>(R.id.btn_go)
        val comingSoonImage = view.findViewById<ImageView>(R.id.img)
        view.setBackgroundColor(Color.parseColor("#51cae6"))

        txtEmpty.visibility = View.GONE
        comingSoonImage.setImageResource(R.mipmap.coming_soon)
        btnGo.text = "第一時間通知我"
        btnGo.visibility = View.VISIBLE
        btnGo.setOnClickListener {
            onGoClick(it)
        }

        viewBinding.container2.addView(view)
    }

    private fun init() {
        sCouponAdapter = CouponPagerAdapter(context()).also {
            viewBinding.sCouponViewPager.adapter = it
        }
        viewBinding.pageIndicator.setViewPager(viewBinding.sCouponViewPager)
        autoScrollTask = Runnable { autoScroll() }
        // First tick; autoScroll reposts itself, so this starts a loop that runs until
        // removeCallbacks cancels it.
        viewBinding.sCouponViewPager.postDelayed(autoScrollTask, 5000)

        adapter = CouponListAdapter(context()).also {
            viewBinding.recyclerView.layoutManager = LinearLayoutManager(context())
            viewBinding.recyclerView.addItemDecoration(ItemSpacingDecoration())
            viewBinding.recyclerView.adapter = it
            viewBinding.recyclerView.addOnScrollListener(object : LayoutScrollListener() {
                // Each onLoadMore from the scroll listener asks the presenter for the next page.
                override fun onLoadMore() {
                    presenter.loadNextPage()
                }
            })
        }
        viewBinding.swipeRefresh.setOnRefreshListener { onRefresh() }
        viewBinding.llScanQRCode.visibility = View.GONE
    }

    private fun onGoClick(view: View) {
        presenter.subscribeNewCouponNotification()
    }

    private fun autoScroll() {
        viewBinding.sCouponViewPager?.also {
            val currentItem = it.currentItem
            // Wraps to the first page after the last one. With 3 coupons the last index is 2, so
            // from 2 the pager goes to 0, and otherwise it moves up by one. With no coupons, count
            // - 1 is -1, so the pager stays at 0.
            it.currentItem = if (currentItem >= sCouponAdapter.count - 1) 0 else {
                it.currentItem + 1
            }
            it.postDelayed(autoScrollTask, 5000)
        }
    }

    private fun onRefresh() {
        // Reloads both the record list and the pager coupons, the same pair that onResume
        // requests.
        presenter.fetchRecord(true)
        presenter.refreshSRecord()
    }

    private fun stopRefreshing() {
        this.viewBinding.swipeRefresh?.also {
            it.isRefreshing = false
        }
    }

    override fun showRefreshedCoupons(list: List<CouponInfo>) {
        if (!isAdded) {
            return
        }
        sCouponAdapter.setCoupons(list)
    }

    override fun setEmptyState(isEmpty: Boolean) {
        val b = binding ?: return
        b.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        b.container2.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun showCoupons(list: List<CouponInfo>) {
        if (!isAdded) {
            return
        }
        adapter.replaceCoupons(list)
    }

    override fun appendCoupons(list: List<CouponInfo>) {
        if (!isAdded) return
        adapter.addCoupons(list)
    }

    override fun setRefreshVisible(visible: Boolean) {
        val b = binding ?: return
        b.rlSCoupon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun hideLoading() {
        super.hideLoading()
        if (isActive()) {
            // runOnUiThread lets this run from any thread, and isActive skips stopping the spinner
            // when the fragment is not active.
            activity?.runOnUiThread { stopRefreshing() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCouponRecordBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        addEmptyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.fetchRecord(true)
        presenter.refreshSRecord()
    }

    override fun onStart() {
        super.onStart()
        val pager = binding?.sCouponViewPager ?: return
        val task = autoScrollTask ?: return
        // Removing before posting keeps a single pending task. init has already queued one when
        // the view was created; without the removal, both chains would run and the pager would
        // advance twice per period.
        pager.removeCallbacks(task)
        pager.postDelayed(task, 5000)
    }

    override fun onStop() {
        super.onStop()
        // Stops the auto-scroll loop while the fragment is stopped; onStart restarts it.
        viewBinding.sCouponViewPager?.removeCallbacks(autoScrollTask)
    }

    override fun createPresenter(): CouponPresenter {
        return CouponPresenter(this)
    }

    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Every item, the last one included, gets a 5dp bottom gap converted to pixels, with
            // no top or side offset.
            val spacingInPixels = LayoutUtil.dp2px(5f).toInt()
            val currentPosition = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: 0
            if (itemCount > 0 && currentPosition == itemCount - 1) { // last item
                outRect.set(0, 0, 0, spacingInPixels)
            } else {
                outRect.set(0, 0, 0, spacingInPixels)
            }
        }
    }
}

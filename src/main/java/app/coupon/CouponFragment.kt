/*
 * Shows a paged list of coupon rows for the status passed in the fragment arguments, with
 * CouponPresenter loading the data. onViewCreated reads that status, builds the adapter, spacing
 * decoration and endless scroll listener, and then asks the presenter for the first page. Reaching
 * the bottom of the list asks for the next page of the same status. The presenter's showAccounts
 * and showTransactions callbacks append rows, re-arm the scroll listener and switch between the
 * list and the empty layout. Footer and item clicks open a partner app link or start an animation
 * in the host CouponActivity.
 */
package app.coupon

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import applink.AppLinkOpener
import app.paging.EndlessScrollListener
import com.elrifen.BaseFragment
import com.elrifen.model.coupon.CouponAccount
import com.elrifen.model.coupon.CouponTransaction
import com.elrifen.page.coupon.CouponActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentCouponBinding
import com.elrifen.util.LayoutUtil

class CouponFragment : BaseFragment<CouponPresenter>(), CouponView {
    /**
     * Must be built by createEndlessScrollListener before any presenter callback, because
     * hideLoading and both show callbacks call reset on it.
     */
    private lateinit var onScrollBottomListener: EndlessScrollListener
    private var _binding: FragmentCouponBinding? = null
    private lateinit var adapter: CouponAdapter

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private lateinit var status: String
    /**
     * Running total of transactions delivered to the current adapter, so the empty state reflects
     * every page rather than only the latest one.
     */
    private var shownTransactions = 0

    override fun createPresenter(): CouponPresenter {
        return CouponPresenter(this)
    }

    override fun hideLoading() {
        super.hideLoading()
        // A page that failed adds no rows; reaching the bottom again asks for it once more.
        onScrollBottomListener.reset()
    }

    override fun showAccounts(accounts: List<CouponAccount>) {
        // Presenter results can arrive after the fragment is detached; returning early keeps
        // binding and resources untouched.
        if (!isAdded) return
        adapter.addAccounts(accounts)
        onScrollBottomListener.reset()
        // The check is on the adapter contents, so an empty later page keeps the rows shown.
        if (adapter.itemCount == 0) {
            binding.run {
                recyclerView.visibility = View.GONE
                layoutEmpty.visibility = View.VISIBLE
            }
        } else {
            binding.run {
                recyclerView.visibility = View.VISIBLE
                layoutEmpty.visibility = View.GONE
            }
        }
    }

    override fun showTransactions(transactions: List<CouponTransaction>) {
        if (!isAdded) return
        binding.recyclerView.visibility = View.VISIBLE
        adapter.addTransactions(transactions)
        shownTransactions += transactions.size
        onScrollBottomListener.reset()
        // Uses the total across pages, so pages of 5 and then 0 give 5 and the list stays visible.
        if (shownTransactions == 0) {
            binding.run {
                recyclerView.visibility = View.GONE
                layoutEmpty.visibility = View.VISIBLE
            }
        } else {
            binding.run {
                recyclerView.visibility = View.VISIBLE
                layoutEmpty.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCouponBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createEndlessScrollListener()
        // A missing argument becomes an empty string, which takes the non-history branch.
        status = arguments?.getString("status").orEmpty()
        if (status == "coupon_historys") {
            binding.textGetCouponTips.setOnClickListener(this::onHelpClicked)
            binding.txtEmpty.setText(getString(R.string.coupon_title_no_coupon_used_history))
        } else {
            binding.textGetCouponTips.visibility = View.INVISIBLE
            binding.txtEmpty.setText(getString(R.string.ParkingMoney_Label_Empty_Expiring_waiting))
        }
        // Created before the click listeners at 105 and 106 are attached to it.
        adapter = CouponAdapter(false, status)
        // A recreated view gets a new, empty adapter, so the count starts again with it.
        shownTransactions = 0
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@CouponFragment.context)
            addItemDecoration(SpacingItemDecoration(isExpired = false))
            adapter = this@CouponFragment.adapter
            // The listener already exists because createEndlessScrollListener ran first in this
            // method.
            addOnScrollListener(onScrollBottomListener)
        }
        adapter.setFooterClickListener(this::onPayClicked)
        adapter.setItemClickListener(this::onRetryClicked)
        presenter.loadCoupons(status)
    }

    private fun createEndlessScrollListener() {
        onScrollBottomListener = EndlessScrollListener()
        // The lambda reads status when it fires, so it sees the value assigned after the listener
        // was created.
        onScrollBottomListener.onLoadMore = {
            presenter.loadNextPage(status)
        }
    }

    private fun onHelpClicked(v: View) {
        context?.let { WebBrowserActivity.launch(it, "https://help.spotfinder.example/func_parking_award.html") }
    }

    private fun onPayClicked(v: View) {
        val context = context()
        // MainActivity is started only when the opener reports true for this parsed link.
        val parse = Uri.parse(presenter.getShowAllPartnersScheme())
        // The main screen opens what the link leaves for it.
        if (AppLinkOpener(context).open(parse)) startActivity(Intent(context, MainActivity::class.java))
    }

    private fun onRetryClicked(v: View) {
        if (!isAdded) return
        // The cast throws if the fragment is hosted by any other activity.
        val activity = activity as CouponActivity
        activity.playCoinDropAnimation()
    }

    /** Vertical spacing between coupon items, with a distinct gap for the first item. */
    private class SpacingItemDecoration(private val isExpired: Boolean) : RecyclerView.ItemDecoration() {

        /**
         * Pixel sizes are recomputed from dp on each call. When not expired, item 0 gets 8dp above
         * and 1dp below, and the others get 3dp above and 1dp below. When expired, item 0 gets 8dp
         * below only.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val p2xSmall = LayoutUtil.dp2px(3f).toInt()
            val p2xNormal = LayoutUtil.dp2px(8f).toInt()
            val p2xDividerHeight = LayoutUtil.dp2px(1f).toInt()
            // A view that is being removed can report RecyclerView.NO_POSITION (-1), which falls
            // into the else branches.
            val position = parent.getChildAdapterPosition(view)
            if (isExpired) {
                when {
                    position == 0 -> outRect.set(0, 0, 0, p2xNormal)
                    else -> outRect.set(0, p2xSmall, 0, p2xDividerHeight)
                }
            } else {
                when {
                    position == 0 -> outRect.set(0, p2xNormal, 0, p2xDividerHeight)
                    else -> outRect.set(0, p2xSmall, 0, p2xDividerHeight)
                }
            }
        }
    }

    companion object Factory {
        /**
         * A null type is stored as is and later read as an empty status.
         */
        fun newInstance(type: String?): CouponFragment {
            return CouponFragment().apply {
                arguments = Bundle().apply { putString("status", type) }
            }
        }
    }
}

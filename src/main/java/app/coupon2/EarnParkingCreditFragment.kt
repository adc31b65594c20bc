/*
 * Shows valid board ads through AdListAdapter and acts as the BoardAdsView for BoardAdsPresenter.
 * Once the view exists, init wires the list and its click callbacks, and then the presenter is
 * asked to load ads. The presenter answers through showBoardAds, which logs a "show_ad" event for
 * each ad before handing the list to the adapter. Tapping an ad logs "click_ad" and runs an
 * ActionHandler for it, and tapping the fan-page row opens the fan page.
 */
package app.coupon2

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.BaseFragment
import com.elrifen.model.board.ActionHandler
import com.elrifen.model.board.Board
import com.elrifen.parkinglot.databinding.ActivityEarnParkingCreditBinding
import com.elrifen.util.IntentUtil
import com.elrifen.util.LayoutUtil

class EarnParkingCreditFragment : BaseFragment<BoardAdsPresenter>(),
    BoardAdsView {
    private lateinit var adapter: AdListAdapter
    private var _binding: ActivityEarnParkingCreditBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: ActivityEarnParkingCreditBinding
        get() = _binding!!

    override fun createPresenter(): BoardAdsPresenter {
        return BoardAdsPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActivityEarnParkingCreditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run before loading starts, because showBoardAds uses the lateinit adapter.
        init()
        presenter.loadValidAds()
    }

    private fun init() {
        adapter = AdListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())

        binding.recyclerView.adapter = adapter

        adapter.onAdClick = {
            presenter.postAdEvent(it.id, "click_ad", it.placementCode)
            object : ActionHandler(
                baseActivity,
                context,
                it
            ) {}.run()
        }

        adapter.onFanPageClick = {
            IntentUtil.openFanPage(context())
        }
    }

    override fun showBoardAds(ads: MutableList<Board>) {
        // Each delivery logs one impression per ad, so if the same list is delivered twice, it is
        // counted twice.
        notifyAdImpressions(ads)
        adapter.setAds(ads)
    }

    private fun notifyAdImpressions(ads: MutableList<Board>) {
        ads.forEach { ad ->
            presenter.postAdEvent(ad.id, "show_ad", ad.placementCode)
        }
    }

    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val px = LayoutUtil.dp2px(10f).toInt()
            val pos = parent.getChildAdapterPosition(view)
            // Without an adapter the count is 0, so no row gets the last-item spacing.
            val itemCount = parent.adapter?.itemCount ?: 0

            // The last position is always the fan-page row, since the adapter appends it after the
            // ads. If dp2px yields 30, that row gets offsets of 30, 60, 30, 60, while every other
            // row gets 30, 30, 30, 0.
            if (itemCount > 0 && pos == itemCount - 1) {
                // last item: double top spacing plus bottom spacing
                outRect.set(px, px * 2, px, px * 2)
            } else {
                outRect.set(px, px, px, 0)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): EarnParkingCreditFragment {
            return EarnParkingCreditFragment()
        }
    }
}

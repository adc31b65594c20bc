/*
 * Shows EvChargingOrder records in a RecyclerView with swipe-to-refresh and loading on scroll, and
 * leaves the fetching to RecordListPresenter. Once the view exists, it sets up the list, puts the
 * empty layout into the container and asks the presenter to reload. That container holds either
 * the empty layout or the error layout, and its visibility decides which state the user sees.
 * Every binding is cleared in onDestroyView, so the binding getters throw if they are used after
 * that.
 */
package mivitix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.elrifen.BaseFragment
import com.elrifen.model.EvChargingOrder
import com.elrifen.parkinglot.databinding.ActivityContractRecordEmptyBinding
import com.elrifen.parkinglot.databinding.ActivityErrorViewBinding
import com.elrifen.parkinglot.databinding.FragmentMiviTixBinding
import app.paging.LayoutScrollListener
import app.parkinglot.ui.RecordAdapter2

/**停车记录*/
class RecordFragment : BaseFragment<RecordListPresenter>(), RecordListView2 {


    private lateinit var adapter: RecordAdapter2
    /**
     * Attached into the container by bindEmptyView and re-added by setEmptyVisible after showError
     * has replaced it.
     */
    private var emptyBinding: ActivityContractRecordEmptyBinding? = null
    private var _errorBinding: ActivityErrorViewBinding? = null
    /**
     * Non-null only from onCreateView until onDestroyView; the getters below use !! and throw
     * outside that window.
     */
    private var _binding: FragmentMiviTixBinding? = null

    private fun bindEmptyView() {
        // attachToParent is true, so the empty layout enters the container right away.
        emptyBinding = ActivityContractRecordEmptyBinding.inflate(LayoutInflater.from(context), binding.container, true)
    }

    private val binding: FragmentMiviTixBinding
        get() = _binding!!

    private val errorBinding: ActivityErrorViewBinding
        get() = _errorBinding!!

    private fun stopRefreshing() {
        binding.swipeRefresh?.setRefreshing(false)
    }

    override fun createPresenter(): RecordListPresenter = RecordListPresenter(this)

    private fun init() {
        adapter = RecordAdapter2()
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context()))
        binding.recyclerView.addItemDecoration(DividerItemDecoration(binding.recyclerView.getContext(), 1))
        binding.recyclerView.setAdapter(adapter)
        // Scrolling near the end asks the presenter for the next page.
        binding.recyclerView.addOnScrollListener(object : LayoutScrollListener() {
            override fun onLoadMore() {
                presenter.loadNextPage()
            }
        })
        binding.swipeRefresh.setOnRefreshListener { this.refreshRecords() }
    }

    private fun refreshRecords() {
        presenter.reloadRecords()
    }

    override fun showRecords(records: List<EvChargingOrder>) {
        // Results that arrive after the fragment is detached are dropped.
        if (!isAdded) return
        // An empty list shows the container with whatever layout it holds at that moment, empty or
        // error.
        binding.container.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        adapter.setRecords(records)
    }

    override fun appendRecords(paidBills: List<EvChargingOrder>) {
        adapter.appendRecords(paidBills)
    }

    override fun showError(error: String) {
        // The error layout replaces everything in the container, including the empty layout.
        binding.container.removeAllViews()
        binding.container.addView(errorBinding.root)
        binding.container.visibility = View.VISIBLE
        errorBinding.txtError.text = error
    }

    override fun setEmptyVisible(visible: Boolean) {
        if (visible) {
            // The layout is swapped only when the empty binding exists, but the container's
            // visibility follows the flag either way.
            emptyBinding?.root?.let {
                binding.container.removeAllViews()
                binding.container.addView(it)
            }
        }
        binding.container?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun hideLoading() {
        super.hideLoading()
        // The swipe spinner is stopped only while the fragment is active, and the call is posted
        // to the UI thread.
        if (isActive()) {
            activity?.runOnUiThread { stopRefreshing() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; showError adds it to the container when it is needed.
        _errorBinding = ActivityErrorViewBinding.inflate(inflater, container, false)
        _binding = FragmentMiviTixBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        emptyBinding = null
        _errorBinding = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init and bindEmptyView both need the binding made in onCreateView, and the adapter has
        // to exist before reloadRecords delivers results.
        init()
        bindEmptyView()
        presenter.reloadRecords()
    }
}

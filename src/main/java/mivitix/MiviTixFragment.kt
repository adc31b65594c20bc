/*
 * Shows a pull-to-refresh, endlessly scrolling list of MiviTix items fed by a RecordPresenter.
 * onViewCreated wires the list, places the empty view in the container and requests the first
 * load; reaching the end asks for more and a swipe refreshes. The presenter answers through
 * showRecords, appendRecords, setEmptyState and hideLoading.
 */
package mivitix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging.LayoutScrollListener
import app.parkinglot.ui.MiviTixAdapter
import com.elrifen.BaseFragment
import com.elrifen.model.MiviTix
import com.elrifen.parkinglot.databinding.ActivityContractRecordEmptyBinding
import com.elrifen.parkinglot.databinding.FragmentMiviTixBinding

class MiviTixFragment : BaseFragment<RecordPresenter>(),RecordView {
    private lateinit var adapter: MiviTixAdapter
    private var contractEmptyBinding: ActivityContractRecordEmptyBinding? = null
    private var binding: FragmentMiviTixBinding? = null

    private fun init() {
        adapter = MiviTixAdapter()

        binding!!.recyclerView.layoutManager = LinearLayoutManager(context())
        binding!!.recyclerView.addItemDecoration(
            DividerItemDecoration(
                binding!!.recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.addOnScrollListener(object : LayoutScrollListener() {
            override fun onLoadMore() {
                // The next page is requested with the adapter's current item count and last
                // check-in value, so the request depends on what is already loaded.
                presenter.loadNextPage(adapter.itemCount, adapter.getLastCheckedInAt())
            }
        })
        binding!!.swipeRefresh.setOnRefreshListener {
            presenter.refreshRecord()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMiviTixBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        createContractRecordEmptyBinding()
        presenter.refreshRecord()
    }

    override fun showRecords(records: List<MiviTix>) {
        // Adds to the adapter's existing items rather than replacing them.
        adapter.addRecords(records)
    }

    override fun appendRecords(records: List<MiviTix>) {
        // Replaces the adapter's items with this list.
        adapter.setRecords(records)
    }

    override fun setEmptyState(empty: Boolean) {
        // Only toggles visibility; the container already holds the empty view inflated in
        // createContractRecordEmptyBinding, so nothing is re-added.
        binding!!.container?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun createPresenter(): RecordPresenter {
        return RecordPresenter(this)
    }

    // Inflates the empty-contract view directly into the container
    private fun createContractRecordEmptyBinding(){
        // Runs after init and before the first refresh, so the empty view is in place before any
        // setEmptyState call.
        contractEmptyBinding = ActivityContractRecordEmptyBinding.inflate(
            LayoutInflater.from(context),
            binding!!.container, true
        )
    }

    override fun hideLoading() {
        super.hideLoading()
        if(isActive()){
            // Skipped unless isActive() is true; the spinner is stopped on the UI thread.
            activity?.runOnUiThread {
                binding!!.swipeRefresh?.isRefreshing = false
            }
        }
    }
}

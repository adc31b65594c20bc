/*
 * Shows a pull-to-refresh, endlessly scrolling list of payment orders fed by a
 * PagedRecordPresenter, with one container that holds either an empty-state view or an error view.
 * onViewCreated wires the list, puts the empty view into the container and then asks for the first
 * page; reaching the end requests the next page and a swipe refreshes. The presenter answers
 * through showRecords, appendRecords, setEmptyVisible, showError and hideLoading. The bindings
 * live only between onCreateView and onDestroyView.
 */
package mivitix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging.LayoutScrollListener
import app.parkinglot.ui.PaymentRecordAdapter
import com.elrifen.BaseFragment
import com.elrifen.model.PaymentOrder
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.databinding.ActivityContractRecordEmptyBinding
import com.elrifen.parkinglot.databinding.ActivityErrorViewBinding
import com.elrifen.parkinglot.databinding.FragmentMiviTixBinding

class MiviTixErrorFragment : BaseFragment<PagedRecordPresenter>(), PagedRecordView {

    /**
     * Set in init, so it must not be used before onViewCreated.
     */
    private lateinit var adapter: PaymentRecordAdapter

    private var contractBinding: ActivityContractRecordEmptyBinding? = null

    private var errorBinding: ActivityErrorViewBinding? = null

    private var binding: FragmentMiviTixBinding? = null


    private fun init() {
        adapter = PaymentRecordAdapter()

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
                presenter.loadNextPage()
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
        // The error view is inflated without a parent and stays detached until showError moves it
        // into the container.
        errorBinding = ActivityErrorViewBinding.inflate(inflater, container, false)
        binding = FragmentMiviTixBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contractBinding = null
        errorBinding = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        createContractRecordEmptyBinding()
        presenter.refreshRecord()
    }

    override fun showRecords(records: List<PaymentOrder>) {
        // Drops results that arrive after the fragment is no longer added to its activity.
        if(!this.isAdded) return
        // The container is shown only for an empty first page: 0 records makes it VISIBLE, 3
        // records hides it.
        binding!!.container.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        adapter.setRecords(records)
    }

    override fun appendRecords(records: List<PaymentOrder>) {
        adapter.addRecords(records)
    }

    override fun showError(msg: String) {
        binding!!.container.apply {
            removeAllViews()
            // removeAllViews runs first, so the error root is never added while it still has a
            // parent and repeated errors reuse one view.
            addView(errorBinding!!.root)
            visibility = View.VISIBLE
        }

        errorBinding!!.txtError.text = msg
    }

    override fun setEmptyVisible(empty: Boolean) {
        if (empty) {
            contractBinding?.root?.let {
                // Puts the empty view back in place of an error view that showError may have left;
                // nothing is swapped if the empty view was never created.
                binding!!.container.removeAllViews()
                binding!!.container.addView(it)
            }
        }
        binding!!.container?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun createPresenter(): PagedRecordPresenter {
        return PagedRecordPresenter(this)
    }

    // Inflates the empty-contract view into the container; its info link opens the service plans page
    private fun createContractRecordEmptyBinding(){
        // attachToRoot true adds the empty view to the container at once, so the container starts
        // out holding it.
        contractBinding = ActivityContractRecordEmptyBinding.inflate(
            LayoutInflater.from(context),
            binding!!.container, true
        )
        contractBinding!!.txtContractInfo?.setOnClickListener {
            context?.let { context->
                WebBrowserActivity.launch(context,"https://service.example/mobileapp/service_plans")
            }
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        if(isActive()){
            // Runs only when isActive() is true, and stops the refresh spinner on the UI thread.
            activity?.runOnUiThread {
                binding!!.swipeRefresh?.isRefreshing = false
            }
        }
    }
}

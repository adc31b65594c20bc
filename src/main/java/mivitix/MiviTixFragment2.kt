/*
 * Lists charge payment records. It sets up the RecyclerView and pull-to-refresh, inflates an
 * empty-state layout into a container, and asks ChargeRecordPresenter for records once the view
 * exists and again on each refresh. The presenter answers with showOrders, which fills the adapter
 * and hides the container, or with setLoading(true) when there are none, which shows it. Both
 * bindings live only between onCreateView and onDestroyView.
 */
package mivitix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.parkinglot.ui.RecordAdapter
import com.elrifen.BaseFragment
import com.elrifen.model.PaymentRecord
import com.elrifen.parkinglot.databinding.ActivityMiviTixEmptyBinding
import com.elrifen.parkinglot.databinding.FragmentMiviTixBinding

class MiviTixFragment2 : BaseFragment<ChargeRecordPresenter>(), ContractRecordView {

    private var _binding: FragmentMiviTixBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    private var emptyBinding: ActivityMiviTixEmptyBinding? = null

    private val adapter = RecordAdapter()

    override fun createPresenter(): ChargeRecordPresenter {
        return ChargeRecordPresenter(this)
    }

    /**
     * Controls the container that holds the empty-state layout; true shows it, false hides it.
     */
    override fun setLoading(loading: Boolean) {
        binding.container?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Besides the base behaviour, stops the pull-to-refresh spinner, on the UI thread and only
     * while isActive() holds.
     */
    override fun hideLoading() {
        super.hideLoading()
        if (isActive()) {
            activity?.runOnUiThread {
                binding.swipeRefresh?.isRefreshing = false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMiviTixBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        emptyBinding = null
        _binding = null
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // init must attach the adapter and refresh listener before the fetch starts. The empty
        // layout is attached to binding.container at once.
        inflateEmptyState()
        presenter.fetchChargeRecords()
    }

    private fun init() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context())
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                binding.recyclerView.context,
                DividerItemDecoration.VERTICAL,
            ),
        )
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener {
            presenter.fetchChargeRecords()
        }
    }

    private fun inflateEmptyState() {
        emptyBinding = ActivityMiviTixEmptyBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            true,
        )
    }

    override fun showOrders(records: List<PaymentRecord>) {
        adapter.setData(records)
        setLoading(false)
    }
}

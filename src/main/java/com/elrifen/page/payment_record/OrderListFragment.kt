/*
 * Lists shopping orders in a swipe-to-refresh RecyclerView and opens an order's detail screen on
 * tap. onCreateView creates the binding. onViewCreated wires the list, adds the empty-state
 * layout, takes an optional order id from the arguments and asks the presenter for orders. The
 * presenter answers through showOrders, setEmptyState and hideLoading, and showOrders also opens
 * the detail for the pending id after the first load. The binding exists only between onCreateView
 * and onDestroyView, so getBinding must not be called outside that span.
 */
package com.elrifen.page.payment_record

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrifen.BaseFragment
import com.elrifen.parkinglot.databinding.ActivityContractRecordEmptyBinding
import com.elrifen.parkinglot.databinding.FragmentMiviTixBinding
import app.shop.model.ShoppingOrder
import mivitix.RecordListView
import mivitix.ShoppingOrderPresenter

class OrderListFragment: BaseFragment<ShoppingOrderPresenter>(), RecordListView {
    private var binding: FragmentMiviTixBinding? = null
    private var emptyBinding: ActivityContractRecordEmptyBinding? = null
    private val adapter = ShoppingRecordAdapter()
    /**
     * Set from the arguments in onViewCreated and cleared by the first showOrders, whether or not
     * an order matches.
     */
    private var pendingOrderId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        inflateEmptyView()
        pendingOrderId = arguments?.getString("Payment_Record_ID")
        // Removed so that a later view creation for this fragment reads no id and does not open
        // the detail again.
        arguments?.remove("Payment_Record_ID")
        presenter.fetchShoppingOrder()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMiviTixBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun init() {
        getBinding().recyclerView.layoutManager = LinearLayoutManager(context())
        getBinding().recyclerView.addItemDecoration(
            DividerItemDecoration(getBinding().recyclerView.context, DividerItemDecoration.VERTICAL)
        )
        getBinding().recyclerView.adapter = adapter
        adapter.setOnItemClick { ShoppingDetailActivity.start(this, it) }
        getBinding().swipeRefresh.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onRefresh() {
        showLoading()
        presenter.fetchShoppingOrder()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun inflateEmptyView() {
        // Attached into container, so toggling the container's visibility in setEmptyState shows
        // or hides this layout.
        emptyBinding = ActivityContractRecordEmptyBinding.inflate(
            LayoutInflater.from(context), getBinding().container, true
        )
    }

    private fun getBinding(): FragmentMiviTixBinding {
        // Throws if called before onCreateView or after onDestroyView, when binding is null.
        return binding!!
    }

    override fun createPresenter(): ShoppingOrderPresenter {
        return ShoppingOrderPresenter(this)
    }

    override fun setEmptyState(empty: Boolean) {
        getBinding().container?.visibility = if(empty) View.VISIBLE else View.GONE
    }

    override fun showOrders(records: List<ShoppingOrder>) {
        adapter.setData(records)
        setEmptyState(false)
        // Open the order requested through the arguments once, after the first load
        pendingOrderId?.let { orderId ->
            pendingOrderId = null
            // Every order with a matching id starts a detail screen; if none matches, nothing
            // opens.
            records.forEach { order ->
                if (orderId == order.id) {
                    ShoppingDetailActivity.start(this, order)
                }
            }
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // Posted to the UI thread so the indicator is reset there whichever thread calls this, and
        // skipped when the fragment is not active.
        if(isActive()) {
            activity?.runOnUiThread {
                hideRefreshIndicator()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 201 && resultCode == Activity.RESULT_OK) {
            presenter.fetchShoppingOrder()
        }
    }

    private fun hideRefreshIndicator() {
        // Null-checked, so it does nothing once onDestroyView has cleared the binding.
        binding?.swipeRefresh?.isRefreshing = false
    }
}

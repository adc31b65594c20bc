/*
 * Lists the parking-space bills passed in through the fragment arguments in a RecyclerView through
 * ParkingSpaceBillsAdapter. create() puts the bill list and the slipMustPayInFull flag into the
 * arguments, and onCreate builds the adapter and reads both values back. onViewCreated wires the
 * adapter, layout manager and item decoration, changes each payable bill's viewStatus and then
 * hands the list and flag to the adapter. refreshAdapter lets a caller clear the adapter's
 * selection.
 */
package com.elrifen.page.street_parking_payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.quatatix.BillItemDecoration
import app.quatatix.ParkingSpaceBillsAdapter
import app.quatatix.SerializableModel
import com.elrifen.BaseFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.model.InvoiceState
import com.elrifen.model.ParkingSpaceBill
import com.elrifen.parkinglot.databinding.FragmentParkingSpaceBillsContainerBinding
import java.io.Serializable

class ParkingSpaceBillsContainerFragment : BaseFragment<BasePresenter<BaseView>>(), Serializable {

    /**
     * Holds a value only between onCreateView and onDestroyView, and getBinding throws outside
     * that window.
     */
    private var binding: FragmentParkingSpaceBillsContainerBinding? = null
    private fun getBinding(): FragmentParkingSpaceBillsContainerBinding {
        return binding!!
    }

    // Empty default so the listener is never null when no activity implements it
    private var listener: SerializableModel = object : SerializableModel {}
    private lateinit var adapter: ParkingSpaceBillsAdapter
    private lateinit var parkingSpaceBills: ArrayList<ParkingSpaceBill>
    /**
     * Read from the arguments in onCreate and passed on to the adapter together with the bills.
     */
    private var slipMustPayInFull = false

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    fun refreshAdapter() {
        // Needs onCreate to have run first, or the lateinit adapter throws.
        adapter.clearSelection()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Replaces the empty default only when the hosting activity implements SerializableModel.
        if (activity is SerializableModel)
            listener = activity as SerializableModel
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // The adapter is created in onCreate, before any view exists, so refreshAdapter can reach
        // it even when no view is shown.
        adapter = ParkingSpaceBillsAdapter(context())
        parkingSpaceBills =
            requireArguments().getSerializable(PARKING_SPACE_BILLS) as ArrayList<ParkingSpaceBill>
        slipMustPayInFull = requireArguments().getBoolean(SLIP_MUST_PAY_IN_FULL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentParkingSpaceBillsContainerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStop() {
        presenter.onStop()
        // The presenter is stopped before the base class runs its own onStop.
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().recyclerView.adapter = adapter
        getBinding().recyclerView.layoutManager = LinearLayoutManager(context)
        getBinding().recyclerView.addItemDecoration(BillItemDecoration())
        // Only bills with payable set are changed, and their viewStatus is set to Voided before
        // updateBills, so the adapter receives the changed status.
        parkingSpaceBills.filter { it.payable }.forEach {
            it.viewStatus = InvoiceState.Voided
        }
        adapter.updateBills(parkingSpaceBills, slipMustPayInFull)
    }

    companion object {
        private const val PARKING_SPACE_BILLS = "parking_space_bills"
        private const val SLIP_MUST_PAY_IN_FULL = "slip_must_pay_in_full"
        val TAG: String = ParkingSpaceBillsContainerFragment::class.java.simpleName

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        fun create(
            parkingSpaceBills: ArrayList<ParkingSpaceBill>,
            slipMustPayInFull: Boolean
        ): ParkingSpaceBillsContainerFragment {
            val fragment = ParkingSpaceBillsContainerFragment()
            val args = Bundle()
            // The keys match the ones onCreate reads, and the bill list must be Serializable to go
            // into the Bundle.
            args.putSerializable(PARKING_SPACE_BILLS, parkingSpaceBills)
            args.putBoolean(SLIP_MUST_PAY_IN_FULL, slipMustPayInFull)
            fragment.arguments = args
            return fragment
        }
    }
}

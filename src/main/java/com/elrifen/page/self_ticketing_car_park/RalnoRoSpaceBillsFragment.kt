/*
 * Lists parking bills in a RecyclerView. newInstance serializes the bill list and brand into the
 * arguments. onCreate reads them back and builds a RalnoRoBillsAdapter once. onViewCreated
 * attaches that adapter with a vertical linear layout and BillItemDecoration, then hands it the
 * bills. Because the adapter is created in onCreate, the same instance is reattached to each new
 * RecyclerView after view recreation. A plain BasePresenter is created for this fragment and
 * stopped in onStop.
 */
package com.elrifen.page.self_ticketing_car_park

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrifen.BaseFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.model.ParkingOrder
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.parkinglot.databinding.FragmentParkingSpaceBillsContainerBinding
import app.ralnoro.RalnoRoBillsAdapter
import app.ralnoro.SerializableMarker
import app.quatatix.BillItemDecoration
import java.io.Serializable

/**
 * 停車紀錄 (自助)
 */
class RalnoRoSpaceBillsFragment : BaseFragment<BasePresenter<BaseView>>(), Serializable {
    private var binding: FragmentParkingSpaceBillsContainerBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Starts as a no-op instance so it always holds a value. onAttach replaces it with the host
     * activity only when that activity implements SerializableMarker.
     */
    private var listener: SerializableMarker = NoOpBillsListener()

    private lateinit var selfBills: ArrayList<ParkingOrder>
    private lateinit var brand: ParkingSpaceBrand
    private lateinit var adapter: RalnoRoBillsAdapter

    companion object {
        private val logTag = RalnoRoSpaceBillsFragment::class.java.simpleName

        fun getLogTag() = logTag

        fun newInstance(selfBills: List<ParkingOrder>, brand: ParkingSpaceBrand): RalnoRoSpaceBillsFragment {
            val fragment = RalnoRoSpaceBillsFragment()
            val args = Bundle()
            // The list must itself be Serializable for this cast. onCreate casts it back to
            // ArrayList, so a list of another class fails there.
            args.putSerializable("self_bills", selfBills as Serializable)
            args.putSerializable("brand", brand)
            fragment.arguments = args
            return fragment
        }
    }

    private class NoOpBillsListener : SerializableMarker

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (activity is SerializableMarker) {
            listener = activity as SerializableMarker
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selfBills = requireArguments().getSerializable("self_bills") as ArrayList<ParkingOrder>
        brand = requireArguments().getSerializable("brand") as ParkingSpaceBrand

        // Built once per fragment instance, before any view exists, using the brand just read.
        adapter = RalnoRoBillsAdapter(context(), brand)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentParkingSpaceBillsContainerBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStop() {
        // The presenter is stopped before the base class runs its own onStop.
        presenter.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.recyclerView.adapter = adapter

        requireBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Each onViewCreated gets a freshly inflated RecyclerView, so only one decoration is added
        // to each view.
        requireBinding.recyclerView.addItemDecoration(BillItemDecoration())

        // The bills are supplied after the adapter is attached, and the list is the same one read
        // in onCreate.
        adapter.setBills(selfBills)
    }

}

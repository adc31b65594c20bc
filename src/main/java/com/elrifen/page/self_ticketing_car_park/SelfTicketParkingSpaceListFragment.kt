/*
 * Shows the parking spaces of one parking section as a list. newInstance packs the section and a
 * latitude/longitude pair into the arguments, onCreate reads them back, and onViewCreated binds a
 * RecyclerView to an adapter filled with the section's spaces and that coordinate. The binding
 * exists only between onCreateView and onDestroyView, while the adapter is created once in
 * onCreate and is reused when the view is rebuilt. Taps on either chooser view are sent to the
 * host SelfTicketParkingSpaceListActivity, which reopens its self-enter dialog.
 */
package com.elrifen.page.self_ticketing_car_park

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.quatatix.BillItemDecoration
import app.ralnoro.ErrorDialogHost
import app.ralnoro.ParkingSpaceAdapter
import streetparking.ParkingSection
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentSelfTicketParkingSpaceContainerBinding
import java.io.Serializable

class SelfTicketParkingSpaceListFragment : Fragment(), Serializable {
    companion object {
        private val TAG = SelfTicketParkingSpaceListFragment::class.java.simpleName

        fun getLogTag(): String {
            return TAG
        }

        /**
         * The keys "Lat", "Lon" and "parking_section" must match the ones read in onCreate, and
         * putSerializable requires ParkingSection to be Serializable.
         */
        fun newInstance(
            parkingSection: ParkingSection,
            latitude: Double,
            longitude: Double
        ): SelfTicketParkingSpaceListFragment {
            val fragment = SelfTicketParkingSpaceListFragment()
            val bundle = Bundle()
            bundle.putDouble("Lat", latitude)
            bundle.putDouble("Lon", longitude)
            bundle.putSerializable("parking_section", parkingSection)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var parkingSection: ParkingSection
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var _binding: FragmentSelfTicketParkingSpaceContainerBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    lateinit var adapter: ParkingSpaceAdapter
    /**
     * Starts as an empty implementation, so the field is never null, and it keeps that value when
     * the activity does not implement ErrorDialogHost.
     */
    private var listener: ErrorDialogHost = object : ErrorDialogHost {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (activity as? ErrorDialogHost) ?: listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ParkingSpaceAdapter(requireContext())
        // requireArguments throws if the fragment was built without newInstance, and the cast
        // throws if the section key is missing.
        parkingSection = requireArguments().getSerializable("parking_section") as ParkingSection
        // getDouble already returns 0.0 for a missing key, so the fallback only applies when
        // arguments is null.
        latitude = arguments?.getDouble("Lat") ?: 0.0
        longitude = arguments?.getDouble("Lon") ?: 0.0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelfTicketParkingSpaceContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter, which outlives the view, before the binding is dropped.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rlChoose = view.findViewById<View>(R.id.rlChooose) as RelativeLayout
        val textNumberChooser = view.findViewById<View>(R.id.textNumberChooser) as TextView

        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val host = activity as SelfTicketParkingSpaceListActivity

        rlChoose.setOnClickListener { onRootClicked(host, it) }
        textNumberChooser.setOnClickListener { onNumberChooserClicked(host, it) }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Each view creation inflates a new RecyclerView, so the decoration is added once per
        // list.
        binding.recyclerView.addItemDecoration(BillItemDecoration())

        // Refills the reused adapter each time the view is created, for example after returning
        // from the back stack.
        adapter.updateSpaces(parkingSection.spaces, latitude, longitude)
    }

    private fun onRootClicked(host: SelfTicketParkingSpaceListActivity, view: View?) {
        host.showSelfEnterDialogAgain()
    }

    private fun onNumberChooserClicked(host: SelfTicketParkingSpaceListActivity, view: View?) {
        host.showSelfEnterDialogAgain()
    }
}

/*
 * Backs a RecyclerView list of parking spaces for a self-ticketing screen. updateSpaces replaces
 * the whole list, keeping only chargeable spaces nearest a given point, and the bind step puts
 * each space number on its row. Tapping a row opens that space's fragment when the host is
 * SelfTicketParkingSpaceListActivity.
 */
package app.ralnoro

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.ParkingSpaceBill
import com.elrifen.page.self_ticketing_car_park.SelfTicketParkingSpaceListActivity
import com.elrifen.parkinglot.R
import com.elrifen.util.LocationUtil
import streetparking.ParkingSpace

class ParkingSpaceAdapter(private val context: Context) : RecyclerView.Adapter<RalnoRoSpaceHolder>() {
    private var onSpacesChanged: (List<ParkingSpaceBill>) -> Unit = {}

    private var spaces: List<ParkingSpace> = emptyList()

    // Keeps the 10 nearest chargeable spaces, ordered by space number
    fun updateSpaces(spaceBills: List<ParkingSpace>, latitude: Double, longitude: Double) {
        // Spaces whose isChargeable is false or null are dropped; for example, from 25 chargeable
        // spaces the 10 closest are kept and then shown in numeric order, such as 3, 12, 40.
        spaces = spaceBills
            .filter { it.isChargeable == true }
            .sortedWith(DistanceComparator(latitude, longitude))
            .take(10)
            .sortedWith(SpaceNumberComparator())
        // The list is swapped out wholesale, so the whole view is redrawn rather than single rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RalnoRoSpaceHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_self_parking_space, parent, false)
        return RalnoRoSpaceHolder(rootView)
    }

    override fun onBindViewHolder(holder: RalnoRoSpaceHolder, position: Int) {
        holder.itemLayout.setOnClickListener {
            // Any other host Context makes a tap do nothing.
            if (context is SelfTicketParkingSpaceListActivity) {
                context.showSpaceFragment(spaces[position])
            }
        }

        val self_ticketing_car_park = spaces[holder.adapterPosition]
        holder.titleView.text = self_ticketing_car_park.spaceNumber
    }

    override fun getItemCount(): Int = spaces.size

    class DistanceComparator(private val latitude: Double, private val longitude: Double) : Comparator<ParkingSpace> {
        /**
         * Ranks spaces by their distance to the given point, so the nearest sort first.
         */
        override fun compare(o1: ParkingSpace, o2: ParkingSpace) = compareValues(
            LocationUtil.distance(o1.lat, o1.lng, latitude, longitude),
            LocationUtil.distance(o2.lat, o2.lng, latitude, longitude)
        )
    }

    class SpaceNumberComparator : Comparator<ParkingSpace> {
        /**
         * Compares numerically so that "9" sorts before "10"; a spaceNumber that is not an integer
         * throws NumberFormatException.
         */
        override fun compare(o1: ParkingSpace, o2: ParkingSpace) = compareValues(
            o1.spaceNumber.toInt(),
            o2.spaceNumber.toInt()
        )
    }
}

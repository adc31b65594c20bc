package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrifen.model.ParkingLot

/**
 * Holds the rentable parking lots as chips (id and name) for the monthly-rent list.
 */
class CarBrandViewModel : ViewModel() {
    private val brands = MutableLiveData<List<BrandItem>>()

    fun getBrands(): LiveData<List<BrandItem>> = brands

    fun setParkingLots(parkingLots: List<ParkingLot>) {
        brands.value = parkingLots.map { BrandItem(it.id, it.name) }
    }

    data class BrandItem(val id: Int, val name: String)
}

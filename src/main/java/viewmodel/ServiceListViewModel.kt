package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the service tags of the "more services" page. No route for the list is known, so refresh
 * delivers the list held (empty until one is set).
 */
class ServiceListViewModel : ViewModel() {
    private val brandList = MutableLiveData<List<Brand>>()

    val brands: LiveData<List<Brand>> get() = brandList

    fun refresh() {
        brandList.value = brandList.value ?: emptyList()
    }

    data class Brand(val id: Int, val name: String, val url: String, val isCardless: Boolean)
}

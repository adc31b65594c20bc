/*
 * Fetches the service tags from the backend into LiveData that the page observes. Results are
 * delivered on the main thread, and pending requests are dropped when the ViewModel is cleared.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiClientProvider
import com.google.gson.annotations.SerializedName
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Holds the service tags of the "more services" page; refresh loads them from the backend.
 */
class ServiceListViewModel(application: Application) : AndroidViewModel(application) {
    private val brandList = MutableLiveData<List<Brand>>()
    private val disposables = CompositeDisposable()

    val brands: LiveData<List<Brand>> get() = brandList

    fun refresh() {
        // Each call builds a new client and adds a request, so when two overlap, the later answer
        // overwrites the earlier one. Failures are only logged, and the previous list stays.
        disposables.add(ApiClientProvider(getApplication()).getApi().getServices()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ brandList.value = it.data }, { Timber.e(it) }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * is_cardless is the only field whose JSON name differs from its property name.
     */
    data class Brand(val id: Int, val name: String, val url: String, @SerializedName("is_cardless") val isCardless: Boolean)
}

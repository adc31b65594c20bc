/*
 * Loads parking records in batches of 20 and passes them to a RecordView. refreshRecord asks for
 * records relative to the current time in seconds, and loadNextPage uses a timestamp from the
 * caller. maxSeen makes sure a scroll position triggers a fetch only once, and each refresh resets
 * it.
 */
package mivitix

import com.elrifen.BasePresenter
import util.CollectionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecordPresenter(view: RecordView) : BasePresenter<RecordView>(view) {

    /**
     * Highest index that has triggered a fetch; it is reset to 0 after each successful refresh.
     */
    private var maxSeen: Int = 0

    /**
     * startTimestamp is parsed with toLong, so text that is not a number throws before any request
     * is made.
     */
    private fun fetchRecord(startTimestamp: String) {
        view.showLoading()
        addDisposable(
                networkService
                        .getApi()
                        .getParkingRecords(20, startTimestamp.toLong(), false, false, true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { it.data }
                        .doOnTerminate { view.hideLoading() }
                        .subscribe({ view.showRecords(it) }, { errorHandling(it) })
        )
    }

    fun loadNextPage(currentIndex: Int, timestamp: String) {
        // Indices below 21 never fetch. From maxSeen 0, index 21 fetches and sets maxSeen to 21;
        // calling again with 21 does nothing, while 25 fetches.
        if (currentIndex >= 21 && currentIndex > maxSeen) {
            maxSeen = currentIndex;
            fetchRecord(timestamp)
        }
    }

    fun refreshRecord() {
        // Current time in whole seconds since the epoch.
        val timestamp = System.currentTimeMillis() / 1000
        view.showLoading()
        addDisposable(
                networkService
                        .getApi()
                        .getParkingRecords(20, timestamp, false, false, true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { it.data }
                        .doOnTerminate { view.hideLoading() }
                        .subscribe({
                            // Clearing maxSeen lets the next scroll past index 21 fetch again.
                            maxSeen = 0
                            if (CollectionUtils.isEmpty(it)) {
                                view.setEmptyState(true)
                            } else {
                                view.setEmptyState(false)
                                // A non-empty refresh result goes to appendRecords.
                                view.appendRecords(it)
                            }
                        }, { errorHandling(it) })
        )
    }
}

package app.constraints

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.Logger

val TAG: String = Logger.tagWithPrefix( "ConstraintTrkngWrkr")

/**
 * Completes the future with Result.success() and returns false if it was already completed, since set
 * succeeds only once.
 */
fun isSucceeded(future: SettableFuture<ListenableWorker.Result>): Boolean {
    return hasSucceededState(future)
}

/**
 * Same rule, with Result.failure().
 */
fun isFailed(future: SettableFuture<ListenableWorker.Result>): Boolean {
    return hasFailedState(future)
}

private fun hasSucceededState(future: SettableFuture<ListenableWorker.Result>): Boolean {
    return future.set(ListenableWorker.Result.success())
}

private fun hasFailedState(future: SettableFuture<ListenableWorker.Result>): Boolean {
    return future.set(ListenableWorker.Result.failure())
}

package app.constraints

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import e1.h_2

val TAG: String = h_2.i( "ConstraintTrkngWrkr")

/**
 * Completes the future with Result.a() and returns false if it was already completed, since set
 * succeeds only once.
 */
fun isSucceeded(future: SettableFuture<ListenableWorker.Result>): Boolean {
    return hasSucceededState(future)
}

/**
 * Same rule, with Result.b().
 */
fun isFailed(future: SettableFuture<ListenableWorker.Result>): Boolean {
    return hasFailedState(future)
}

private fun hasSucceededState(future: SettableFuture<ListenableWorker.Result>): Boolean {
    return future.set(ListenableWorker.Result.a())
}

private fun hasFailedState(future: SettableFuture<ListenableWorker.Result>): Boolean {
    return future.set(ListenableWorker.Result.b())
}

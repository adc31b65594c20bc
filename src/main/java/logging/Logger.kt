package logging

import timber.log.Timber

/**
 * Logs through Timber. With CrashReportingTree planted, recordException reaches Crashlytics.
 */
object Logger {

    @JvmStatic
    fun log(message: String?) {
        Timber.d(message)
    }

    @JvmStatic
    fun logError(message: String?) {
        Timber.e(message)
    }

    @JvmStatic
    fun recordException(throwable: Throwable) {
        Timber.e(throwable)
    }
}

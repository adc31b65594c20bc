/*
 * Sends Timber log calls to Firebase Crashlytics. Only warnings and above that carry a throwable
 * are recorded, each tagged with its priority, tag and message. HTTP failures also get request and
 * status keys.
 */
package app.analytics

import android.util.Log
import com.elrifen.network.error.InvalidBranchIOException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, th: Throwable?) {
        // A message without a throwable is dropped at any priority, so a warning or error logged
        // with text alone never reaches Crashlytics.
        if (th == null || priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            // Skip log
            return
        }

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("Property", priority)
        crashlytics.setCustomKey("Tag", tag.toString())
        crashlytics.setCustomKey("Message", message)

        if (th is HttpException) {
            val bodyRequest = th.response()?.raw()
            val request = bodyRequest?.request
            crashlytics.setCustomKey("Request_Method", request?.method.toString())
            crashlytics.setCustomKey("Request_Url", request?.url.toString())
            // If response() is null, the status key is stored as the text "null". The same holds
            // for a missing method or URL above.
            crashlytics.setCustomKey("Status_Code", th.response()?.code().toString())

        } else if (th is InvalidBranchIOException) {
            crashlytics.setCustomKey("BranchIO_Link", th.url)
            crashlytics.setCustomKey("BranchIO_Body", th.branch.toString())
        }

        // The custom keys are set before recordException, so they go out with this report.
        crashlytics.recordException(th)
    }
}

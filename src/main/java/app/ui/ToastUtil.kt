/*
 * Shows short toasts from any thread by posting to the main looper, and keeps the last toast so a
 * new one replaces it instead of queueing behind it.
 */
package app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.elrifen.parkinglot.R
import com.elrifen.util.ExtensionUtil

object ToastUtil {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read and written only inside showToast, which runs from the main handler, so showing and
     * cancelling stay on one thread.
     */
    private var currentToast: Toast? = null

    private fun showToast(context: Context, message: String?) {
        // Nothing is shown when ExtensionUtil reports the context as not active.
        if (!ExtensionUtil.isActive(context)) {
            return
        }
        currentToast?.cancel()
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.show()
        currentToast = toast
    }

    fun showTextRes(context: Context?, messageRes: Int) {
        showText(context, context?.getString(messageRes))
    }

    fun showText(context: Context?, message: String?) {
        if (context != null) {
            // A null context shows nothing; an active context is swapped for its application
            // context before posting.
            val target = if (ExtensionUtil.isActive(context)) context.applicationContext else context
            mainHandler.post {
                showToast(target, message)
            }
        }
    }


    fun showNoNetwork(context: Context?) {
        showText(context, context?.getString(R.string.toast_no_network))
    }

    fun showReportSuccess(context: Context?) {
        showText(context, context?.getString(R.string.toast_report_success))
    }

}

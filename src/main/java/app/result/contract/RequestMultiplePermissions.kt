/*
 * Requests a set of permissions. getSynchronousResult answers at once when nothing needs asking;
 * otherwise createIntent builds a request Intent carrying the names, and parseResult maps each
 * returned name to whether it was granted.
 */
package app.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat

/**
 * 要求多個權限
 */
class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {

    companion object {
        /**
         * A convenience method to build an [Intent] independent of [Context].
         */
        fun buildRequestIntent(input: Array<String>): Intent {
            // This is the same extra key that parseResult reads the permission names back from.
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS",
                input
            )
        }
    }

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return buildRequestIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request returns an empty map at once, without launching anything.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }

        val allGranted = input.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PERMISSION_GRANTED
        }

        // If even one permission is not granted, the result is null and the full request Intent is
        // launched; e.g. a request for only CAMERA, already granted, yields {CAMERA=true}.
        return if (allGranted) {
            SynchronousResult(input.associateWith { true })
        } else {
            null
        }
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, @JvmSuppressWildcards Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")

        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        if ((grantResults == null) or (permissions == null)) {
            return emptyMap()
        }

        // zip pairs the arrays by position and stops at the shorter one; e.g. names [A, B] with
        // results [GRANTED, DENIED] give {A=true, B=false}, and a repeated name keeps its last
        // value.
        return permissions!!.zip(grantResults!!.map { it == PERMISSION_GRANTED }).toMap()
    }
}

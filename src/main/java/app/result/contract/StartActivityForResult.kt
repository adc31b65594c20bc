/*
 * Uses the given Intent unchanged as the request and wraps the returned result code and data
 * Intent into an ActivityResult; it offers no synchronous result.
 */
package app.result.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * 以給定的 Intent 啟動並取得其結果
 */
class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    companion object {

    }
}

package app.api

import android.content.Context
import com.elrifen.network.response.AccountErrorResponse
import com.google.gson.Gson
import retrofit2.HttpException
import java.io.IOException

/**
 * Hands the error of a failed account request (OTP, registration) to onError as code, title,
 * details and release_at in epoch seconds (0 when absent). A lost connection gives the code
 * "NETWORK"; any other failure without an error body gives an empty code.
 */
class ApiErrorHandler(context: Context, throwable: Throwable, onError: (String, String, String, Long) -> Unit) {

    init {
        val error = (throwable as? HttpException)?.response()?.errorBody()?.string()
                ?.let { runCatching { Gson().fromJson(it, AccountErrorResponse::class.java) }.getOrNull()?.error }
        val code = if (throwable is IOException) "NETWORK" else error?.code ?: ""
        onError(code, error?.title ?: "", error?.details ?: "", error?.releaseAt ?: 0L)
    }
}

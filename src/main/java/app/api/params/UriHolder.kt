package app.api.params

import android.net.Uri

/** A wrapper for a URI value */
class UriHolder(
    val uri: Uri
)

package app.api.params

/** Container for a URI string */
class DeepLinkUri(
    val uri: String
)

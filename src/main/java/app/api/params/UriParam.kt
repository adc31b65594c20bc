package app.api.params

/** Container for a URI string */
class UriParam(
    val uri: String
)

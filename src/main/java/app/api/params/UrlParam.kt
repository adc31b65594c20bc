package app.api.params

/** Container for a URL string */
class UrlParam(
    val url: String
)

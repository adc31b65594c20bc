package app.api.params

/** Container for a reference URL */
class ReferenceUrlParam(
    val url: String
)

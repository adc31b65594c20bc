package app.api.params

/** Container for a share URL string */
class ShareUrlParam(
    val url: String
)

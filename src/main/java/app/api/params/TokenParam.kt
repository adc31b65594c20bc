package app.api.params

/** Container for an authentication token */
class TokenParam(
    val token: String
)

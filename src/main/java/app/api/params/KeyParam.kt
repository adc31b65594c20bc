package app.api.params

/** A simple string wrapper */
class KeyParam(
    val key: String
)

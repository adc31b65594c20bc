package app.api.params

/** A wrapper for a count */
class CountParam(
    val count: Int
)

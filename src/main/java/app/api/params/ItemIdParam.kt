package app.api.params

/** A wrapper for an item identifier string */
class ItemIdParam(
    val id: String
)

package app.api.params

/** A container for a collection identifier */
internal class CollectionIdParam(
    val collectionId: String
)

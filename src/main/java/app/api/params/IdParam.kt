package app.api.params

/** Container for an entity identifier */
internal class IdParam(
    val id: String
)

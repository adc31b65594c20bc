package app.api.params

/** An entity identifier paired with a code */
internal class IdCodePair(
    val id: String,
    val code: String
)

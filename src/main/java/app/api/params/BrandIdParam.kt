package app.api.params

/** A wrapper for a Brand Id string */
class BrandIdParam(
    val brandId: String
)

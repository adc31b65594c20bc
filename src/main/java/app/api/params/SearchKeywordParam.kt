package app.api.params

/** A wrapper for an item keyword string */
class SearchKeywordParam(
    val keyword: String
)

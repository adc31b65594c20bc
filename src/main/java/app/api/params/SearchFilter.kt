package app.api.params

import kinds.CollectionKinds

/** App-specific search filter state */
class SearchFilter(
    val condition: CollectionKinds
) {
    /**
     * Only options can be reassigned; searchText, title and bankId are fixed at an empty string.
     */
    var options: List<String> = emptyList()
    val searchText: String = ""
    val title: String = ""
    val bankId: String = ""
}

package app.api.params

import types.CollectionKinds

/** App-specific search filter state */
internal class SearchFilter(
    val condition: CollectionKinds
) {
    /**
     * Only options can be reassigned; searchText and title are fixed at an empty string.
     */
    var options: List<String> = emptyList()
    val searchText: String = ""
    val title: String = ""
}

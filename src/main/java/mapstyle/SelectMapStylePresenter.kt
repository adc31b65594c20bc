package mapstyle

import com.elrifen.BasePresenter

/**
 * Reads and stores the map style key ("map_standard" or "map_silver") the map screens load.
 */
class SelectMapStylePresenter(view: SelectMapStyleView) : BasePresenter<SelectMapStyleView>(view) {

    /**
     * Any stored key other than "map_silver" shows the standard style, as the map does.
     */
    fun loadMapStyle() {
        if (repository.mapStyle == "map_silver") {
            view.showSilverSelected()
        } else {
            view.showStandardSelected()
        }
    }

    fun saveMapStyle(style: String) {
        repository.mapStyle = style
    }
}

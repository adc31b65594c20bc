package mappreference

import com.elrifen.BasePresenter

/**
 * Stores the map preferences the map screens read: north-up for the current position and for
 * search results, the map style, and traffic or roadside parking (at most one of them on).
 */
class MapSettingPresenter(view: MapSettingView) : BasePresenter<MapSettingView>(view) {

    fun loadSettings() {
        view.setCurrentDirection(repository.isMapTurnToNorth)
        view.setSearchDirection(repository.isSearchTurnToNorth)
        view.setMapStyle(repository.mapStyle)
        view.setRoadDisplayMode(repository.isTrafficEnabled, repository.isStreetParkingEnabled)
    }

    fun onCurrentDirectionChanged(north: Boolean) {
        repository.isMapTurnToNorth = north
    }

    fun onSearchDirectionChanged(north: Boolean) {
        repository.isSearchTurnToNorth = north
    }

    fun onMapStyleChanged(style: String) {
        repository.mapStyle = style
    }

    fun onTrafficSelected() {
        repository.isTrafficEnabled = true
        repository.isStreetParkingEnabled = false
    }

    fun onRoadsideSelected() {
        repository.isTrafficEnabled = false
        repository.isStreetParkingEnabled = true
    }

    fun onNoDisplaySelected() {
        repository.isTrafficEnabled = false
        repository.isStreetParkingEnabled = false
    }
}

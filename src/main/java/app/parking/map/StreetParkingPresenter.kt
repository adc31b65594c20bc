package app.parking.map

import android.location.Geocoder
import com.elrifen.BasePresenter
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.repositories.PoiRepository
import com.elrifen.util.DeviceUtil
import com.elrifen.util.LocationUtil
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Polyline
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import streetparking.CachedPoiGroup
import streetparking.ParkingSection
import streetparking.ParkingSpace

/**
 * Street parking on the location picker: the address at the map centre, the section lines from
 * zoom 16 and the spaces from zoom 18 (with no price limit), and in pick mode the section nearest
 * the centre. Lines and spaces already drawn are remembered by id, so a refresh does not draw them
 * again.
 */
class StreetParkingPresenter(view: ParkingMapView) : BasePresenter<ParkingMapView>(view) {

    private val poiRepository = PoiRepository(view.context())
    private val drawnLines = HashMap<Polyline, CachedPoiGroup.ClusterEntry>()
    private val drawnSpaces = HashMap<Circle, ParkingSpace>()
    private var pickMode = false

    fun setRalnoRoState(pickMode: Boolean, brand: ParkingSpaceBrand) {
        this.pickMode = pickMode
    }

    /**
     * The raw resource name of the map style; any stored key other than "map_silver" gives the
     * standard style.
     */
    fun getMapStyleName(): String = if (repository.mapStyle == "map_silver") "map_silver" else "map_standard"

    /**
     * The first address line at the point, shown through showError; a point with no address
     * leaves the text as it is.
     */
    fun showAddressAt(latitude: Double, longitude: Double) {
        val disp = Observable.fromCallable {
            Geocoder(view.context(), DeviceUtil.localeDefault).getFromLocation(latitude, longitude, 1)!![0].getAddressLine(0)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showError(it) }, {})
        addDisposable(disp)
    }

    fun refreshMap() {
        view.clearMarkers()
        if (view.getZoom() < 16f) {
            view.dismissLoading()
            return
        }
        view.hideParkingSpaces()
        val bounds = view.getBoundingBox() ?: return
        if (view.getZoom() < 18f) {
            val disp = poiRepository.fetchParkingSectionLines(bounds, Int.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.showParkingSectionsLines(it)
                    view.refreshMap()
                }, { errorHandling(it) })
            addDisposable(disp)
        } else {
            val disp = poiRepository.fetchParkingSections(bounds, Int.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ sections ->
                    view.showParkingSectionSpaces(sections)
                    if (pickMode) nearestSection(sections)?.let { view.showParkingSpaceDetail(it) }
                }, { errorHandling(it) })
            addDisposable(disp)
        }
    }

    private fun nearestSection(sections: List<ParkingSection>): ParkingSection? {
        val center = view.getCameraPosition() ?: return null
        return sections.minByOrNull { section ->
            section.spaces.minOfOrNull { LocationUtil.distance(it.lat, it.lng, center.latitude, center.longitude) }
                ?: Double.MAX_VALUE
        }
    }

    fun isPolylineSelected(line: CachedPoiGroup.ClusterEntry): Boolean = drawnLines.values.any { it.id == line.id }

    fun mapPolylineToLine(polyline: Polyline, line: CachedPoiGroup.ClusterEntry) {
        drawnLines[polyline] = line
    }

    fun isSpaceSelected(space: ParkingSpace): Boolean = drawnSpaces.values.any { it.id == space.id }

    fun mapCircleToSpace(circle: Circle, space: ParkingSpace) {
        drawnSpaces[circle] = space
    }
}

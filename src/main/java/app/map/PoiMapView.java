package app.map;

/**
 * Map view of the special-mode screen: the reload button and whether the screen is in special
 * mode.
 */
public interface PoiMapView extends MapView {

    void fadeOutReload();

    boolean isSpecialModeEnabled();
}

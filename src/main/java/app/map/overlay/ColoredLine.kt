package app.map.overlay

import android.graphics.Color
import streetparking.CachedPoiGroup

class ColoredLine(color: Int, val line: CachedPoiGroup.ClusterEntry) {
    /**
     * This is assigned before init runs, so this.color still equals the argument there.
     */
    var color: Int = color

    init {
        // Keeps the RGB channels and sets the alpha to 179 (about 70% opacity)
        this.color = Color.argb(179, Color.red(color), Color.green(this.color), Color.blue(this.color))
    }
}

package map

import android.content.Context
import com.elrifen.repositories.PreferenceRepository

/**
 * Zoom the map screens start at: the zoom saved with the last camera position (15 until one is
 * saved).
 */
object MapDefaults {

    @JvmStatic
    fun getDefaultZoom(context: Context): Float = PreferenceRepository().cameraZoom
}

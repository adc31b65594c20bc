/*
 * Builds a custom Google Maps info window for markers whose tag is a MarkerInfo, showing the lot
 * name, the address and a favorite line. Because getInfoWindow always returns a view, the map
 * never falls back to getInfoContents.
 */
package app.parkinglot.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.map.overlay.CacheMarker
import app.map.overlay.MarkerInfo
import com.elrifen.parkinglot.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MarkerInfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker): View? {
        val v = View.inflate(context, R.layout.special_map_custom_window, null)
        val title = v.findViewById<TextView>(R.id.title)
        val content = v.findViewById<TextView>(R.id.content)
        val subcontent = v.findViewById<TextView>(R.id.subContent)
        // If the tag is null or another CacheMarker type, the inflated layout is returned with its
        // text views left as the layout defines them.
        val mi = marker.tag as CacheMarker?
        if (mi is MarkerInfo) {
            val address = mi.address
            val pkName = mi.pkName
            val isFavor = mi.isMyFavorite
            title.text = pkName
            content.text = address
            // Favorites get the red icon and the already-favorite string, while other lots get the
            // plain icon and the add-to-favorite prompt. The icon is drawn to the left of the
            // text.
            if (isFavor) {
                subcontent.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.btn_add_2_favorite_red_special), null, null, null)
                subcontent.text = context.getString(R.string.specialmap_infowindow_be_favor)
            } else {
                subcontent.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.btn_add_2_favorite_special), null, null, null)
                subcontent.text = context.getString(R.string.specialmap_infowindow_add_favor)
            }
        }
        return v
    }

    override fun getInfoContents(marker: Marker): View? {
        return null
    }
}

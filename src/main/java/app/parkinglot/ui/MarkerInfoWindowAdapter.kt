package app.parkinglot.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.map.overlay.CacheMarker
import app.map.overlay.MarkerInfo
import com.elrifen.parkinglot.R
import app.maps.wrapper.c_2
import s8.i_2

/**
 * Fills the map info window with a parking marker's name, address and favourite state.
 */
class MarkerInfoWindowAdapter(private val context: Context) : c_2.b_2 {
    override fun a(marker: i_2): View? {
        // A new view is inflated on every call and never reused.
        val v = View.inflate(context, R.layout.special_map_custom_window, null)
        val title = v.findViewById<TextView>(R.id.title)
        val content = v.findViewById<TextView>(R.id.content)
        val subcontent = v.findViewById<TextView>(R.id.subContent)
        // If the marker's data is not a MarkerInfo, the layout's own default texts are shown.
        val mi = marker.c() as CacheMarker?
        if (mi is MarkerInfo) {
            val address = mi.address
            val pkName = mi.pkName
            val isFavor = mi.isMyFavorite
            title.text = pkName
            content.text = address
            // Favourites get the red icon and the "be favor" text; others get the add prompt.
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

    /**
     * Always null.
     */
    override fun c(marker: i_2): View? {
        return null
    }
}

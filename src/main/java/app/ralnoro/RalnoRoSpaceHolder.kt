/*
 * Holds a RalnoRo space row's title text and item layout, looking each view up once per holder.
 */
package app.ralnoro

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.parkinglot.R

class RalnoRoSpaceHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The row layout must contain both ids, or construction fails on these non-null fields.
     */
    val titleView: TextView = view.findViewById(R.id.txtRalnoRoSpaceTitle)
    val itemLayout: LinearLayout = view.findViewById(R.id.itemRalnoRoSpace)
}

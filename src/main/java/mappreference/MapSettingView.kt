package mappreference

import com.elrifen.BaseView

/**
 * Map preference page: directions, style and road display mode.
 */
interface MapSettingView : BaseView {

    fun setSearchDirection(north: Boolean)

    fun setCurrentDirection(north: Boolean)

    fun setMapStyle(style: String)

    fun setRoadDisplayMode(traffic: Boolean, roadside: Boolean)
}

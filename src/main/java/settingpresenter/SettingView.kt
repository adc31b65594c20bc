/*
 * What the settings presenter asks the screen to open or refresh.
 */
package settingpresenter

import com.elrifen.BaseView

interface SettingView : BaseView {
    fun sendCustomerServiceMail()
    fun openPlayStore(packageName: String)
    fun updateLogOutVisibility()
    fun openFanPage()
}

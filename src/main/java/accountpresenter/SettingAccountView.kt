/*
 * Screen contract for account settings that adds showing the account name to BaseView.
 */
package accountpresenter

import com.elrifen.BaseView

interface SettingAccountView : BaseView {
    fun showAccountName(name: String)
}

/*
 * View contract for the policy screen, which opens a given address.
 */
package app.policy

import com.elrifen.BaseView

interface PolicyView : BaseView {
    abstract fun openUrl(url: String?)
}

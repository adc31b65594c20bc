/*
 * View contract for the picture-report presenter, adding dismissal to BaseView.
 */
package app.dialogs

import com.elrifen.BaseView

interface ReportPictureView : BaseView {
    fun dismiss()
}

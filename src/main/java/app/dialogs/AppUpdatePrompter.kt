/*
 * Shows an app-update dialog whose style depends on the check point. checkAndShowUpdate picks one
 * or two buttons, showUpdateDialog moves onto the Activity's UI thread, and buildAndShowDialog
 * gets the title and message from the AppUpdateChecker instance before building a MaterialDialog.
 * APP_INITIALIZE gets a non-cancelable single-button dialog, and every other check point gets a
 * two-button one. Nothing is shown when the context is not an Activity.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import app.validation.AppUpdateChecker
import app.validation.AppUpdateChecker.CheckPoint
import com.elrifen.parkinglot.R
import com.elrifen.util.IntentUtil

class AppUpdatePrompter(
        private val context: Context
) {

    /**
     * Single shared checker that supplies the dialog title and message for each check point.
     */
    private val messageProvider = AppUpdateChecker.getInstance()

    fun checkAndShowUpdate(checkPoint: CheckPoint) {

        // Only APP_INITIALIZE forces an update; any other CheckPoint value falls to TWO_BUTTON.
        val buttonTyle = when (checkPoint) {
            CheckPoint.APP_INITIALIZE -> UpdateDialogStyle.ONE_BUTTON
            else -> UpdateDialogStyle.TWO_BUTTON
        }

        showUpdateDialog(checkPoint, buttonTyle)
    }

    /**
     * 強制更新的對話框，沒有取消按鈕
     */
    private fun showForceUpdateDialog(title: String, message: String) {
        MaterialDialog.Builder(context).apply {
            iconRes = R.mipmap.upgrade_image
            this.title = title
            this.message = message
            centerText = context.getString(R.string.Force_Update_Dialog_Confirm_Button_Title)
            centerAction = {
                IntentUtil.openPlayStore(context)
            }
            // With cancelable false, the back key and outside taps cannot close the dialog, so the
            // Play Store button is the only way out it offers.
            cancelable = false
        }.show()
    }

    /**
     * 一般的更新對話框，有取消按鈕
     */
    private fun showOptionalUpdateDialog(title: String, message: String) {
        MaterialDialog.Builder(context).apply {
            iconRes = R.mipmap.upgrade_image
            this.title = title
            this.message = message
            leftText = context.getString(R.string.Force_Update_Dialog_Cancel_Button_Title)
            rightText = context.getString(R.string.Force_Update_Dialog_Confirm_Button_Title)
            rightAction = {
                IntentUtil.openPlayStore(context)
            }
        }.show()
    }

    private fun showUpdateDialog(checkPoint: CheckPoint, type: UpdateDialogStyle) {
        // runOnUiThread exists only on Activity, so a non-Activity context, such as an application
        // context, silently shows nothing.
        if (context is Activity) {
            context.runOnUiThread {
                buildAndShowDialog(checkPoint, type)
            }
        }
    }

    private fun buildAndShowDialog(checkPoint: CheckPoint, buttonStyle: UpdateDialogStyle) {
        // Both texts are fetched inside the UI-thread block, for the same check point that chose
        // the button style.
        val title = messageProvider.getForceUpdateTitle(context, checkPoint)
        val message = messageProvider.getForceUpdateMessage(context, checkPoint)

        if (buttonStyle == UpdateDialogStyle.ONE_BUTTON) {
            showForceUpdateDialog(title, message)
        } else {
            showOptionalUpdateDialog(title, message)
        }
    }

    /**
     * 更新對話框
     */
    enum class UpdateDialogStyle {
        // 強制更新，只有一個按鈕，點擊返回店家
        ONE_BUTTON,

        // 一般更新，有兩個按鈕
        TWO_BUTTON
    }
}

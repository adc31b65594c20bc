/*
 * Decides, per checkpoint, whether this build meets a minimum version taken from a version-limit
 * object, and supplies the title and message for the force-update dialog. The limits arrive
 * through setVersionLimitBean on the single shared instance. Until they arrive, every check passes
 * and both texts come from string resources. Once they are set, each checkpoint reads its own
 * entry for the required version, title and description.
 */
package app.validation

import android.content.Context

import com.elrifen.model.AppConfig
import com.elrifen.model.AppVersion
import com.elrifen.parkinglot.R

/**
 * The type App version checker.
 */
class AppUpdateChecker private constructor() {

    /**
     * Fixed version of this build; isAtLeastVersion compares it against each checkpoint's required
     * version.
     */
    private val currentVersion = AppVersion("7.15.18")

    /**
     * Stays null until setVersionLimitBean supplies limits; while it is null, all checks pass and
     * dialogs use the resource strings.
     */
    private var versionLimitBean: AppConfig.VersionLimit? = null

    private fun hasVersionLimit() = versionLimitBean != null

    /**
     * True when this build equals or exceeds the given version, as ordered by AppVersion's
     * compareTo.
     */
    private fun isAtLeastVersion(version: AppVersion): Boolean {
        return currentVersion.compareTo(version) >= 0
    }

    /** 重要檢查點 **/
    enum class CheckPoint {
        APP_INITIALIZE,
        USER_SIGN_IN,
        SETUP_APP,
        SHOW_CREDIT_CARDS,
        SHOW_PARKING_RECORD,
        SHOW_WALLET,
        PARKING_ACCOUNTS,
        /**
         * DEFAULT has no limit entry. With limits set, it keeps the default dialog texts and fails
         * isVersionAllowed.
         */
        DEFAULT
    }

    /**
     * Starts from the resource message and replaces it with the checkpoint's description only when
     * limits are set; a DEFAULT or null checkpoint keeps the resource text.
     */
    fun getForceUpdateMessage(context: Context, checkPoint: CheckPoint?): String {
        var message = context.getString(R.string.Force_Update_Dialog_Message)
        if (hasVersionLimit()) {
            when (checkPoint) {
                CheckPoint.APP_INITIALIZE -> message = versionLimitBean!!.appInitialize.description
                CheckPoint.USER_SIGN_IN -> message = versionLimitBean!!.userSignIn.description
                CheckPoint.SETUP_APP -> message = versionLimitBean!!.setupApp.description
                CheckPoint.SHOW_CREDIT_CARDS -> message = versionLimitBean!!.showCreditCards.description
                // SHOW_PARKING_RECORD reads the showMiviTix entry, both here and in the title and
                // version checks.
                CheckPoint.SHOW_PARKING_RECORD -> message = versionLimitBean!!.showMiviTix.description
                CheckPoint.SHOW_WALLET -> message = versionLimitBean!!.showWallet.description
                CheckPoint.PARKING_ACCOUNTS -> message = versionLimitBean!!.parkingAccounts.description
                else -> {
                    //  Keep the default text.
                }
            }
        }
        return message
    }

    /**
     * Chooses the title the same way getForceUpdateMessage chooses the message.
     */
    fun getForceUpdateTitle(context: Context, checkPoint: CheckPoint?): String {
        var title = context.getString(R.string.Force_Update_Dialog_Title)
        if (hasVersionLimit()) {
            when (checkPoint) {
                CheckPoint.APP_INITIALIZE -> title = versionLimitBean!!.appInitialize.title
                CheckPoint.USER_SIGN_IN -> title = versionLimitBean!!.userSignIn.title
                CheckPoint.SETUP_APP -> title = versionLimitBean!!.setupApp.title
                CheckPoint.SHOW_CREDIT_CARDS -> title = versionLimitBean!!.showCreditCards.title
                CheckPoint.SHOW_PARKING_RECORD -> title = versionLimitBean!!.showMiviTix.title
                CheckPoint.SHOW_WALLET -> title = versionLimitBean!!.showWallet.title
                CheckPoint.PARKING_ACCOUNTS -> title = versionLimitBean!!.parkingAccounts.title
                else -> {
                    //  Keep the default text.
                }
            }
        }
        return title
    }

    /**
     * Is app version allowed to pass the checkpoint boolean.
     *
     * @param checkPoint the check point
     * @return the boolean
     */
    fun isVersionAllowed(checkPoint: CheckPoint?): Boolean {
        // With no limits loaded, every checkpoint is allowed, including DEFAULT and null.
        if (!hasVersionLimit()) return true
        // Once limits exist, each named checkpoint is compared with its own required version,
        // while DEFAULT or null returns false and is blocked.
        return when (checkPoint) {
            CheckPoint.APP_INITIALIZE -> isAtLeastVersion(versionLimitBean!!.appInitialize.version)  /** 當前版號判斷 **/
            CheckPoint.USER_SIGN_IN -> isAtLeastVersion(versionLimitBean!!.userSignIn.version)
            CheckPoint.SETUP_APP -> isAtLeastVersion(versionLimitBean!!.setupApp.version)
            CheckPoint.SHOW_CREDIT_CARDS -> isAtLeastVersion(versionLimitBean!!.showCreditCards.version)
            CheckPoint.SHOW_PARKING_RECORD -> isAtLeastVersion(versionLimitBean!!.showMiviTix.version)
            CheckPoint.SHOW_WALLET -> isAtLeastVersion(versionLimitBean!!.showWallet.version)
            CheckPoint.PARKING_ACCOUNTS -> isAtLeastVersion(versionLimitBean!!.parkingAccounts.version)
            else -> false
        }
    }

    /**
     * Replaces the limits for all later calls; passing null makes every check allowed again and
     * restores the resource texts.
     */
    fun setVersionLimitBean(versionLimitBean: AppConfig.VersionLimit?) {
        this.versionLimitBean = versionLimitBean
    }

    companion object {

        /**
         * Created eagerly and shared through getInstance, so limits set once apply to every
         * caller.
         */
        private val instance = AppUpdateChecker()

        /**
         * Gets instance.
         *
         * @return the instance
         */
        @JvmStatic
        fun getInstance(): AppUpdateChecker = instance
    }
}

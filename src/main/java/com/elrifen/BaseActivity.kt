/*
 * Base activity for the app's MVP screens. onCreate builds the presenter, loading dialog and
 * update prompter; onDestroy detaches the presenter and dismisses every dialog fragment. The
 * BaseView methods return early unless isActive() holds and post dialog work to the UI thread.
 * Runtime permissions go through one stored PermissionCallback and one request code. BaseFragment
 * and BaseDialogFragment cast their host to this class and forward their view calls to it.
 */
package com.elrifen

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.elrifen.page.enter_phone_number.EnterPhoneNumberActivity
import com.elrifen.parkinglot.R
import app.dialogs.AppUpdatePrompter
import app.dialogs.LoadingDialog
import app.dialogs.MaterialDialog
import app.ui.ToastUtil
import app.validation.AppUpdateChecker
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import org.greenrobot.eventbus.EventBus

/**
 * Subclasses supply createPresenter; the lateinit fields below are only usable after onCreate has
 * run.
 */
abstract class BaseActivity<P: BasePresenter<*>>: RxAppCompatActivity(), BaseView {

    protected lateinit var presenter: P

    protected lateinit var loadingDialog: LoadingDialog

    private lateinit var versionDialogManager: AppUpdatePrompter

    /**
     * Holds only the latest callback, so a second requestPermission before the first result
     * arrives replaces it; it is never cleared after a result.
     */
    private var permissionCallback: PermissionCallback? = null

    abstract protected fun createPresenter(): P

    protected open fun disableScreenshot() {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * When canBeCancel is false, the key listener returns true for BACK, consuming it so the
     * dialog stays open; any other key returns false and is handled normally.
     */
    protected open fun setCanBeCancelLoading(canBeCancel: Boolean) {
        if (!isActive()) return
        this.runOnUiThread {
            loadingDialog.setCanceledOnTouchOutside(canBeCancel)
            loadingDialog.setCancelable(canBeCancel)
            loadingDialog.setOnKeyListener { _, keyCode, _ ->
                if (canBeCancel) {
                    false
                } else {
                    keyCode == KeyEvent.KEYCODE_BACK
                }
            }
        }
    }

    /**
     * Subclasses override this rather than onBackPressed; the default keeps the platform back
     * behaviour.
     */
    open fun backPressed() {
        super.onBackPressed()
    }

    override fun onBackPressed() {
        backPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built after super.onCreate; any BaseView call made earlier would hit an uninitialised
        // lateinit field.
        presenter = createPresenter()
        loadingDialog = LoadingDialog(this)
        versionDialogManager = AppUpdatePrompter(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        // Runs before super.onDestroy so fragments are still reachable through
        // supportFragmentManager.
        dismissAllDialogs(supportFragmentManager)
        super.onDestroy()
    }

    /**
     * Walks the fragment tree depth-first, so dialogs nested in child fragment managers are
     * dismissed too; the state-loss variant avoids an exception once state has been saved.
     */
    private fun dismissAllDialogs(fm: FragmentManager) {
        fm.fragments.forEach { f ->
            if (f is DialogFragment) {
                f.dismissAllowingStateLoss()
            }
            dismissAllDialogs(f.childFragmentManager)
        }
    }

    override fun showLoading() {
        if (!isActive()) return
        this.runOnUiThread {
            loadingDialog.show()
        }
    }

    override fun hideLoading() {
        if (!isActive()) return
        this.runOnUiThread {
            loadingDialog.dismiss()
        }
    }

    /**
     * True for CREATED, STARTED and RESUMED; false once the lifecycle reaches DESTROYED.
     */
    override fun isActive(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    override fun showToast(resId: Int) {
        if (!isActive()) return
        ToastUtil.showText(this, this.getString(resId))
    }

    override fun showToast(string: String) {
        if (!isActive()) return
        ToastUtil.showText(this, string)
    }

    override fun context(): Context = this

    override fun showVersionDialog(checkPoint: AppUpdateChecker.CheckPoint) {
        if (!isActive()) return
        this.runOnUiThread {
            versionDialogManager.checkAndShowUpdate(checkPoint)
        }
    }

    /**
     * Returns 0 when the system dimension is missing (id 0) or the device has a permanent menu
     * key; otherwise returns the system navigation bar height in pixels.
     */
    fun getNavigationBarHeight(): Int {
        var result = 0
        val hasMenu = ViewConfiguration.get(context()).hasPermanentMenuKey()
        val id: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (id > 0) {
            if (!hasMenu) {
                result = resources.getDimensionPixelSize(id)
            }
        }
        return result
    }

    companion object {
        /**
         * The single request code for all permission requests; onRequestPermissionsResult ignores
         * results for any other code.
         */
        private const val REQUEST_PERMISSION = 9999
    }

    fun showLocationPermissionRefusedDialog(goToCoupon: (() -> Unit)? = null) {
        if (!isActive()) return
        // Shows one button that opens this app's system settings page.
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_not_started_coupon)
            setMessage(getString(R.string.Permission_Location_Alert_Title))
            setRightText(getString(R.string.go_to_settings))
            setRightAction { goToApplicationSetting() }
            show()
        }
    }

    /**
     * Opens the system app-details screen for this package via a package: URI, in a new task.
     */
    private fun goToApplicationSetting() {
        val intent = Intent()
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.parse("package:${packageName}")
            }
        startActivity(intent)
    }

    fun showFineLocationPermissionRefusedDialog(goToCoupon: (() -> Unit)? = null) {
        if (!isActive()) return
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_not_started_coupon)
            setMessage(getString(R.string.Permission_Fine_Location_Alert_Title))
            setRightText(getString(R.string.go_to_settings))
            setRightAction { goToApplicationSetting() }
            show()
        }
    }

    /**
     * If nothing is missing, onGranted fires at once and no callback is stored; otherwise the full
     * list, including already granted entries, is sent to the system.
     */
    open fun requestPermission(permissions: List<String>, callback: PermissionCallback) {
        val needAskPermissions = getNeedAskPermission(permissions)
        if (needAskPermissions.isEmpty()) {
            callback.onGranted()
            return
        }
        permissionCallback = callback
        ActivityCompat.requestPermissions(
            this,
            permissions.toTypedArray(),
            BaseActivity.REQUEST_PERMISSION
        )
    }

    /**
     * Keeps input order and duplicates; an empty input gives an empty list.
     */
    fun getNeedAskPermission(permissions: List<String>): List<String> {
        return emptyList<String>().toMutableList().apply {
            for (item in permissions) {
                if (ContextCompat.checkSelfPermission(
                        this@BaseActivity,
                        item
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    add(item)
                }
            }
        }
    }

    /**
     * Stops at the first permission not granted; an empty list returns true.
     */
    open fun checkPermission(permissions: List<String>): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(this, it)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * The left button removes the sticky event when login is declined; choosing to log in opens
     * the phone number screen and leaves the event in place.
     */
    override fun showLoginDialog(eventBusMessage: Any?) {
        if (!isActive()) return

        MaterialDialog.Builder(this).apply {
            setTitle(getString(R.string.login_dialog_description))
            setLeftText(getString(R.string.login_dialog_button_cancel))
            setLeftAction {
                // Hand the pending message on when login is declined
                eventBusMessage?.run {
                    EventBus.getDefault().removeStickyEvent(this)
                }
            }
            setRightText(getString(R.string.login_dialog_button_confirm))
            setRightAction { this@BaseActivity.startActivity(Intent(context(), EnterPhoneNumberActivity::class.java)) }
            show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION) {
            // An empty result array reaches neither callback method.
            if (grantResults.isEmpty()) {
                return
            }
            // Any single grant counts as success, e.g. results [GRANTED, DENIED] call onGranted.
            if (isPermissionGranted(grantResults)) {
                permissionCallback?.onGranted()
            } else {
                // Doesn't prompt again
                permissions.forEach { item ->
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, item)) {
                        permissionCallback?.onDenied(true)
                        return
                    }
                }
                permissionCallback?.onDenied(false)
            }
        }
    }

    /**
     * Returns true if at least one entry is PERMISSION_GRANTED; an empty array returns false.
     */
    private fun isPermissionGranted(grantResults: IntArray) : Boolean {
        grantResults.forEach {
            if (it == PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }
        return false
    }
}

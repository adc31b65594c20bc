/*
 * Base fragment for MVP screens. It creates its presenter in onCreate and sends onStop when the
 * view is destroyed and detachView when the fragment is destroyed. Loading, toast, update and
 * login UI, as well as permission checks and requests, are delegated to the host BaseActivity. The
 * UI calls are skipped unless the fragment is added, visible and has a live view.
 */
package com.elrifen

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.validation.AppUpdateChecker
import com.trello.rxlifecycle3.components.support.RxFragment

abstract class BaseFragment <P: BasePresenter<*>>: RxFragment(), BaseView {

    protected lateinit var presenter: P

    lateinit var baseActivity: BaseActivity<*>

    protected abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity does not extend BaseActivity.
        baseActivity = activity as BaseActivity<*>
        presenter = createPresenter()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        presenter.onStop()
        super.onDestroyView()
    }

    override fun showLoading() {
        if (!isActive()) return
        baseActivity.showLoading()
    }

    override fun hideLoading() {
        if (!isActive()) return
        baseActivity.hideLoading()
    }

    /**
     * The view != null check short-circuits before viewLifecycleOwner, which throws when there is
     * no view.
     */
    override fun isActive(): Boolean = isAdded && !isHidden && view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(
        Lifecycle.State.CREATED)

    override fun showToast(resId: Int) {
        if (!isActive()) return
        baseActivity.showToast(resId)
    }

    override fun showToast(string: String) {
        if (!isActive()) return
        baseActivity.showToast(string)
    }

    override fun context(): Context = requireContext()

    /**
     * Unlike the other UI helpers, this one does not check isActive itself.
     */
    fun showLocationPermissionRefusedDialog(goToCoupon: (() -> Unit)? = null) {
        baseActivity.showLocationPermissionRefusedDialog(goToCoupon)
    }

    open fun checkPermission(permissions: List<String>): Boolean {
        return baseActivity.checkPermission(permissions)
    }

    fun checkLocationPermission(): Boolean {
        return checkPermission(listOf(android.Manifest.permission.ACCESS_FINE_LOCATION))
    }

    override fun showVersionDialog(checkPoint: AppUpdateChecker.CheckPoint) {
        if (!isActive()) return
        baseActivity.showVersionDialog(checkPoint)
    }

    override fun showLoginDialog(eventBusMessage: Any? ) {
        if (!isActive()) return
        baseActivity.showLoginDialog(eventBusMessage)
    }

    /**
     * The result arrives through the activity's onRequestPermissionsResult, using the activity's
     * single stored callback.
     */
    open fun requestPermission(permissions: List<String>, callback: PermissionCallback) {
        baseActivity.requestPermission(permissions, callback)
    }
}

/*
 * Base dialog fragment for MVP dialogs. It inflates the layout from getLayoutResource and creates
 * its presenter in onCreate. It forwards loading, toast, update and login UI to the host
 * BaseActivity, and only does so while its own view is alive. The presenter receives onStop when
 * the view is destroyed and detachView when the fragment is destroyed. Showing and dismissing both
 * allow state loss.
 */
package com.elrifen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.elrifen.parkinglot.R
import app.validation.AppUpdateChecker

abstract class BaseDialogFragment <P: BasePresenter<*>>: DialogFragment(), BaseView {

    protected lateinit var presenter: P

    private lateinit var baseActivity: BaseActivity<*>

    protected abstract fun getLayoutResource(): Int

    protected abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.AppDialog
        )
        // Throws ClassCastException if the host activity does not extend BaseActivity.
        baseActivity = activity as BaseActivity<*>
        presenter = createPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResource(), container, false)
    }

    /**
     * Adds the fragment in a transaction committed with state loss allowed, so showing after
     * onSaveInstanceState does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    fun showDialog(manager: FragmentManager) {
        // The tag is the runtime class's simple name.
        this.show(manager, this.javaClass.simpleName)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Every dismiss goes through the state-loss variant.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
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

    override fun showVersionDialog(checkPoint: AppUpdateChecker.CheckPoint) {
        if (!isActive()) return
        baseActivity.showVersionDialog(checkPoint)
    }

    override fun showLoginDialog(eventBusMessage: Any? ) {
        if (!isActive()) return
        baseActivity.showLoginDialog(eventBusMessage)
    }
}

/*
 * UI contract that presenters call on activities, fragments and dialog fragments.
 */
package com.elrifen

import android.content.Context
import app.validation.AppUpdateChecker

interface BaseView {

    fun showLoading()

    fun hideLoading()

    fun isActive(): Boolean

    fun showToast(resId: Int)

    fun showToast(string: String)

    fun context(): Context

    fun showVersionDialog(checkPoint: AppUpdateChecker.CheckPoint)

    /**
     * The message, when given, is a sticky EventBus event removed if login is declined.
     */
    fun showLoginDialog(eventBusMessage: Any? = null)
}

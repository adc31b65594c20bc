/*
 * Routes the user after login according to the sticky ActionParam stored before login began. Every
 * branch sends the user to the main activity. Some branches then open a specific screen, and
 * others post a sticky event first so the main screen can carry on the flow. The handled event is
 * removed at the end, so a later login does not repeat the redirect.
 */
package com.elrifen.util

import login.LoginSources
import android.content.Context
import android.content.Intent

import app.api.params.ActionParam
import app.api.params.ReferenceUrlParam
import com.elrifen.page.enter_credit_card.EnterCreditCardActivity
import com.elrifen.page.street_parking_payment.ParkingSpaceBillsActivity
import com.elrifen.page.web_browser.WebBrowserActivity

import org.greenrobot.eventbus.EventBus

object LoginUtils {
    fun afterLoginRedirect(context: Context) {
        // Null means no action is pending, and then nothing happens at all, not even navigation to
        // the main screen.
        val actionParam = EventBus.getDefault().getStickyEvent(ActionParam::class.java)
        if (actionParam != null) {
            val actionParamValue = actionParam.action
            if (actionParamValue == LoginSources.CreditCardLoginSource) {
                // The main activity is started first and the target screen second.
                IntentUtil.directToMainActivity(context)
                context.startActivity(Intent(context, EnterCreditCardActivity::class.java))
            } else if (actionParamValue == LoginSources.ServicePlanLoginSource) {
                IntentUtil.directToMainActivity(context)
                WebBrowserActivity.launch(context, "https://service.example/mobileapp/service_plans")
            } else if (actionParamValue == LoginSources.ReferenceUrlLoginSource) {
                // The saved url is passed on as a sticky ReferenceUrlParam before navigation, so
                // the main screen can pick it up when it subscribes.
                EventBus.getDefault().postSticky(ReferenceUrlParam(actionParam.url))
                IntentUtil.directToMainActivity(context)
            } else if (actionParamValue == LoginSources.ParkingSpaceBillsLoginSource) {
                IntentUtil.directToMainActivity(context)
                context.startActivity(Intent(context, ParkingSpaceBillsActivity::class.java))
            } else if (actionParamValue == LoginSources.ParkingLotLoginSource) {
                // Posting a sticky ActionParam replaces the one stored for that class. The new one
                // carries only the source value.
                EventBus.getDefault().postSticky(ActionParam(LoginSources.ParkingLotLoginSource))
                IntentUtil.directToMainActivity(context)
            } else if (actionParamValue == LoginSources.ReservableLoginSource) {
                EventBus.getDefault().postSticky(ActionParam(LoginSources.ReservableLoginSource))
                IntentUtil.directToMainActivity(context)
            } else if (actionParamValue == LoginSources.ForwardedLoginSource) {
                EventBus.getDefault().postSticky(ActionParam(LoginSources.ForwardedLoginSource))
                IntentUtil.directToMainActivity(context)
            } else if (actionParamValue == LoginSources.DeferredLoginSource) {
                EventBus.getDefault().postSticky(ActionParam(LoginSources.DeferredLoginSource))
                IntentUtil.directToMainActivity(context)
            } else if (actionParamValue == LoginSources.RelayedLoginSource) {
                EventBus.getDefault().postSticky(ActionParam(LoginSources.RelayedLoginSource))
                IntentUtil.directToMainActivity(context)
            } else if (actionParamValue == LoginSources.MainPageLoginSource) {
                // The main-page source and any unrecognized action both just land on the main
                // activity.
                IntentUtil.directToMainActivity(context)
            } else {
                IntentUtil.directToMainActivity(context)
            }
            // This runs after every branch, once navigation has been started.
            EventBus.getDefault().removeStickyEvent(actionParam)
        }
    }
}

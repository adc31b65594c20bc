package jobs.shell

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import app.dialogs.MaterialDialog
import com.elrifen.page.splash.SplashActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTest

/** What the shell tests share: the app's start, screens opened as the app opens them, dialogs, toasts. */
abstract class ShellTest : AppTest() {

    /** The launcher screen, started with [intent] (the launcher's own by default), its location allowed. */
    fun splash(intent: Intent = Intent(app, SplashActivity::class.java)): SplashActivity {
        locateAt()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The splash asks for one fresh fix once its checks have passed.
        waitFor("the splash's checks") { true }
        locateAt()
        return splash
    }

    /** Splash, then Main, as the app starts. */
    fun startApp(intent: Intent = Intent(app, SplashActivity::class.java)): ActivityController<MainActivity> {
        splash(intent)
        return Robolectric.buildActivity(MainActivity::class.java, nextStarted(MainActivity::class.java)).setup()
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /** Idles the app for a while, so what it would start or show has happened. */
    fun settle(ms: Long = 600) {
        val end = System.currentTimeMillis() + ms
        waitFor("the app to settle") { System.currentTimeMillis() > end }
    }

    /** The activities the app has started since the last look. */
    fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /** The latest app dialog on screen, once one with [text] in it shows. */
    fun dialogWith(text: String): MaterialDialog = waitFor("a dialog saying $text") {
        ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().lastOrNull { d ->
            d.isShowing && listOf(R.id.tvTitle, R.id.tvMessage).any { d.findViewById<TextView>(it)?.text?.contains(text) == true }
        }
    }

    fun toastSays(text: String) = waitFor("a toast saying $text") { ShadowToast.showedToast(text) }

    /** A store app on the device, which takes market:// links. */
    fun installStore() = installApp(ComponentName("com.android.vending", "Store"), Intent.ACTION_VIEW, "market")

    /** An app on the device that takes [action] intents with [scheme] links. */
    fun installApp(component: ComponentName, action: String, scheme: String) {
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(action).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }
}

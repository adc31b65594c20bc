package jobs.map

import android.content.Intent
import android.widget.TextView
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2.03: a pin's detail sheet, with its navigate and call actions. */
@RunWith(RobolectricTestRunner::class)
class LotSheetTest : MapTest() {

    @Test
    fun tapOnALotPinOpensItsSheetToNavigateAndCall() {
        installAppFor(Intent.ACTION_VIEW, "google.navigation")
        installAppFor(Intent.ACTION_DIAL, "tel")
        val main = openMain()
        val map = mapTab(main)
        tap(map, pinAt(map, 25.042396, 121.558689))
        val name = shown(main.window.decorView, R.id.tvName) as TextView
        assertEquals("市府路停車場", name.text.toString())
        assertEquals("臺北市信義區市府路38號", (shown(main.window.decorView, R.id.tvAddress) as TextView).text.toString())
        shown(main.window.decorView, R.id.llNavigation).performClick()
        assertEquals("google.navigation:q=25.042396,121.558689&mode=d", nextIntent(Intent.ACTION_VIEW).dataString)
        shown(main.window.decorView, R.id.llCall).performClick()
        assertEquals("tel:02-27123800", nextIntent(Intent.ACTION_DIAL).dataString)
    }
}

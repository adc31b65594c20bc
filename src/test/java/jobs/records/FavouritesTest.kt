/*
 * Covers favourite categories and favourites in two ways: through the app's screens, and directly
 * against the server through the inherited api. Setup such as a category and its favourite is done
 * by API calls, the screens are driven with taps, and each test ends by reading the server's state
 * back. Saving from the map hands the category picker's result back to the main screen by hand.
 * The category picker is FavoriteCategoryActivity, opened from the captured intent. Helpers for
 * nested fragments and raw taps serve the map test.
 */
package jobs.records

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.network.param.NameRequest
import com.elrifen.network.param.PoiRequest
import com.elrifen.page.my_favorites.FavoriteCategoryActivity
import com.elrifen.page.my_favorites.FavoritesActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Favourite categories, the favourites in one category, saving a lot from the map. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest : MemberTest() {

    /**
     * The server's categories are read page 1, oldest first, and reduced to names. The app's
     * default row is absent from this list: after adding "Office" the list shows the default row
     * and "Office", while the server returns only "Office".
     */
    private fun categoryNames() = api.getFavoriteCategories(1, "created_at_asc").blockingFirst().data.map { it.name }

    /** Opens the categories as the Me tab does and taps "add"; returns the name dialog. */
    private fun addDialog(): DialogFragment {
        val screen = open(FavoriteCategoryActivity::class.java)
        screen.findViewById<View>(R.id.txt_add_category).performClick()
        // The dialog is found by its tag and kept only once its view exists, so callers can use
        // requireView.
        return waitFor("the name dialog") {
            (screen.supportFragmentManager.findFragmentByTag("showAddCategoryDialog") as DialogFragment?)?.takeIf { it.view != null }
        }
    }

    @Test
    fun addACategory() {
        login("0914000001")
        val dialog = addDialog()
        // The category list belongs to the activity behind the dialog, not to the dialog.
        val list = dialog.requireActivity().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(rowText(list, 0).contains("未分類"))
        dialog.requireView().findViewById<EditText>(R.id.edit_name).setText("Office")
        dialog.requireView().findViewById<View>(R.id.txt_edit).performClick()
        // The new category lands at position 1, after the default row at position 0.
        assertTrue(rowText(list, 1).contains("Office"))
        assertEquals(listOf("Office"), categoryNames())
    }

    @Test
    fun aCategoryNeedsAName() {
        login("0914000002")
        val dialog = addDialog()
        dialog.requireView().findViewById<View>(R.id.txt_edit).performClick()
        // Saving with an empty name leaves the dialog showing, and no request is made.
        assertTrue("an empty name keeps the dialog open", dialog.dialog!!.isShowing)
        // Blank is not empty for the app; the server refuses it and the app shows why.
        dialog.requireView().findViewById<EditText>(R.id.edit_name).setText(" ")
        dialog.requireView().findViewById<View>(R.id.txt_edit).performClick()
        // The toast text is the server's refusal, so the wait is for the request to come back.
        waitFor("the server's reason") { ShadowToast.showedToast("請輸入分類名稱") }
        assertEquals(emptyList<String>(), categoryNames())
    }

    @Test
    fun openACategoryAndDeleteAFavourite() {
        login("0914000003")
        val work = api.createFavoriteCategory(NameRequest("Work")).blockingFirst().data
        // The favourite is stored straight into the new category through its id from the create
        // call.
        api.addFavorite(PoiRequest("parkinglot", "L001", "", "", 25.035067, 121.550224, work.id)).blockingFirst()
        // Position 1 is the created category, since position 0 is the default row.
        row(open(FavoriteCategoryActivity::class.java).findViewById(R.id.recyclerView), 1).performClick()
        val favourites = open(FavoritesActivity::class.java, nextStarted(FavoritesActivity::class.java))
        val page = waitFor("the parking-lot tab") {
            layOut(favourites.window.decorView)
            // A FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
            // position 0 is the parking-lot page. The decor view is laid out on each try because
            // the pager adds its pages during layout.
            favourites.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")?.view
        }
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the favourite lot") { rowText(list, 0).contains("松仁路停車場") }
        row(list, 0).findViewById<View>(R.id.delete).performClick()
        // The safe calls let the check return false while the empty view is not yet in place.
        waitFor("the empty view") { page.findViewById<TextView>(R.id.txt_empty)?.text?.toString() == app.getString(R.string.favorite_parkinlot_empty_title) }
        // The deletion must also reach the server, not just empty the list.
        assertTrue(api.getAllFavorites().blockingFirst().data.isEmpty())
    }

    @Test
    fun saveALotFromTheMap() {
        login("0914000004")
        locateAt()
        // The main screen, opened by a plain intent as the splash opens it.
        val main = open(MainActivity::class.java)
        // The map fragment can sit in a child fragment manager, so the search walks every level.
        val mapFragment = waitFor("the map") { allFragments(main.supportFragmentManager).filterIsInstance<SupportMapFragment>().firstOrNull()?.takeIf { it.view != null } }
        var map: GoogleMap? = null
        // map stays null until the callback runs, hence the safe calls in the loop below.
        mapFragment.getMapAsync { map = it }
        // Tap 忠孝東路五段停車場 (L003) on the map (again, until its pin is there) till its sheet shows, then its heart.
        val heart = waitFor("the lot's sheet", 60) {
            layOut(main.window.decorView)
            map?.projection?.toScreenLocation(LatLng(25.041687, 121.565096))?.let { tap(mapFragment.requireView(), it.x, it.y) }
            runCatching { waitFor("the sheet", 3) { main.findViewById<View>(R.id.llFavorite)?.takeIf { it.isShown } } }.getOrNull()
        }
        heart.performClick()
        val pickIntent = nextStarted(FavoriteCategoryActivity::class.java)
        // The picker is built from the intent the heart started, so it gets the extras the main
        // screen sent.
        val picker = open(FavoriteCategoryActivity::class.java, pickIntent)
        row(picker.findViewById(R.id.recyclerView), 0).performClick()
        // Choosing a category ends the picker at once.
        assertTrue(picker.isFinishing)
        // The picker's result intent is handed to the main screen with receiveResult, which sends
        // the save.
        shadowOf(main).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // The save reaches the server after the result arrives, so the check polls for a
        // parking-lot favourite with id L003.
        waitFor("the saved favourite") { api.getAllFavorites().blockingFirst().data.any { it.poi_id == "L003" && it.poi_type == "parkinglot" } }
    }

    /**
     * Depth-first: each fragment comes before the fragments its child manager holds.
     */
    private fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    private fun tap(view: View, x: Int, y: Int) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        // Pixel coordinates from the map's projection are used as they are, with down time and
        // event time 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x.toFloat(), y.toFloat(), 0))
    }
}

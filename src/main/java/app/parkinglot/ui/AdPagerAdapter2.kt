/*
 * Shows a list of Board ads as ViewPager pages, each with an optional background color, a
 * Glide-loaded image and a throttled click handler. setAds replaces the backing list and notifies
 * the pager, which then calls instantiateItem for each position. The page view it returns is also
 * the key object, so destroyItem and isViewFromObject work on it directly. A click reports the ad
 * to the AdClickListener and then runs an AdOpenTask for it.
 */
package app.parkinglot.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.elrifen.model.board.ActionHandler
import com.elrifen.model.board.Board
import com.elrifen.parkinglot.R
import com.elrifen.util.ExtensionUtil
import com.elrifen.util.ExtensionUtil.toARGB
import com.elrifen.util.RxView
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit

class AdPagerAdapter2(private val listener: AdClickListener, private val activity: Activity) : PagerAdapter() {
    private val ads: ArrayList<Board> = arrayListOf()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ctx = container.context
        val view = View.inflate(ctx, R.layout.ad_layout2, null)
        val imageView: ImageView = view.findViewById(R.id.img)
        val ad = getAd(position)
        // A null or empty background string leaves the page transparent; any other string is
        // converted with toARGB.
        if (ad.background.isNullOrEmpty().not()) {
            ad.background?.apply {
                view.setBackgroundColor(toARGB())
            }
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
        Glide.with(imageView)
                .load(ad.images?.medium)
                .into(imageView)
        val clicked: (View) -> Unit = {
            listener.onAdClick(ad)
            AdOpenTask(ad, activity, ctx).run()
        }
        // throttleFirst passes the first click and drops any others in the next 300 ms, so a quick
        // double tap notifies the listener and runs AdOpenTask only once.
        RxView.clicks(view)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(clicked)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return ads.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    fun getAd(position: Int): Board {
        return ads[position]
    }

    fun setAds(ads: List<Board>) {
        this.ads.clear()
        this.ads.addAll(ads)
        notifyDataSetChanged()
    }

    private class AdOpenTask(board: Board, activity: Activity, context: Context) : ActionHandler(activity, context, board)

    interface AdClickListener {
        fun onAdClick(board: Board)
    }
}

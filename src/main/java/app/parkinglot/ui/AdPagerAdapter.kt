/*
 * Feeds a ViewPager with banner pages built from a list of Board items, choosing one of two
 * layouts by the banner category. Callers set the category with setAdCategory and the list with
 * setAds. instantiateItem then inflates and fills each page, adds it to the container and returns
 * the view itself as the page key, which isViewFromObject and destroyItem rely on. Each page also
 * gets a rate-limited click stream that reports its Board to the OnAdClickListener given at
 * construction.
 */
package app.parkinglot.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.model.BannerType
import com.elrifen.model.board.Board
import com.elrifen.parkinglot.R
import com.elrifen.util.ExtensionUtil.isActive
import com.elrifen.util.ExtensionUtil.toARGB
import com.elrifen.util.ExtensionUtil.toRGB
import com.elrifen.util.RxView.clicks
import com.bumptech.glide.Glide
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class AdPagerAdapter(private val listener: OnAdClickListener) : PagerAdapter() {
    /**
     * The adapter owns this list: setAds copies into it, so later changes to the caller's list are
     * not seen until setAds is called again.
     */
    private val ads = ArrayList<Board>()
    // Selects the page layout: ALERT_BAR uses ad_layout1, anything else ad_layout2
    private var adCategory = BannerType.NONE
    /**
     * Replaces the whole list and notifies the pager; an empty list leaves zero pages.
     */
    fun setAds(ads: List<Board>) {
        this.ads.clear()
        this.ads.addAll(ads)
        notifyDataSetChanged()
    }

    /**
     * The object is the page view returned by instantiateItem, so this detaches that page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int {
        return ads.size
    }

    /**
     * adCategory is read here at build time, so a category set after pages exist only affects
     * pages built later.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ad = getAd(position)

        val mView = if (adCategory == BannerType.ALERT_BAR) {
            LayoutInflater.from(container.context).inflate(R.layout.ad_layout1, container, false)
                    .apply {
                        // Without images the alert bar is text only: white title and message on an
                        // opaque gray bar, with the image and the more button hidden.
                        if (ads[position].images == null) {
                            val img = findViewById<ImageView>(R.id.img)
                            val title = findViewById<TextView>(R.id.tvTitle)
                            val message = findViewById<TextView>(R.id.tvMessage)
                            val tvAD = findViewById<TextView>(R.id.tvAD)
                            val tvMore = findViewById<TextView>(R.id.tvMore)
                            title.text = ad.title
                            message.text = ad.message
                            title.setTextColor(Color.WHITE)
                            message.setTextColor(Color.WHITE)
                            setBackgroundColor(Color.GRAY)
                            background.alpha = 255
                            img.visibility = View.GONE

                            tvAD.visibility = if (ads[position].adBadge) View.VISIBLE else View.GONE //廣告標籤的顯示狀況
                            tvMore.visibility = View.GONE
                        } else {
                            val img = findViewById<ImageView>(R.id.img)
                            val title = findViewById<TextView>(R.id.tvTitle)
                            val message = findViewById<TextView>(R.id.tvMessage)
                            val tvAD = findViewById<TextView>(R.id.tvAD)
                            val tvMore = findViewById<TextView>(R.id.tvMore)
                            // Glide is only started when isActive accepts the image's context,
                            // because Glide.with rejects a destroyed activity.
                            if (isActive(img.context)) {
                                Glide.with(img).load(ads[position].images!!.medium).placeholder(R.mipmap.default_image).fitCenter().into(img)
                            }

                            title.text = ads[position].title
                            // Both the title and the message use titleColor.
                            title.setTextColor(ads[position].titleColor.toRGB())

                            message.text = ads[position].message
                            message.setTextColor(ads[position].titleColor.toRGB())

                            //廣告連結更多文字跟顏色
                            tvMore.text = ads[position].callActionBtnText
                            var textColor = ads[position].callActionBtnTextColor
                            // An empty color string keeps the layout's text color instead of being
                            // passed to toRGB.
                            if (textColor.isNotEmpty())
                                tvMore.setTextColor(textColor.toRGB())

                            //廣告連結背景顏色
                            val drawable = tvMore.background.mutate() as GradientDrawable
                            val backgroundColor = ads[position].callActioBtnGroundColor
                            if (backgroundColor.isNotEmpty()) {
                                drawable.setStroke(1, backgroundColor.toRGB())
                                drawable.setColor(backgroundColor.toRGB())
                            }
                            //透明度
                            drawable.alpha = (255f * ads[position].callActionBtnGroundColorOpacity).toInt()

                            //banner 的背景色 and 透明度
                            setBackgroundColor(if (ads[position].background.isNullOrEmpty()) Color.TRANSPARENT else ads[position].background!!.toRGB()) //設定banner 背景顏色
                            background.alpha = (255f * ads[position].backgroundOpacity).toInt() //設定顏色的透明度
                            img.visibility = View.VISIBLE

                            //顯示廣告的標籤
                            tvAD.visibility = if (ads[position].adBadge) View.VISIBLE else View.GONE //廣告標籤的顯示狀況

                            //如果 more 的文字長度大於0 則顯示
                            tvMore.visibility = if (ads[position].callActionBtnText.isNotEmpty()) View.VISIBLE else View.GONE

                        }
                    }
        } else {
             LayoutInflater.from(container.context).inflate(R.layout.ad_layout2, container, false)
                    .apply {
                        //img 與背景色
                        val img = findViewById<ImageView>(R.id.img)

                        // This layout parses the color with toARGB, while the alert bar uses
                        // toRGB; a null or empty color falls back to transparent.
                        when {
                            ad.background.isNullOrEmpty() -> setBackgroundColor(Color.TRANSPARENT)
                            else -> setBackgroundColor(ad.background!!.toARGB())
                        }

                        if (isActive(img.context)) {
                            // Only the large image is used here, with no placeholder, and the load
                            // is skipped when isActive rejects the context.
                            Glide.with(img).load(ad.images?.large).into(img)
                        }
                    }
        }

        // debounce passes a tap only after 300 ms with no further tap, and throttleFirst then
        // drops anything within 1200 ms of the last event it passed. Taps at 0, 100 and 200 ms
        // yield one click near 500 ms. A second burst ending at 1000 ms leaves debounce near 1300
        // ms and is dropped, because it falls before 1700 ms. debounce emits on a background
        // scheduler, hence observeOn main thread.
        val clickStream = clicks(mView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .throttleFirst(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())

        clickStream.subscribe {
            // ad is the Board captured when the page was built, not re-read at click time.
            listener.onAdClick(ad)
        }
        container.addView(mView)
        return mView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Throws for a position outside 0 until getCount.
     */
    fun getAd(position: Int): Board {
        return ads[position]
    }

    /**
     * Removes the first element equal to ad and rebuilds the pages; if nothing matches, the list
     * is unchanged but the pager is still notified.
     */
    fun removeAd(ad: Board) {
        ads.remove(ad)
        notifyDataSetChanged()
    }

    /**
     * Only stores the category without notifying, so call it before setAds, whose notify rebuilds
     * the pages using it.
     */
    fun setAdCategory(category: BannerType) {
        adCategory = category
    }

    override fun getItemPosition(obj: Any): Int {// POSITION_NONE makes notifyDataSetChanged recreate every page
        return PagerAdapter.POSITION_NONE
    }

    interface OnAdClickListener {
        fun onAdClick(ad: Board)
    }


}

/*
 * Shows the product images as ViewPager pages. Each page is a new ImageView that Glide fills, and
 * that view is also the key object ViewPager tracks.
 */
package shopview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.elrifen.page.shopping.GoodsDetailPresenter
import com.bumptech.glide.Glide

/**
 * One page per product image; the presenter holds the image URLs once the goods are loaded.
 */
class BannerPagerAdapter(private val presenter: GoodsDetailPresenter) : PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        // fitCenter scales the whole image to fit inside the page.
        Glide.with(imageView)
                .load(presenter.getImageUrl(position))
                .fitCenter()
                .into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return presenter.getImageCount()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Comparing by identity works because instantiateItem returns the same view it adds, and
        // destroyItem later removes that view.
        return view === `object`
    }
}

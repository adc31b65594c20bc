/*
 * Pages a list of image URLs in a ViewPager, loading each with Glide into a fit-centered ImageView
 * with a bundled placeholder. The constructor keeps the passed list by reference, and setImages
 * refills that same list in place.
 */
package app.parkinglot.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.elrifen.parkinglot.R
import com.bumptech.glide.Glide

class ImagePagerAdapter(list: ArrayList<String?>) : PagerAdapter() {
    private var images: ArrayList<String?>
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(container.context, R.layout.image_loader, null)
        val imageView = view.findViewById<ImageView>(R.id.image)
        // The DEFAULT marker counts only when it is the sole entry, and then the bundled image is
        // set without Glide.
        if (images.size == 1 && "DEFAULT" == images[position]) {
            // use default image.
            imageView.setImageResource(R.mipmap.uspace)
        } else Glide.with(imageView)
                .load(images[position])
                .placeholder(R.mipmap.uspace)
                .fitCenter()
                .into(imageView)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    fun setImages(list: ArrayList<String?>) {
        // Copying first matters when the caller passes the very list held in images: otherwise
        // clear would empty the source before addAll reads it.
        val copy = ArrayList(list)
        images.clear()
        images.addAll(copy)
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE // to let view do refresh.
    }

    init {
        images = list
    }
}

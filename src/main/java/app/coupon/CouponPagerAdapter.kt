/*
 * Supplies one tab per title, each backed by a new CouponFragment.
 */
package app.coupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CouponPagerAdapter(
    fm: FragmentManager,
    private val titles: Array<String>
): FragmentPagerAdapter(fm, 1 /* behavior: resume only the current fragment */) {
    override fun getCount(): Int = titles.size
    override fun getPageTitle(position: Int): CharSequence = titles[position]

    /**
     * Page 0 gets the history status and every other page gets the available and waiting status.
     */
    override fun getItem(position: Int): Fragment {
        return CouponFragment.newInstance(when (position == 0) {
            true -> "coupon_historys"
            false -> "available,waiting"
        })
    }
}

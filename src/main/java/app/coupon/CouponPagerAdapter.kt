package app.coupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.r_2

class CouponPagerAdapter(
    fm: FragmentManager,
    private val titles: Array<String>
): r_2(fm, 1 /* behavior: resume only the current fragment */) {
    override fun e(): Int = titles.size
    override fun g(position: Int): CharSequence = titles[position]

    /**
     * Position 0 is the history tab; every other position lists available and waiting accounts.
     */
    override fun u(position: Int): Fragment {
        return CouponFragment.newInstance(when (position == 0) {
            true -> "coupon_historys"
            false -> "available,waiting"
        })
    }
}

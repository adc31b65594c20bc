package app.coupon2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class GoodiesPagerAdapter(
    fm: FragmentManager,
    private val titles: Array<String>) : FragmentPagerAdapter(fm, 0) {

    /**
     * Return the number of views available.
     */
    override fun getCount(): Int {
        return titles.size
    }

    /**
     * Return the title of the item at [position]. This is important as what this method
     * returns is what is displayed in the [TabLayout].
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        // Position 0 is the earn-credit page and every other position is a coupons page, so titles
        // must list them in that order.
        return if (position == 0) EarnParkingCreditFragment.newInstance() else CouponsFragment.newInstance()
    }
}

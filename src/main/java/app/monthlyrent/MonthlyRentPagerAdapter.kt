/*
 * Supplies the rental screen's pages, one per title. Position 0 gets a current-order list, and
 * every other position gets an expired-order list.
 */
package app.monthlyrent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MonthlyRentPagerAdapter(
        supportFragmentManager: FragmentManager,
        private val titles: Array<String>
) : FragmentPagerAdapter(supportFragmentManager, 1) {
    // behavior 1: only the current fragment is resumed

    override fun getItem(position: Int): Fragment =
            if (position == 0) MonthlyRentFragment.Factory.create(0) else MonthlyRentFragment.Factory.create(1)

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

}

/*
 * Backs a ViewPager with fixed fragments and titles that share positions; the page count comes
 * from titles, so fragments needs at least as many entries.
 */
package mivitix

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RecordPagerAdapter(fm: FragmentManager,
                         private val titles: Array<String>,
                         private val fragments: Array<Fragment>) : FragmentPagerAdapter(fm, 1) {

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = titles.size
}

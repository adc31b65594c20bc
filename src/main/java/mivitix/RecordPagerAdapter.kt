package mivitix

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.r_2

/**
 * titles and fragments are parallel arrays. The count comes from titles, so fragments needs at
 * least as many entries.
 */
class RecordPagerAdapter(fm: FragmentManager,
                         private val titles: Array<String>,
                         private val fragments: Array<Fragment>) : r_2(fm, 1) {

    override fun g(position: Int): CharSequence = titles[position]

    override fun u(position: Int): Fragment = fragments[position]

    override fun e(): Int = titles.size
}

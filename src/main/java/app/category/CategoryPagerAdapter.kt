package app.category

import androidx.fragment.app.Fragment
import androidx.fragment.app.m_2
import androidx.fragment.app.r_2

class CategoryPagerAdapter(fm: m_2, private val mTitles: Array<String>, private val mCategoryId: String) :
    r_2(fm, 1) {
    /**
     * Page count equals the number of titles, so every title index has a page.
     */
    override fun e(): Int {
        return mTitles.size
    }

    override fun g(position: Int): CharSequence? {
        return mTitles[position]
    }

    override fun u(position: Int): Fragment {
        // Position 0 passes 0 and every later position passes 1.
        return if (position == 0) {
            MyFavoritesFragment.newInstance(mCategoryId, 0)
        } else {
            MyFavoritesFragment.newInstance(mCategoryId, 1)
        }
    }
}

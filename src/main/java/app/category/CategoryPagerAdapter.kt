/*
 * Provides a view pager with one MyFavoritesFragment page per title, all for the same category id,
 * choosing each fragment's second argument by position.
 */
package app.category

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CategoryPagerAdapter(fm: FragmentManager, private val mTitles: Array<String>, private val mCategoryId: String) :
    FragmentPagerAdapter(fm, 1) {
    override fun getCount(): Int {
        return mTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

    /**
     * Position 0 passes 0 and every other position passes 1.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            MyFavoritesFragment.newInstance(mCategoryId, 0)
        } else {
            MyFavoritesFragment.newInstance(mCategoryId, 1)
        }
    }
}

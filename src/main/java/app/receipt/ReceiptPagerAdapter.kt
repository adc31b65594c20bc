/*
 * Supplies a tab pager with one page per title. Position 0 becomes a ReceiptSettingFragment and
 * every other position becomes a ReceiptAddressFragment, and each page gets the same ReceiptInfo.
 */
package app.receipt

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.elrifen.model.ReceiptInfo

class ReceiptPagerAdapter(fm: FragmentManager, private val titles: Array<String>, private val pagerReceipt: ReceiptInfo)
    : FragmentPagerAdapter(fm, 1) {

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    /**
     * With three titles, positions 1 and 2 both yield address fragments.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            ReceiptSettingFragment.newInstance(pagerReceipt)
        } else {
            ReceiptAddressFragment.newInstance(pagerReceipt)
        }
    }
}

package app.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.elrifen.model.CreditCard

/**
 * Pages are built per card by index, so the list must stay in step with getCount().
 */
class CreditCardPagerAdapter(fm: FragmentManager, private val creditCards: List<CreditCard>) : FragmentStatePagerAdapter(
  fm,
  // 1: only the current page is resumed
  1
) {

  override fun getItem(position: Int): Fragment {
    return ManageCreditCardFragment.newInstance(creditCards[position])
  }

  override fun getCount(): Int {
    return creditCards.size
  }

  // -2 (POSITION_NONE): pages are rebuilt whenever the data set changes
  override fun getItemPosition(any: Any): Int {
    return -2
  }

}

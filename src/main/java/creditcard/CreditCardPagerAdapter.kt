package creditcard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.model.card.CardInfo

// Behavior 1: only the current fragment is resumed
class CreditCardPagerAdapter(fm: FragmentManager, private val creditCards: List<CardInfo>) : FragmentStatePagerAdapter(fm, 1) {

    override fun getCount(): Int = creditCards.size

    /**
     * A new fragment is built on every call, and its card rides in the fragment arguments.
     */
    override fun getItem(position: Int): Fragment = CreditCardDetailFragment.newInstance(creditCards[position])

    // POSITION_NONE, so pages are recreated when the data set changes
    override fun getItemPosition(`object`: Any): Int = -2
}

package creditcard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.v_2
import app.model.card.CardInfo

// Behavior 1: only the current fragment is resumed
class CreditCardPagerAdapter(fm: FragmentManager, private val creditCards: List<CardInfo>) : v_2(fm, 1) {

    override fun e(): Int = creditCards.size

    /**
     * A new fragment is built on every call, and its card rides in the fragment arguments.
     */
    override fun u(position: Int): Fragment = CreditCardDetailFragment.newInstance(creditCards[position])

    // POSITION_NONE, so pages are recreated when the data set changes
    override fun f(`object`: Any): Int = -2
}

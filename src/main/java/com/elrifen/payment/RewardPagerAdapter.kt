/*
 * Feeds a pager with exactly one page, a RewardPointsFragment built from the given reward title
 * and message.
 */
package com.elrifen.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// Behavior 1: only the current fragment is resumed
class RewardPagerAdapter(
    fragmentManager: FragmentManager,
    private val rewardTitle: String,
    private val rewardMessage: String
) : FragmentPagerAdapter(fragmentManager, 1) {

    /**
     * Ignores position and builds a new fragment on each call.
     */
    override fun getItem(position: Int): Fragment {
        return RewardPointsFragment.newInstance(rewardTitle, rewardMessage)
    }

    override fun getCount(): Int {
        return 1
    }
}

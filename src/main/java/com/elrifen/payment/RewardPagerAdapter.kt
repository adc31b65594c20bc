package com.elrifen.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.r_2

// Behavior 1: only the current fragment is resumed
class RewardPagerAdapter(
    fragmentManager: FragmentManager,
    private val rewardTitle: String,
    private val rewardMessage: String
) : r_2(fragmentManager, 1) {

    /**
     * Every position gets a new fragment built from the same title and message.
     */
    override fun u(position: Int): Fragment {
        return RewardPointsFragment.newInstance(rewardTitle, rewardMessage)
    }

    override fun e(): Int {
        return 1
    }
}

/*
 * Builds one page of the reward-points dialog from a title and message kept in its arguments, and
 * turns its two taps into RxBus string events; it holds no other state.
 */
package com.elrifen.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elrifen.parkinglot.databinding.FragmentRewardBinding
import com.elrifen.util.RxBus

/**
 * The page of the reward-points dialog. Its two buttons post "OnClickEnableReward" and
 * "OnClickNotNow" on RxBus, which the card entry screen observes.
 */
class RewardPointsFragment : Fragment() {

    companion object {
        /**
         * Arguments are used instead of fields so the text is still there when the system
         * recreates the fragment.
         */
        fun newInstance(title: String, message: String) = RewardPointsFragment().apply {
            arguments = Bundle().also {
                it.putString("title", title)
                it.putString("message", message)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRewardBinding.inflate(inflater, container, false)
        // requireArguments throws unless newInstance set them, and the keys must match those
        // written above.
        binding.textTitle.text = requireArguments().getString("title", "")
        binding.textMessage.text = requireArguments().getString("message", "")
        binding.textEnable.setOnClickListener { RxBus.send("OnClickEnableReward") }
        binding.textNotNow.setOnClickListener { RxBus.send("OnClickNotNow") }
        return binding.root
    }
}

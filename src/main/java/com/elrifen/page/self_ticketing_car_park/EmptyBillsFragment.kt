/*
 * Shows one message in the empty-bills layout. newInstance puts the text into the fragment
 * arguments, onCreate reads it back, and onViewCreated writes it into textEmptyMessage. Because
 * the text lives in the arguments, the same message is shown again when the system recreates the
 * fragment.
 */
package com.elrifen.page.self_ticketing_car_park

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elrifen.parkinglot.databinding.FragmentSelfTicketingBillsEmptyViewBinding

/**
 * 繳費紀錄為空時的畫面
 */
class EmptyBillsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws if it is used
     * outside that window.
     */
    private var binding: FragmentSelfTicketingBillsEmptyViewBinding? = null
    private val requireBinding get() = binding!!

    private var message: String = ""

    companion object {
        fun newInstance(message: String): EmptyBillsFragment {
            val fragment = EmptyBillsFragment()
            val args = Bundle()
            args.putString("message", message)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the arguments or the key are missing, the current value is kept, and it starts
        // empty, so the screen then shows blank text.
        message = arguments?.getString("message") ?: message
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSelfTicketingBillsEmptyViewBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.textEmptyMessage.text = message
    }
}

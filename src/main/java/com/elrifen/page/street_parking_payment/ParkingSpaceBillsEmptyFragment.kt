/*
 * Shows an empty state made of a message, an optional note and an image, all passed as fragment
 * arguments. newInstance packs the values into a Bundle, onCreate unpacks them into fields, and
 * onViewCreated writes them into the inflated views. The binding exists only between onCreateView
 * and onDestroyView, so view work belongs inside that span.
 */
package com.elrifen.page.street_parking_payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elrifen.parkinglot.databinding.FragmentParkingSpaceBillsEmptyViewBinding

class ParkingSpaceBillsEmptyFragment : Fragment() {

    /**
     * This is nulled in onDestroyView so the fragment does not hold a destroyed view;
     * requireBinding throws if it is used outside the view lifetime.
     */
    private var binding: FragmentParkingSpaceBillsEmptyViewBinding? = null
    private val requireBinding
        get() = binding!!
    lateinit var message: String
    lateinit var note: String
    /**
     * A drawable resource id, 0 when no argument was given.
     */
    private var image = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are missing, the strings become empty and the image becomes 0, so each
        // field is always set before the view is built.
        message = arguments?.getString("message") ?: ""
        image = arguments?.getInt("image") ?: 0
        note = arguments?.getString("note") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentParkingSpaceBillsEmptyViewBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty message leaves whatever text the layout already has.
        if (message.isNotEmpty()) {
            requireBinding.textEmptyMessage.text = message
        }
        // The note and its title stay hidden unless a non-empty note was passed.
        if (note.isNotEmpty()) {
            requireBinding.textNotice.text = note
            requireBinding.textNotice.visibility = View.VISIBLE
            requireBinding.textNoticeTitle.visibility = View.VISIBLE
        }
        // When the fragment has no context, this sets a null drawable and clears the image.
        requireBinding.img.setImageDrawable(context?.let { ContextCompat.getDrawable(it, image) })
    }

    companion object {
        fun newInstance(message: String, note: String, image: Int): ParkingSpaceBillsEmptyFragment {
            return ParkingSpaceBillsEmptyFragment().apply {
                arguments = Bundle().apply {
                    putString("message", message)
                    putString("note", note)
                    putInt("image", image)
                }
            }
        }
    }
}

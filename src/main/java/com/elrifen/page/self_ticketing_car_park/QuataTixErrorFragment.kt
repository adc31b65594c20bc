/*
 * Shows an error text on the bills error layout. The text travels through the "error_message"
 * argument set by newInstance, is read in onCreate, and is written to textErrorMessage in
 * onViewCreated.
 */
package com.elrifen.page.self_ticketing_car_park

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentParkingSpaceBillsErrorViewBinding

/**
 * 停車紀錄錯誤頁面
 */
class QuataTixErrorFragment : Fragment() {
    private var binding: FragmentParkingSpaceBillsErrorViewBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Although declared lateinit, it is always assigned in onCreate before onViewCreated reads it.
     * Missing arguments or a missing key give an empty string.
     */
    private lateinit var errorMessage: String

    companion object {
        fun newInstance(errorMessage: String): QuataTixErrorFragment {
            val fragment = QuataTixErrorFragment()
            val args = Bundle()
            args.putString("error_message", errorMessage)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        errorMessage = arguments?.getString("error_message") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentParkingSpaceBillsErrorViewBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val txtErrorMessage = view.findViewById<View>(R.id.textErrorMessage) as TextView

        // The text is written through the view binding, whose textErrorMessage is the view with
        // that id.
        requireBinding.textErrorMessage.text = errorMessage
    }
}

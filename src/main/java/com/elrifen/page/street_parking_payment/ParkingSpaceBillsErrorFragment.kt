/*
 * Shows an error screen whose text is built from a string resource plus one value passed in the
 * arguments. newInstance stores the value under ERROR_CITY, onCreate reads it back, defaulting to
 * empty, and onViewCreated formats it into the message. The binding lives only between
 * onCreateView and onDestroyView.
 */
package com.elrifen.page.street_parking_payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentParkingSpaceBillsErrorViewBinding

class ParkingSpaceBillsErrorFragment : Fragment() {

    private var binding: FragmentParkingSpaceBillsErrorViewBinding? = null
    private val requireBinding
        get() = binding!!
    lateinit var errorMessage: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty string, so the format call below always gets an
        // argument.
        errorMessage = arguments?.getString(ERROR_CITY) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentParkingSpaceBillsErrorViewBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored value is passed as the format argument of parking_space_bills_error.
        requireBinding.textErrorMessage.text = getString(R.string.parking_space_bills_error, errorMessage)
    }

    companion object {
        private const val ERROR_CITY = "error_city"
        fun newInstance(errorMessage: String): ParkingSpaceBillsErrorFragment {
            return ParkingSpaceBillsErrorFragment().apply {
                arguments = Bundle().apply {
                    putString(ERROR_CITY, errorMessage)
                }
            }
        }
    }
}

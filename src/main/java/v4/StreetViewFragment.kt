/*
 * Dialog that shows one street view picture. newInstance puts the URL in the arguments, and
 * onCreateView reads it back and has Glide load it into the full-size image.
 */
package v4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.elrifen.parkinglot.databinding.FragmentStreetViewBinding

/**
 * Full-screen street view picture of a place, loaded from its image URL; the close button
 * dismisses it.
 */
class StreetViewFragment : DialogFragment() {

    companion object {
        /**
         * One shared key keeps the code that writes the URL and the code that reads it in step.
         */
        private const val KEY_URL = "url"

        fun newInstance(url: String): StreetViewFragment {
            val fragment = StreetViewFragment()
            fragment.arguments = Bundle().apply { putString(KEY_URL, url) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentStreetViewBinding.inflate(inflater, container, false)
        binding.close.setOnClickListener { dismiss() }
        // The arguments are read null-safely, so a dialog built without newInstance passes a null
        // URL to Glide.
        Glide.with(binding.fullStreetView).load(arguments?.getString(KEY_URL)).into(binding.fullStreetView)
        return binding.root
    }
}

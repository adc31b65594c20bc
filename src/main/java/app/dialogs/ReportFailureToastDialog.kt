/*
 * Shows the constructor message in an undimmed dialog with a transparent background, and the
 * dialog closes itself three seconds after its view is created. No buttons are set up, so the
 * timer or the user closes it.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ReportFailureToastBinding

class ReportFailureToastDialog(
    private val msg: String
) : BaseDialogFragment<BasePresenter<BaseView>>() {
    private val layoutRes = R.layout.report_failure_toast
    private var _binding: ReportFailureToastBinding? = null
    private val binding get() = _binding!!
    override fun getLayoutResource(): Int {
        return layoutRes
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ReportFailureToastBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun dismissIfVisible() {
        // The isVisible check skips the dismiss when the user has already closed the dialog before
        // the timer fires.
        if (isVisible) dismiss()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvMsg.text = msg
        // Closes the toast by itself after three seconds
        binding.tvMsg.postDelayed({
            dismissIfVisible()
        }, 3000)
        // A dim amount of 0 leaves the screen behind unshaded. The transparent background removes
        // the default window backdrop, so only the inflated layout is drawn. Both calls use safe
        // calls because dialog can be null.
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

    }

}

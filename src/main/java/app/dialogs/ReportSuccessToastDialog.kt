/*
 * Shows a toast-like message dialog with no dimming and a transparent background, and closes it on
 * its own after three seconds. The message is passed to the constructor and written into the
 * layout when the view is created. The binding exists only between onCreateView and onDestroyView.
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
import com.elrifen.parkinglot.databinding.ReportSuccessToastBinding

class ReportSuccessToastDialog(private val message: String) : BaseDialogFragment<BasePresenter<BaseView>>() {
    private var binding: ReportSuccessToastBinding? = null
    override fun getLayoutResource(): Int = R.layout.report_success_toast

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    private fun binding(): ReportSuccessToastBinding = binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = ReportSuccessToastBinding.inflate(inflater, container, false)
        return binding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding().tvMsg.text = message
        // Schedules dismissal 3000 ms later on the view's handler, and dismissIfVisible skips it
        // if the fragment is no longer shown.
        binding().tvMsg.postDelayed({ dismissIfVisible() }, 3000)
        // A dim of zero and a transparent window leave the screen behind fully visible, so only
        // the message box appears.
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun dismissIfVisible() {
        // Guards against calling dismiss on a dialog that was already closed or hidden before the
        // delay ran out.
        if (isVisible) dismiss()
    }
}

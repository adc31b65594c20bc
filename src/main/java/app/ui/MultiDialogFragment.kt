/*
 * Shows a full-screen dialog that can't be cancelled, whose title and message reach a reward pager
 * through fragment arguments. newInstance stores the strings, onCreate reads them back,
 * onCreateView inflates the binding, and onViewCreated wires the pager and parks its container one
 * screen width to the right. After a 400 ms delay the container slides back to its laid-out
 * position over 800 ms.
 */
package app.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.parkinglot.view.ScalePageTransformer
import com.elrifen.parkinglot.databinding.ViewMultiDialogBinding
import com.elrifen.payment.RewardPagerAdapter
import com.elrifen.util.LayoutUtil
import java.util.Timer
import java.util.TimerTask

class MultiDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(title: String, message: String): MultiDialogFragment {
            val frg = MultiDialogFragment()
            val b = Bundle()
            b.putString("title", title)
            b.putString("message", message)
            frg.arguments = b
            return frg
        }
    }

    /**
     * Set in onCreateView; b unwraps it and throws if read before that.
     */
    private var binding : ViewMultiDialogBinding? = null

    private var title = ""
    private var message = ""

    private val b: ViewMultiDialogBinding
        get() = binding!!

    /**
     * TimerTask runs off the main thread, so the animation is posted with runOnUiThread, and
     * nothing runs if the fragment has no activity by then. Cancelling the timer inside the task
     * ends its background thread after this single run.
     */
    private fun scheduleSlideIn() {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                activity?.runOnUiThread {
                    b.pagerContainer
                        .animate()
                        .setInterpolator(DecelerateInterpolator())
                        .translationX(0f)
                        .setDuration(800)
                        .withLayer()
                        .start()
                }
            }
        }, 400)
    }

    private fun setPagerAdapter(adapter: FragmentPagerAdapter) {
        b.viewPager.adapter = adapter
    }

    /**
     * False when no dialog has been created yet.
     */
    val isDialogShowing: Boolean
        get() = dialog?.isShowing ?: false

    fun showDialog(manager: FragmentManager) {
        show(manager, "MultiDialogFragment")
    }

    /**
     * Returning true consumes the back key, so together with setCancelable(false) the back key
     * can't dismiss the dialog; other keys pass through.
     */
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touches outside and the back key don't close the dialog; it has to be dismissed from
        // code.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent ->
            isBackKey(
                dialogInterface,
                keyCode,
                event
            )
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle is called before super.onCreate so the frameless full-screen theme is in place
        // when the dialog is built.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments leave both strings empty.
            title = it.getString("title", "")
            message = it.getString("message", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewMultiDialogBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets only the pager content show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        with(b) {
            viewPager.setPageTransformer(true, ScalePageTransformer())
            setPagerAdapter(RewardPagerAdapter(childFragmentManager, title, message))
            // Width is the full screen, and setting x to that width places the container just past
            // the right edge; the delayed animation undoes this by tweening translationX to 0.
            pagerContainer.layoutParams.width = LayoutUtil.screenWidth
            pagerContainer.x = LayoutUtil.screenWidth.toFloat()
        }
        scheduleSlideIn()
    }
}

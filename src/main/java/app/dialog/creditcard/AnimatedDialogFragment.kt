/*
 * Shows a dialog from an inflated layout and bobs one content view up and down while it is open.
 * Subclasses supply the layout via layoutId and the view to move via contentView. onViewCreated
 * starts a repeating ValueAnimator whose updates set that view's translationY, and onDismiss ends
 * it. A click reaching the root view dismisses the dialog.
 */
package app.dialog.creditcard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.elrifen.parkinglot.R
import com.elrifen.util.LayoutUtil

abstract class AnimatedDialogFragment : DialogFragment() {
    /**
     * Built on first access, so the fragment uses a single animator; its values run from dp2px(0f)
     * to dp2px(8f).
     */
    private val animatorLazy: Lazy<ValueAnimator> = lazy {
        ValueAnimator.ofFloat(LayoutUtil.dp2px(0f), LayoutUtil.dp2px(8f))
    }
    private val animator: ValueAnimator
        get() = animatorLazy.value

    override fun getTheme(): Int {
        return R.style.DialogFullScreen
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(layoutId(), container, false)
    }

    @LayoutRes
    abstract fun layoutId(): Int

    abstract val contentView: View?

    override fun onDismiss(dialog: DialogInterface) {
        // end() jumps to the final value and fires onAnimationEnd, which drops the hardware layer;
        // removing update listeners stops any later frame from moving the content view.
        animator.end()
        animator.removeAllUpdateListeners()
        super.onDismiss(dialog)
    }

    private fun onBackgroundClick(v: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(this::onBackgroundClick)
        //動畫
        animator.apply {
            duration = 500L
            // With INFINITE and REVERSE the offset climbs for 500 ms, falls for 500 ms, and
            // repeats until ended.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener(this@AnimatedDialogFragment::onAnimatorUpdate)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    contentView?.setLayerType(View.LAYER_TYPE_NONE, null)
                    super.onAnimationCancel(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    contentView?.setLayerType(View.LAYER_TYPE_NONE, null)
                    super.onAnimationEnd(animation)
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // A hardware layer is kept only while animating, so each translation frame
                    // avoids redrawing the content; cancel and end switch it back to none.
                    contentView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
            })
            start()
        }
    }

    private fun onAnimatorUpdate(valueAnimator: ValueAnimator) {
        val y = valueAnimator.animatedValue as Float
        contentView?.translationY = y
    }

}

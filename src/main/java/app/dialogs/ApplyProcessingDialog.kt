/*
 * Shows a dialog that the user cannot dismiss, with a looping frame animation and a title whose
 * trailing dots cycle every 200 ms while an application is being processed. When the view is
 * created, the animation starts and an Rx interval subscription begins driving
 * ProcessingTextUpdater on the main thread. When the view is destroyed, the animation stops and
 * the binding is released, but the subscription is disposed only in onDestroy. The layout binding
 * is valid only between onCreateView and onDestroyView.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogApplyProcessingBinding
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ApplyProcessingDialog : BaseDialogFragment<BasePresenter<BaseView>>() {
  private var binding: DialogApplyProcessingBinding? = null
  override fun getLayoutResource(): Int = R.layout.dialog_apply_processing
  private var disposable: Disposable? = null
  private var animationDrawable: AnimationDrawable? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Turning off both cancel paths means back presses and outside taps do nothing, so only code
    // can dismiss this dialog.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }

  override fun createPresenter(): BasePresenter<BaseView> {
    return BasePresenter(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // no-title style with the platform dialog theme
    setStyle(1, android.R.style.Theme_Material_Dialog)
  }

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View {
    binding = DialogApplyProcessingBinding.inflate(inflater, container, false)
    return binding().root
  }

  /**
   * Throws if called before onCreateView or after onDestroyView, because the field is null outside
   * that window.
   */
  private fun binding(): DialogApplyProcessingBinding = binding!!

  override fun onDestroy() {
    // Stops the dot ticker. Without this, it would keep emitting and touching tvTitle after the
    // fragment is gone.
    disposable?.dispose()
    super.onDestroy()
  }

  override fun onDestroyView() {
    animationDrawable?.stop()
    super.onDestroyView()
    // Cleared after super so the fragment does not hold the destroyed view hierarchy.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The cast requires imgload's drawable to be an AnimationDrawable, or it throws
    // ClassCastException.
    animationDrawable = binding().imgload.drawable as AnimationDrawable
    animationDrawable?.start()

    val tvTitle = view.findViewById<View>(R.id.textTitle) as TextView

    // Six frames that grow and then shrink, ending on an empty suffix. The tick index modulo 6
    // selects one.
    val texts = arrayOf(".", "..", "...", "..", ".", "")
    // The first tick arrives immediately and the rest follow every 200 ms off the main thread.
    // observeOn hands them to the main thread so the TextView can be updated, and one full cycle
    // takes 1.2 s.
    disposable = Observable
            .interval(0L, 200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProcessingTextUpdater(tvTitle, texts)::updateText)
  }

  private class ProcessingTextUpdater(private val textView: TextView, private val texts: Array<String>) {
    fun updateText(l: Long) {
      // For example, tick 7 gives 7 % 6 = 1, which selects "..". texts must therefore hold at
      // least six entries.
      val number = (l % 6).toInt()
      val dot = texts[number]

      textView.text = "申請中$dot"
    }
  }
}

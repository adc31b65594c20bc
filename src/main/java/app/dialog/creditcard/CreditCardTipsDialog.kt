/*
 * A tips dialog on top of the bobbing base. It supplies its layout and the layoutContent view to
 * animate, and gives the btnTipCheck background a 1-pixel white stroke. A click on the content
 * reports onTipSelected to the listener given through setListener, then dismisses.
 */
package app.dialog.creditcard

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import com.elrifen.parkinglot.R

class CreditCardTipsDialog : AnimatedDialogFragment() {
    val dialogTag = "AddCreditCardTipsDialogFragment"
    private var dismissCallback: DismissCallback? = null
    private var listener: TipListener? = null;

    override fun layoutId(): Int {
        return R.layout.dialog_add_credit_card_tips
    }

    override val contentView: View?
        get() {
            // Null before the view exists or after it is destroyed; the base class only touches it
            // through safe calls.
            val view = view ?: return null
            return view.findViewById(R.id.layoutContent)
        }

    fun setListener(listener: TipListener) {
        this.listener = listener
    }

    private fun onContentClick(v: View) {
        listener?.onTipSelected()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnTipCheck = view.findViewById<View>(R.id.btnTipCheck)
        val drawable = btnTipCheck?.background as GradientDrawable
        drawable.setStroke(1, Color.parseColor("#FFFFFF"))
        // This child consumes its own clicks, so tapping the content reports the tip, while
        // tapping elsewhere reaches the base class's dismiss handler.
        view.findViewById<View>(R.id.layoutContent).setOnClickListener(this::onContentClick)
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissCallback?.onDismiss()
        super.onDismiss(dialog)
    }

    interface DismissCallback {
        fun onDismiss()
    }

    interface TipListener {
        fun onTipSelected();
    }
}

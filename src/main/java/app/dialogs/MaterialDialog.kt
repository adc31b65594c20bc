/*
 * Builds and shows a fixed-width alert with an optional icon, title, message and up to three text
 * buttons, all configured through a mutable Builder. Callers either fill a Builder and call its
 * show, or use the companion show with a configuration block; both paths construct the dialog from
 * the Builder and show it at once. The dialog keeps the Builder itself rather than copying its
 * fields, reading texts and icon in onCreate and the callbacks only when they fire. Any view whose
 * text or icon is absent is hidden, and the cancelable flag governs the back key, outside touches
 * and cancel together.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.elrifen.parkinglot.R
import com.elrifen.util.ExtensionUtil
import com.elrifen.util.LayoutUtil
import com.bumptech.glide.Glide

class MaterialDialog private constructor(private val params: Builder) : AlertDialog(params.context, R.style.AppDialog) {

    /**
     * Runs dismissAction on every call, even when the dialog is no longer showing; because each
     * button calls this first, dismissAction fires before that button's own action.
     */
    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
        }
        params.dismissAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val view = View.inflate(context, R.layout.dialog_material, null)
        val imageView = view.findViewById<ImageView>(R.id.image)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        val tvLeft = view.findViewById<TextView>(R.id.tvLeft)
        val tvCenter = view.findViewById<TextView>(R.id.tvCenter)
        val tvRight = view.findViewById<TextView>(R.id.tvRight)

        // When both are set the resource id wins, since iconRes ?: iconUrl picks iconRes first;
        // the load is skipped unless ExtensionUtil.isActive accepts the view's context.
        if ((params.iconRes != null || params.iconUrl != null) && ExtensionUtil.isActive(imageView.context)) {
            Glide.with(imageView).load(params.iconRes ?: params.iconUrl).into(imageView)
        }

        tvTitle.text = params.title
        tvMessage.text = params.message
        tvLeft.text = params.leftText
        tvCenter.text = params.centerText
        tvRight.text = params.rightText
        // Applied only when a color was given, so otherwise the layout's own color stays.
        params.titleColor?.let { tvTitle.setTextColor(it) }

        tvLeft.setOnClickListener {
            dismiss()
            params.leftAction()
        }

        tvCenter.setOnClickListener {
            dismiss()
            params.centerAction()
        }

        tvRight.setOnClickListener {
            dismiss()
            params.rightAction()
        }

        // A null or empty string hides its view, so a dialog with only rightText set shows a
        // single button.
        imageView.isVisible = if (params.iconRes == null && params.iconUrl == null) false else true
        tvTitle.isVisible = if (params.title.isNullOrEmpty()) false else true
        tvMessage.isVisible = if (params.message.isNullOrEmpty()) false else true
        tvLeft.isVisible = if (params.leftText.isNullOrEmpty()) false else true
        tvCenter.isVisible = if (params.centerText.isNullOrEmpty()) false else true
        tvRight.isVisible = if (params.rightText.isNullOrEmpty()) false else true

        // setView has to come before super.onCreate, which is where AlertDialog builds its content
        // from the supplied view; the window size is set afterwards, once that content exists.
        setView(view)
        super.onCreate(savedInstanceState)
        window?.setLayout(LayoutUtil.dp2px(260f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(params.cancelable)
        setCanceledOnTouchOutside(params.cancelable)
        // Consume the back key when the dialog is not cancelable
        setOnKeyListener { _, keyCode, _ -> !params.cancelable && keyCode == KeyEvent.KEYCODE_BACK }
    }

    companion object {
        /**
         * Inline, so the block runs in the caller's context; the returned dialog is already
         * showing.
         */
        inline fun show(context: Context, block: Builder.() -> Unit): MaterialDialog {
            val builder = Builder(context)
            builder.block()
            return builder.show()
        }
    }

    /**
     * Holds every option as a mutable property; the dialog reads these through its reference, so a
     * callback reassigned after show still takes effect when it fires.
     */
    class Builder(val context: Context) {
        var iconRes: Int? = null
        var iconUrl: String? = null
        var title: String? = null
        var titleColor: Int? = null
        var message: String? = null
        var leftText: String? = null
        var centerText: String? = null
        var rightText: String? = null
        var leftAction: () -> Unit = { /* no-op */ }
        var centerAction: () -> Unit = { /* no-op */ }
        var rightAction: () -> Unit = { /* no-op */ }
        var dismissAction: () -> Unit = { /* no-op */ }
        var cancelable = true

        // Chainable setters for Kotlin callers; Java callers use the property setters.
        @JvmSynthetic fun setIconRes(iconRes: Int?) = apply { this.iconRes = iconRes }
        @JvmSynthetic fun setTitle(title: String?) = apply { this.title = title }
        @JvmSynthetic fun setMessage(message: String?) = apply { this.message = message }
        @JvmSynthetic fun setLeftText(leftText: String?) = apply { this.leftText = leftText }
        @JvmSynthetic fun setCenterText(centerText: String?) = apply { this.centerText = centerText }
        @JvmSynthetic fun setRightText(rightText: String?) = apply { this.rightText = rightText }
        @JvmSynthetic fun setLeftAction(action: () -> Unit) = apply { leftAction = action }
        @JvmSynthetic fun setCenterAction(action: () -> Unit) = apply { centerAction = action }
        @JvmSynthetic fun setRightAction(action: () -> Unit) = apply { rightAction = action }
        @JvmSynthetic fun setDismissAction(action: () -> Unit) = apply { dismissAction = action }
        @JvmSynthetic fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun show(): MaterialDialog {
            val dialog = MaterialDialog(this)
            dialog.show()
            return dialog
        }
    }
}

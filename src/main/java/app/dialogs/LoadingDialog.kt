/*
 * Shows a loading dialog whose layout holds a frame animation that runs while the dialog is shown
 * and stops on dismissal. The view is built in onCreate, or earlier by show, and a tap on the
 * content area cancels the dialog.
 */
package app.dialogs

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.elrifen.parkinglot.R

class LoadingDialog(context: Context) : AlertDialog(context, R.style.LoadingDialog) {
    private var animation: AnimationDrawable? = null

    private fun setupView() {
        setContentView(R.layout.dialog_loading)

        animation = findViewById<ImageView>(R.id.imgLoad)?.drawable as AnimationDrawable

        findViewById<View>(android.R.id.content)?.setOnClickListener {
            cancel()
        }
    }

    private fun isOwnerActivityFinishing(): Boolean = ownerActivity?.isFinishing ?: false

    override fun dismiss() {
        // Skips dismissal while the owner activity is finishing; with no owner activity set,
        // dismissal goes ahead.
        if (isOwnerActivityFinishing()) return
        animation?.stop()
        if (isShowing) super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
    }

    override fun show() {
        if (null == animation) {
            setupView()
        }
        super.show()
        animation?.start()
    }
}

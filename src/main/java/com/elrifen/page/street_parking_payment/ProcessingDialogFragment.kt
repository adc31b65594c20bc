/*
 * Shows a titleless "processing" dialog that the user cannot close by tapping outside, pressing
 * back or cancelling. Only code calling dismiss closes it, and dismiss goes through
 * dismissAllowingStateLoss.
 */
package com.elrifen.page.street_parking_payment

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.elrifen.parkinglot.R

class ProcessingDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog cannot be closed
        dialog.setOnKeyListener { _, keyCode: Int, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    override fun dismiss() {
        // Avoids the IllegalStateException that dismissing after onSaveInstanceState would
        // otherwise raise.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog may be null here, hence the safe calls, and these flags repeat the ones set
        // in onCreateDialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        return inflater.inflate(R.layout.dialog_pay_processing, container, false)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        fun create(): ProcessingDialogFragment {
            return ProcessingDialogFragment()
        }
    }
}

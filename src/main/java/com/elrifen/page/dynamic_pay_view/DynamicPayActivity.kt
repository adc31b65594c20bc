/*
 * Runs a QR payment confirmation. It first sends the user through AuthenticationActivity, and only
 * after a successful result asks DynamicPayPresenter to fetch the transaction for the key passed
 * to start. The presenter answers through the DynamicPayView callbacks, which post to the UI
 * thread and hand off to companion helpers. A pending transaction gets a PayConfirmDialog whose
 * cancel and pay callbacks send the decision back to the presenter. Any other state, and the later
 * confirmation, shows a non-cancelable dialog whose close button finishes the activity.
 */
package com.elrifen.page.dynamic_pay_view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.dialogs.MaterialDialog
import app.dialogs.PayConfirmDialog
import com.elrifen.BaseActivity
import com.elrifen.model.PaymentOrder2
import com.elrifen.page.authentication.AuthenticationActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityDynamicPayBinding
import app.linepay.DynamicPayPresenter
import app.linepay.DynamicPayView

class DynamicPayActivity : BaseActivity<DynamicPayPresenter>(), DynamicPayView {
    private var flowKey: String = ""
    private lateinit var binding: ActivityDynamicPayBinding
    /**
     * Holds the confirm dialog shown for a pending transaction; it is replaced each time a pending
     * state arrives.
     */
    private var pendingFragment: PayConfirmDialog? = null

    override fun createPresenter(): DynamicPayPresenter {
        return DynamicPayPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicPayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Throws if the activity is started without extras; start always supplies the key, and a
        // missing key falls back to an empty string.
        flowKey = intent.extras!!.getString("key", "")

        AuthenticationActivity.start(this)
    }

    override fun showQrPayment(transaction: PaymentOrder2) {
        // Posting to the UI thread lets these callbacks come from any thread, since the helpers
        // build dialogs and fragment transactions.
        runOnUiThread {
            onTransactionChanged(this,transaction)
        }
    }

    override fun showQrConfirmed(isBehalf: Boolean) {
        runOnUiThread {
            onPayInProgress(this,isBehalf)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the result for request code 111 is handled; a non-OK result, such as backing out of
        // authentication, closes this screen.
        if(requestCode == 111){
            if(resultCode == RESULT_OK){
                showLoading()
                presenter.fetchQrTransaction(flowKey)
            }else{
                finish()
            }
        }
    }

    companion object{

        fun start(context: Context, key:String) {
            val intent = Intent(context, DynamicPayActivity::class.java)
            intent.putExtra("key",key)
            context.startActivity(intent)
        }

        private fun onPayInProgress(activity: DynamicPayActivity,isBehalf:Boolean){
            // Skips the dialog when the activity is already finishing, since the callback can
            // arrive after the screen was closed.
            if(activity.isFinishing)return
            MaterialDialog.Builder(activity).run{
                setIconRes(R.mipmap.dialog_graphic_paying_ani_in_progress)
                // True shows pay_in_progress, and false shows reject_to_pay_in_progress.
                setMessage(
                    activity.getString(
                        if(isBehalf)R.string.pay_in_progress else R.string.reject_to_pay_in_progress)
                )
                setCenterText(activity.getString(R.string.close))
                setCenterAction {
                    activity.finish()
                }
                setCancelable(false)
                show()
            }

        }

        private fun onTransactionChanged(activity: DynamicPayActivity,transaction: PaymentOrder2){
            // Same finishing guard as above, so no fragment commit or dialog is attempted on a
            // closing activity.
            if(activity.isFinishing)return

            if(transaction.state == "pending"){
                activity.pendingFragment = PayConfirmDialog.newInstance(transaction).apply {
                    // The dialog passes id then uuid, while the presenter takes uuid then id, with
                    // false for cancel and true for pay.
                    setOnCancelCallback { id, uuid ->
                        activity.presenter.confirmQrTransaction(uuid, id, false)
                    }

                    setOnPayCallback { id, uuid ->
                        activity.presenter.confirmQrTransaction(uuid, id, true)
                    }
                }

                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.container, activity.pendingFragment!!)
                    .commit()
            }else{
                // Refunded and partially refunded share one message; an unknown state yields an
                // empty message, but the dialog is still shown.
                val message = when (transaction.state) {
                    "confirmed" -> activity.getString(R.string.pay_confirmed)
                    "succeed" -> activity.getString(R.string.pay_succeed)
                    "rejected" -> activity.getString(R.string.pay_rejected)
                    "failed" -> activity.getString(R.string.pay_failed)
                    "processing" -> activity.getString(R.string.pay_processing)
                    "cancelled" -> activity.getString(R.string.pay_cancelled)
                    "refunded","partial_refunded" -> activity.getString(R.string.pay_refunded)
                    "expired" -> activity.getString(R.string.pay_expired)
                    "inactivated" -> activity.getString(R.string.pay_inactivated)
                    else -> ""
                }

                MaterialDialog.Builder(activity).run {
                    setIconRes(R.mipmap.icon_info)
                    setMessage(message)
                    setCenterText(activity.getString(R.string.close))
                    setCenterAction {
                        activity.finish()
                    }
                    setCancelable(false)
                    show()
                }
            }
        }
    }
}

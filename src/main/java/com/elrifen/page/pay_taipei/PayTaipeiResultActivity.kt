/*
 * Shows the outcome of a Pay Taipei bill payment. The companion start() packs the bill, bill type,
 * amount and payment method into an Intent, and onCreate reads them back to fill the store, amount
 * and status views. The success flag is true for a type-1 bill with a zero total; otherwise it is
 * true only when the first bill is marked paid. That flag picks the status colour, whether the
 * slip number shows, and which note appears.
 */
package com.elrifen.page.pay_taipei

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.elrifen.model.PayTaipeiBills
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityPayTaipeiResultBinding
import com.elrifen.util.ExtensionUtil.toNumberFormat

class PayTaipeiResultActivity : AppCompatActivity() {

    companion object {
        /**
         * Callers must use this to open the screen, because onCreate casts the PAY_Bill extra
         * without a null fallback. The bill travels in a Bundle merged in by putExtras, the other
         * values are plain Intent extras, and all of them end up in the same extras map.
         */
        fun start(context: Context, type: Int, bill: PayTaipeiBills, amount: Int, paymentMethod: String) {
            Intent(context, PayTaipeiResultActivity::class.java).apply {
                Bundle().apply {
                    putSerializable("PAY_Bill", bill)
                    // Resolves to the enclosing Intent, not the Bundle
                    putExtra("type", type)
                }.also {
                    putExtras(it)
                }

                putExtra("PAY_Amount", amount)
                putExtra("Payment_Method", paymentMethod)
            }.also {
                context.startActivity(it)
            }
        }
    }

    private lateinit var bill: PayTaipeiBills
    private var billType: Int? = null

    private lateinit var binding: ActivityPayTaipeiResultBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPayTaipeiResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener(::onBackClicked)

        // Throws if the Intent has no PayTaipeiBills under PAY_Bill, because the cast target is
        // non-nullable.
        bill = intent?.extras?.getSerializable("PAY_Bill") as PayTaipeiBills
        // getInt yields 0 when the key is absent, so a missing type behaves like any type other
        // than 1.
        billType = intent?.extras?.getInt("type") ?: 0
        val amount = intent?.extras?.getInt("PAY_Amount") ?: 0

        binding.tvName.text = getString(R.string.pay_taipei_store_name, bill.terminal.storeName)
        binding.tvID.text = getString(R.string.pay_taipei_store_id, bill.terminal.storeCode)
        binding.tvTerminal.text = getString(
            R.string.pay_taipei_store_terminal,
            bill.terminal.terminalCode,
            bill.terminal.terminalName
        )

        binding.tvAmount.text = getString(R.string.amount_nt, amount.toNumberFormat())
        binding.tvFee.text = getString(R.string.amount_nt, bill.totalFee.toNumberFormat())
        // The shown total is the amount plus the bill's fee, so an amount of 100 and a totalFee of
        // 15 give 115 before number formatting.
        binding.tvTotalAmount.text = getString(R.string.amount_nt, (amount + bill.totalFee).toNumberFormat())

        binding.tvPayment.text = intent?.extras?.getString("Payment_Method")

        val isSuccess = if (billType == 1 && bill.totalAmount == 0) {
            true
        } else {
            // With an empty bill list getOrNull returns null, the comparison is false, and the
            // screen shows failure.
            bill.bills.getOrNull(0)?.paymentState == "paid"
        }
        val color = if (isSuccess) {
            R.color.pk_blue2
        } else {
            R.color.action_orange
        }

        binding.tvState.setTextColor(ContextCompat.getColor(this, color))
        // The slip number appears only on success, and a null slip number becomes an empty string.
        binding.tvToken.text = if (isSuccess) bill.bills.getOrNull(0)?.slipNumber ?: "" else ""
        binding.tvTokenTitle.visibility = if (isSuccess) View.VISIBLE else View.GONE
        binding.tvToken.visibility = if (isSuccess) View.VISIBLE else View.GONE

        // Repeats the free-bill test from isSuccess so that the free case gets its own message and
        // always shows the note.
        if (billType == 1 && bill.totalAmount == 0) {
            binding.tvState.text = getString(R.string.transaction_free_success)
            binding.tvNoteTitle.visibility = View.VISIBLE
            binding.tvNote.visibility = View.VISIBLE
            binding.tvNote.text = getString(R.string.transaction_free_success_detail)
        } else {
            val text = if (isSuccess) {
                getString(R.string.transaction_success)
            } else {
                getString(R.string.transaction_failed)
            }

            binding.tvState.text = text
            // On failure the note title and the pay_taipei_note text are revealed; on a paid
            // success both stay hidden.
            binding.tvNoteTitle.visibility = if (isSuccess) View.GONE else View.VISIBLE
            binding.tvNote.text = getString(R.string.pay_taipei_note)
            binding.tvNote.visibility = if (isSuccess) View.GONE else View.VISIBLE
        }

        binding.btnClose.setOnClickListener(::onCloseClicked)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }
}

/*
 * Lets the user pick or type a credit card category from a filterable list, then asks the
 * presenter to create the card. launch packs the card number and category list into the intent,
 * and onCreate unpacks them into cardNumber and categories before init builds the adapter over
 * that same list. Typing in cardName filters the adapter, and the complete button forwards to
 * presenter.createNewCard. The presenter calls back through the CreditCardView methods to toggle
 * the button, report errors and reset the selection. Two of those callbacks delay their work 200
 * ms on a Timer and then switch back to the UI thread.
 */
package com.elrifen.page.choose_credit_card

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityChooseCreditCardBinding
import com.elrifen.util.RxView
import app.creditcard2.CreditCardPresenter
import app.creditcard2.CreditCardView
import app.dialogs.MaterialDialog
import app.dialogs.ReportSuccessToastDialog
import app.model.card.CreditCardCategory
import app.parkinglot.ui.CreditCardAdapter
import app.parkinglot.ui.DividerDecoration
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class ChooseCreditCardActivity : BaseActivity<CreditCardPresenter>(), CreditCardView {

    companion object {
        /**
         * categoryList travels as a Serializable extra and may be null; in that case onCreate
         * finds no ArrayList and leaves categories empty.
         */
        fun launch(context: Context, cardNumber: String, categoryList: ArrayList<CreditCardCategory>?) {
            val intent = Intent(context, ChooseCreditCardActivity::class.java)
            intent.putExtra("cardNumber", cardNumber)
            intent.putExtra("categoryList", categoryList)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityChooseCreditCardBinding
    private lateinit var cardNumber: String
    private lateinit var adapter: CreditCardAdapter
    /**
     * This list is filled once from the intent and shared by reference with the adapter, so it
     * must be populated before init creates the adapter.
     */
    private val categories = ArrayList<CreditCardCategory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        binding = ActivityChooseCreditCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // cardNumber is assigned only inside this block, so it stays uninitialized when the intent
        // has no extras; launch always supplies them.
        intent.extras?.let {
            cardNumber = it.getString("cardNumber", "")
            val list = it.getSerializable("categoryList")
            // The is check skips a missing extra. Element types cannot be checked at runtime,
            // which is why the cast is unchecked.
            if (list is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                categories.addAll(list as ArrayList<CreditCardCategory>)
            }
        }

        init()
    }

    private fun init() {
        binding.filterList.layoutManager = LinearLayoutManager(this)

        adapter = CreditCardAdapter(this, categories)
        adapter.setSelectionListener(object : CreditCardAdapter.CardSelectionListener {})
        binding.filterList.adapter = adapter
        binding.filterList.addItemDecoration(
            DividerDecoration(
                R.color.divider,
                R.dimen.divider_width
            )
        )

        binding.cardName.imeOptions = EditorInfo.IME_ACTION_DONE
        // throttleFirst passes only the first tap in each 1000 ms window, so a double tap calls
        // createNewCard once.
        RxView.clicks(binding.complete)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { presenter.createNewCard() }
        binding.toolbar.setNavigationOnClickListener { close() }

        binding.cardName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* Not implemented */ }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* Not implemented */ }

            override fun afterTextChanged(s: Editable?) {
                // The list scrolls back to the top because filtering can shrink it below the
                // current scroll position.
                adapter.setKeyword(cardName)
                binding.filterList.scrollToPosition(0)
            }
        })
    }

    /**
     * The button's background and its enabled state change together, so a blue button always means
     * it can be tapped.
     */
    override fun setDefaultCard(bool: Boolean) {
        if (bool) {
            binding.complete.background = ContextCompat.getDrawable(this, R.drawable.btn_round_blue_back)
        } else {
            binding.complete.background = ContextCompat.getDrawable(
                this,
                R.drawable.credit_card_rounded_gray_back
            )
        }

        binding.complete.isEnabled = bool
    }

    /**
     * Returns a fixed eight-digit fallback when the stored number is empty or only whitespace.
     */
    override fun getCardNumber(): String = if (cardNumber.isBlank()) "00000000" else cardNumber

    /**
     * Returns the adapter's selected card id, not text from an input field.
     */
    override fun getCardHolderName() = adapter.selectedCardId

    /**
     * The dialog is skipped while the activity is finishing, so it is never attached to a window
     * that is going away.
     */
    override fun showErrorMessage(msg: String) {
        if (!isFinishing) {
            val builder = MaterialDialog.Builder(this)
            builder.setMessage(msg)
            builder.setCenterText(getString(R.string.understood))
            builder.show()
        }
    }

    /**
     * setText also fires the filter watcher, so the list is refiltered by this text; the caret is
     * then placed at its end.
     */
    override fun showCardNumberError(cardNumber: String) {
        binding.cardName.setText(cardNumber)
        binding.cardName.setSelection(cardNumber.length)
    }

    /**
     * position is not used. After 200 ms the adapter's selection is cleared and the first card is
     * selected. TimerTask runs on the Timer's own thread, so adapter work is posted with
     * runOnUiThread, and cancel ends that thread after the single run.
     */
    override fun setSelectedCard(position: Int) {
        val timer = Timer()
        timer.schedule(object : TimerTask(){
            override fun run() {
                runOnUiThread {
                    adapter.clearSelection()
                    adapter.setFirstCardSelected(true)
                }
                timer.cancel()
            }
        }, 200)
    }

    override fun showSuccessToast() {
        val message = getString(R.string.credit_card_manager_success_add_card)
        ReportSuccessToastDialog(message)
            .showDialog(supportFragmentManager)
    }

    /**
     * count is not used. The same 200 ms pattern clears the selection and leaves the first card
     * unselected. Emptying the field makes the watcher refilter with an empty keyword.
     */
    override fun showCardCount(count: Int) {
        val timer = Timer()
        timer.schedule(object : TimerTask(){
            override fun run() {
                runOnUiThread {
                    adapter.clearSelection()
                    adapter.setFirstCardSelected(false)
                    binding.cardName.setText("")
                }
                timer.cancel()
            }
        }, 200)
    }

    override fun createPresenter() = CreditCardPresenter(this)

    fun close() {
        finish()
    }

    val cardName: String
        get() = binding.cardName.text.toString()

    /**
     * On a press outside the focused EditText's on-screen bounds, the field loses focus and the
     * keyboard is hidden; raw coordinates are used because the rectangle is global.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus

            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)

                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }

        // The event is always passed on, so the tap still reaches its target after the keyboard is
        // dismissed.
        return super.dispatchTouchEvent(ev)
    }
}

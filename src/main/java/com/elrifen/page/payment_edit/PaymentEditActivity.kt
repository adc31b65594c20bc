/*
 * Shows saved credit cards in two linked ViewPagers and lets a logged-in user delete one or make
 * it the main payment method. The card list comes in through the launch intent, and both pager
 * adapters are built from the same cards list. Tapping a card in the upper pager goes through
 * cardListener, which picks one dialog from the card id, whether the card is in use, the list size
 * and the presenter state. Dialog actions call the presenter, which reports back through
 * onDataRefreshed, showActivatedCard and showMessage. A page change on either pager is mirrored
 * onto the other.
 */
package com.elrifen.page.payment_edit

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.parkinglot.ui.PaymentCardAdapter
import com.elrifen.BaseActivity
import com.elrifen.model.CreditCard
import com.elrifen.page.enter_phone_number.EnterPhoneNumberActivity
import com.elrifen.page.payment_welcome.PaymentSelectActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityPaymentEditBinding
import com.elrifen.util.DeviceUtil
import app.dialogs.MaterialDialog
import app.dialogs.ReportSuccessToastDialog
import app.payment.CreditCardPagerAdapter
import app.payment.PaymentMethodListPresenter
import app.payment.PaymentMethodListView

class PaymentEditActivity: BaseActivity<PaymentMethodListPresenter>(), PaymentMethodListView, ViewPager.OnPageChangeListener {

    companion object Launcher {
        /**
         * Puts the cards under the extra key "list" and the preselected id under
         * "currentEditPaymentId", the keys onCreate reads back. When clearTop is true, the flags
         * are assigned rather than added, so CLEAR_TOP is the only flag set.
         */
        fun start(context: Context, list: ArrayList<CreditCard> ,clearTop: Boolean, currentPaymentId: String) {
            val intent = Intent(context, PaymentEditActivity::class.java)
            intent.putExtra("list", list)
            intent.putExtra("currentEditPaymentId", currentPaymentId)
            if (clearTop) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
        }
    }
    /**
     * Pager positions index straight into this list, so its order must match what both adapters
     * show.
     */
    private var cards: java.util.ArrayList<CreditCard> = arrayListOf()
    private lateinit var binding : ActivityPaymentEditBinding
    /**
     * Id of the card to select when the pager is built; if no card id matches it, the upper pager
     * stays where it is.
     */
    private var currentEditPaymentId: String = ""
    private val pendingIds = java.util.ArrayList<String>()
    private lateinit var pagerAdapter : CreditCardPagerAdapter
    private lateinit var adapter : PaymentCardAdapter
    /**
     * The branch order matters: a card that is not in use always goes to confirmRemoveCard,
     * whatever the list size. Only in-use cards reach the size checks, and size counts every
     * entry, including any with the placeholder ids. For example, with [A in use, B,
     * empty_credit_card], tapping A gives size 3 and opens confirmChangeCard. With four entries
     * the delete is refused. With fewer than three, the presenter's options and contract state
     * decide.
     */
    private val cardListener = object : CardSelectListener {
        override fun onCardSelected(card: CreditCard) {
            if (presenter.isLoggedIn) {
                when {
                    card.id == "empty_credit_card" -> {
                        PaymentSelectActivity.start(context())
                        this@PaymentEditActivity.finish()
                    }
                    card.id == "formosa_credit_card" -> {
                        this@PaymentEditActivity.finish()
                    }
                    (!this@PaymentEditActivity.isCardInUse(card.id)) -> {
                        this@PaymentEditActivity.confirmRemoveCard(card.id)
                    }
                    (getPaymentMethods().size > 3) && this@PaymentEditActivity.isCardInUse(card.id) -> {
                        this@PaymentEditActivity.showDeleteDenied()
                    }
                    (getPaymentMethods().size == 3) && this@PaymentEditActivity.isCardInUse(card.id) -> {
                        this@PaymentEditActivity.confirmChangeCard(card.id)
                    }
                    (!presenter.hasPaymentOptions()) -> {
                        this@PaymentEditActivity.confirmDeleteCard(card.id)
                    }
                    presenter.hasContract() -> {
                        this@PaymentEditActivity.showDeleteNotAllowedWhenContract()
                    }
                    else -> {
                        this@PaymentEditActivity.showDeleteNotAllowedWhenParking()
                    }
                }
            } else {
                showLoginDialog()
            }
        }
    }

    // Id of the last real card other than the one being deleted, or "" if none.
    private fun findOtherCardId(deleteCardId: String): String {
        // Example: with [A, B, C, empty_credit_card], deleting C gives B, and deleting B gives C.
        // With only A and placeholders, deleting A gives "".
        return getPaymentMethods().lastOrNull {
            "empty_credit_card" != it.id &&
            "formosa_credit_card" != it.id &&
            deleteCardId != it.id
        }?.id ?: ""
    }

    /**
     * Runs for the upper pager, because this activity is registered as its listener. It clamps the
     * position into [0, count-1] and scrolls the lower pager to match. For example, with count 4 a
     * position of 5 becomes 3, while 2 passes through unchanged.
     */
    override fun onPageSelected(position: Int) {
        pendingIds.clear()

        var newItem = position
        if (newItem >= adapter.count) {
            newItem = adapter.count - 1
        } else if (newItem <= 0) {
            newItem = 0
        }
        binding.contentViewPager.setCurrentItem(newItem, true)

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun getPaymentMethods(): ArrayList<CreditCard> {
        return cards
    }

    override fun createPresenter(): PaymentMethodListPresenter {
        return PaymentMethodListPresenter(this)
    }

    /**
     * Removes the entry at the upper pager's current item, so it assumes that the card just
     * deleted is the one on screen. With two entries, one is removed, the count drops to 1 and the
     * screen closes.
     */
    override fun onDataRefreshed() {

        getPaymentMethods().removeAt(binding.pagerContainer.viewPager.currentItem)
        pagerAdapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
        if (adapter.count == 1) {
            finish()
        }
    }

    /**
     * Rebuilds the upper adapter and the lower pager from a fresh list. It then calls
     * refreshCurrentPage so that the lower pager lines up with whichever card was preselected.
     */
    override fun showPaymentMethods(cards: java.util.ArrayList<CreditCard>) {
        this.setCards(cards)
        binding.pagerContainer.viewPager.addOnPageChangeListener(this)
        adapter = PaymentCardAdapter(this, cards)
        binding.pagerContainer.viewPager.adapter = adapter

        cards.forEachIndexed { index, it ->
            if (currentEditPaymentId == it.id) {
                binding.pagerContainer.viewPager.currentItem = index
                updateChangeButton(index)
            }

        }
        adapter.setListener(cardListener)

        // A limit equal to the card count keeps every card page alive instead of recreating them
        // while swiping.
        binding.pagerContainer.viewPager.offscreenPageLimit = adapter.count
        binding.pagerContainer.viewPager.pageMargin = 26
        // Lets neighbouring cards that are drawn outside the pager's bounds stay visible beside
        // the current one.
        binding.pagerContainer.viewPager.setClipChildren(false)
        binding.creditCardIndicator.setViewPager(binding.pagerContainer.viewPager)

        pagerAdapter = CreditCardPagerAdapter(supportFragmentManager, cards)
        binding.contentViewPager.adapter = pagerAdapter
        binding.contentViewPager.addOnPageChangeListener(object :ViewPager.SimpleOnPageChangeListener(){
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Stops the parent from taking over the horizontal drag while the lower pager is
                // scrolling.
                binding.contentViewPager.parent.requestDisallowInterceptTouchEvent(true)
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.pagerContainer.viewPager.setCurrentItem(position, true)

                // Placeholder entries hide the button. A real card gets an enabled blue button
                // only when it is not in use; an in-use card gets a selected, disabled gray
                // button.
                if ("empty_credit_card" != cards[position].id &&
                        "formosa_credit_card" != cards[position].id) {

                    val canChange = !cards[position].isInUse()
                    binding.btnChangePayment.visibility = View.VISIBLE
                    binding.btnChangePayment.isSelected = !canChange
                    binding.btnChangePayment.setBackgroundColor(ContextCompat.getColor(context(), if (canChange) R.color.pk_blue2 else R.color.payment_btn_bg_gray))
                    binding.btnChangePayment.isEnabled = canChange

                    binding.btnChangePayment.setOnClickListener {
                        // The position is captured when the page is selected, so a click makes the
                        // card at that index the main one.
                        presenter.setMainPaymentMethod(cards[position].id)
                    }
                } else {
                    binding.btnChangePayment.visibility = View.GONE
                }

            }

        })
        refreshCurrentPage()
    }

    fun setCards(cards: java.util.ArrayList<CreditCard>) {
        this.cards = cards
    }

    interface CardSelectListener {
        fun onCardSelected(card: CreditCard)
    }

    /**
     * Returns false both when no card has the id and when the matching card is not in use.
     */
    private fun isCardInUse(id: String): Boolean {
        return getPaymentMethods().any { id == it.id && it.isInUse() }
    }

    /**
     * Treats the last index as a placeholder and hides the button there, where the page listeners
     * check ids instead. For example, with a count of 3, index 2 hides the button.
     */
    private fun updateChangeButton(index: Int) {

        if (index == adapter.count - 1) {
            binding.btnChangePayment.visibility = View.GONE
        } else {
            val canChange = !getPaymentMethods()[index].isInUse()
            binding.btnChangePayment.visibility = View.VISIBLE
            binding.btnChangePayment.isSelected = !canChange
            binding.btnChangePayment.setBackgroundColor(ContextCompat.getColor(this, if (canChange) R.color.pk_blue2 else R.color.payment_btn_bg_gray))
            binding.btnChangePayment.isEnabled = canChange
            binding.btnChangePayment.setOnClickListener {
                // Looks up the id when clicked, not when the listener is set, so it reads whatever
                // the list holds at that index then.
                presenter.setMainPaymentMethod(getPaymentMethods()[index].id)
            }
        }

    }

    /**
     * Expects binding, cards and currentEditPaymentId to be set already, which onCreate does
     * before calling it. Tablets follow the sensor orientation, and other devices are locked to
     * portrait.
     */
    private fun init() {
        requestedOrientation = if (DeviceUtil.isTablet(this)) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.toolbar.setNavigationOnClickListener {  _ -> this.onBackPressed() }
        binding.pagerContainer.viewPager.addOnPageChangeListener(this)
        adapter = PaymentCardAdapter(this, getPaymentMethods())
        binding.pagerContainer.viewPager.adapter = adapter

        getPaymentMethods().forEachIndexed { index, it ->
            if (currentEditPaymentId == it.id) {
                binding.pagerContainer.viewPager.currentItem = index
                updateChangeButton(index)
            }
        }
        adapter.setListener(cardListener)

        binding.pagerContainer.viewPager.offscreenPageLimit = adapter.count
        binding.pagerContainer.viewPager.pageMargin = 26
        binding.pagerContainer.viewPager.setClipChildren(false)
        binding.creditCardIndicator.setViewPager(binding.pagerContainer.viewPager)
        // Clamps to item 0 and moves the lower pager there.
        onPageSelected(0)

        pagerAdapter = CreditCardPagerAdapter(supportFragmentManager, getPaymentMethods())
        binding.contentViewPager.adapter = pagerAdapter
        binding.contentViewPager.addOnPageChangeListener( object :ViewPager.SimpleOnPageChangeListener(){
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.contentViewPager.parent.requestDisallowInterceptTouchEvent(true)
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.pagerContainer.viewPager.setCurrentItem(position, true)

                if ("empty_credit_card" != getPaymentMethods()[position].id &&
                        "formosa_credit_card" != getPaymentMethods()[position].id) {

                    val canChange = !getPaymentMethods()[position].isInUse()
                    binding.btnChangePayment.visibility = View.VISIBLE
                    binding.btnChangePayment.isSelected = !canChange
                    binding.btnChangePayment.setBackgroundColor(ContextCompat.getColor(context(), if (canChange) R.color.pk_blue2 else R.color.payment_btn_bg_gray))
                    binding.btnChangePayment.isEnabled = canChange

                    binding.btnChangePayment.setOnClickListener {
                        presenter.setMainPaymentMethod(getPaymentMethods()[position].id)
                    }
                } else {
                    binding.btnChangePayment.visibility = View.GONE
                }

            }

        })
    }

    /**
     * Each dialog method returns early while the activity is finishing, so no dialog opens on a
     * closing screen.
     */
    fun showDeleteDenied() {
        if (isFinishing) return
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_robotinfo)
            setTitle(getString(R.string.payment_delete_title_1))
            setMessage(getString(R.string.payment_delete_content_message_1))
            setCenterText(getString(R.string.understood))
            show()
        }
    }

    fun showDeleteNotAllowedWhenContract() {
        if (isFinishing) return
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_robotinfo)
            setTitle(getString(R.string.payment_delete_title_1))
            setMessage(getString(R.string.delete_payment_not_allowed_when_contract))
            setCenterText(getString(R.string.understood))
            show()
        }
    }

    fun showDeleteNotAllowedWhenParking() {
        if (isFinishing) return
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_robotinfo)
            setTitle(getString(R.string.payment_delete_title_1))
            setMessage(getString(R.string.delete_payment_not_allowed_when_parking))
            setCenterText(getString(R.string.understood))
            show()
        }

    }

    /**
     * Offers three choices. Delete passes "" as the replacement card, Add goes to the payment
     * selection screen and closes this one, and Cancel only dismisses the dialog.
     */
    fun confirmDeleteCard(id: String) {
        if (isFinishing) return
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_robotinfo)
            setTitle(getString(R.string.payment_delete_title_1))
            setMessage(getString(R.string.payment_delete_content_message_3))
            setLeftText(getString(R.string.cancel))
            setCenterText(getString(R.string.payment_delete_button_del))
            setCenterAction {
                presenter.deletePaymentMethod(id, "")
            }
            setRightText(getString(R.string.payment_delete_button_add))
            setRightAction {
                startActivity(Intent(this@PaymentEditActivity, PaymentSelectActivity::class.java)
                )
                finish()
            }
            show()
        }
    }

    fun confirmChangeCard(id: String) {
        if (isFinishing) return
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_robotinfo)
            setTitle(getString(R.string.payment_delete_title_1))
            setMessage(getString(R.string.payment_delete_content_message_2))
            setLeftText(getString(R.string.cancel))
            setRightText(getString(R.string.ok))
            setRightAction {
                // The replacement id comes from findOtherCardId and is "" when no other real card
                // remains.
                presenter.deletePaymentMethod(id, findOtherCardId(id))
            }
            show()
        }
    }

    fun confirmRemoveCard(id: String) {
        if (isFinishing) return
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_robotinfo)
            setTitle(getString(R.string.payment_delete_title_1))
            setMessage(getString(R.string.payment_delete_content_message_4))
            setLeftText(getString(R.string.cancel))
            setRightText(getString(R.string.ok))
            setRightAction {
                // No replacement is needed here, because this path is reached only for cards that
                // are not in use.
                presenter.deletePaymentMethod(id, "")
            }
            show()
        }
    }

    /**
     * Runs the clamp again with the upper pager's current item, so the lower pager shows the same
     * card.
     */
    fun refreshCurrentPage() {
        onPageSelected(binding.pagerContainer.viewPager.currentItem)
    }

    override fun showMessage(msg: String) {
        // Messages from the presenter appear as a toast-style dialog fragment.
        ReportSuccessToastDialog(msg).showDialog(supportFragmentManager)
    }

    override fun showActivatedCard(updateId: String) {
        // Only stores the id; it takes effect the next time init or showPaymentMethods walks the
        // list to preselect a card.
        currentEditPaymentId = updateId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        // Launching without the "list" extra makes this cast to a non-null list throw, so callers
        // should go through Launcher.start.
        setCards(extras?.getSerializable("list") as ArrayList<CreditCard>)
        currentEditPaymentId = intent.extras?.getString("currentEditPaymentId") ?: ""
        // Runs after cards and currentEditPaymentId are set, because init reads both.
        init()
    }

    override fun onResume() {
        super.onResume()
        // Lines the lower pager up again with the upper one on every return to this screen.
        onPageSelected(binding.pagerContainer.viewPager.currentItem)
    }

    override fun showLoginDialog(dismissAction: Any?) {
        if (isFinishing) return
        MaterialDialog.Builder(this).apply {
            setTitle(getString(R.string.login_dialog_title))
            setMessage(getString(R.string.login_dialog_message))
            setLeftText(getString(R.string.login_dialog_button_cancel))
            setRightText(getString(R.string.login_dialog_button_confirm))
            // Confirming opens phone number entry and leaves this screen open behind it; Cancel
            // only dismisses the dialog.
            setRightAction {
                startActivity(Intent(context(), EnterPhoneNumberActivity::class.java))
            }
            show()
        }
    }

}

/*
 * Manages saved credit cards with two linked ViewPagers: a card carousel using adapter and a
 * content pager using pagerAdapter, both built on the cards list, whose last entry is an add-card
 * placeholder. onCreate reads the card list and flags from the intent extras, then init appends
 * the placeholder, registers with EventBus and wires both pagers. Selecting a page in either pager
 * moves the other to the same index, and each carousel selection recomputes promotionIds.
 * CountParam events from EventBus act as card taps: the placeholder's index opens
 * EnterCreditCardActivity, and any other index asks for delete confirmation, after which a
 * successful delete removes that card.
 */
package com.elrifen.page.manage_credit_card

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.elrifen.BaseActivity
import com.elrifen.page.enter_credit_card.EnterCreditCardActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityManageCreditCardBinding
import app.parkinglot.ui.CreditCardPagerAdapter
import com.elrifen.util.DeviceUtil
import com.elrifen.util.RxBus
import app.api.params.CountParam
import app.api.params.SearchFilter
import app.dialogs.MaterialDialog
import app.model.card.CardInfo
import creditcard.ManageCreditCardPresenter
import creditcard.DeleteCardView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kinds.CollectionKinds
import io.reactivex.Observable

class ManageCreditCardActivity : com.elrifen.BaseActivity<ManageCreditCardPresenter>(),
    DeleteCardView, ViewPager.OnPageChangeListener {

    companion object {
        /**
         * The extra keys here must match those read in onCreate. clearTop assigns the flags
         * outright rather than adding to them.
         */
        fun start(context: Context, list: ArrayList<CardInfo>, hadAddedNewCard: Boolean, isAddFirstCard: Boolean, clearTop: Boolean) {
            val intent = Intent(context, ManageCreditCardActivity::class.java)
            intent.putExtra("list", list)
            intent.putExtra("hadAddedNewCard", hadAddedNewCard)
            intent.putExtra("isAddFirstCard", isAddFirstCard)
            if (clearTop) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityManageCreditCardBinding
    private lateinit var pagerAdapter: creditcard.CreditCardPagerAdapter
    private lateinit var adapter: CreditCardPagerAdapter
    private var hadAddedNewCard = false
    private var isAddFirstCard = false

    /**
     * Both pagers' adapters are built on this list, and after init its last entry is the add-card
     * placeholder.
     */
    private val cards: ArrayList<CardInfo> = ArrayList()
    /**
     * Holds the deduplicated promotion collection ids of the selected card, and stays empty while
     * the placeholder is selected.
     */
    private val promotionIds: ArrayList<String> = ArrayList()

    /**
     * Index of the card awaiting delete confirmation. It is set in onEvent and read both when the
     * deletion runs and when it succeeds.
     */
    private var currentPosition = 0

    private fun init() {

        EventBus.getDefault().register(this)

        requestedOrientation = if (DeviceUtil.isTablet(this)) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding.toolbar.setNavigationOnClickListener(navigateBack())
        // Placeholder page at the end for adding a new card
        val emptyCard = CardInfo().apply { id = "empty_credit_card" }
        cards.add(emptyCard)
        binding.pagerContainer.viewPager.addOnPageChangeListener(this)
        adapter = CreditCardPagerAdapter(cards)
        binding.pagerContainer.viewPager.adapter = adapter
        binding.pagerContainer.viewPager.offscreenPageLimit = adapter.count
        binding.pagerContainer.viewPager.pageMargin = 26
        binding.pagerContainer.viewPager.clipChildren = false
        binding.creditCardIndicator.setViewPager(binding.pagerContainer.viewPager)

        // This runs before contentViewPager has an adapter, so at this point it mainly fills
        // promotionIds for the first card.
        onPageSelected(0)

        pagerAdapter = creditcard.CreditCardPagerAdapter(supportFragmentManager, cards)
        binding.contentViewPager.adapter = pagerAdapter
        binding.contentViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                presenter.onStop()

                // Keeps the carousel in step with the content pager. ViewPager does not
                // re-dispatch a selection when set to the item it already shows, so the two
                // listeners do not bounce back and forth.
                binding.pagerContainer.viewPager.setCurrentItem(position, true)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Stops the parent from intercepting touches while the content pager scrolls.
                binding.contentViewPager.parent.requestDisallowInterceptTouchEvent(true)
            }
        })
    }

    override fun createPresenter() = ManageCreditCardPresenter(this)

    override fun onPageSelected(position: Int) {
        promotionIds.clear()
        binding.contentViewPager.setCurrentItem(position, true)

        // The placeholder at the last index has no card data, so selecting it leaves promotionIds
        // empty.
        if (position != adapter.count - 1) {
            // Each promotion's collections are flattened and mapped to ids, and blockingGet runs
            // this synchronously. The HashSet drops repeats, so collections [x, y] and [y] give
            // {x, y}, in set order.
            promotionIds.addAll(HashSet<String>().apply {
                addAll(Observable.fromIterable(adapter.getCard(position).creditCardCategory.promotions)
                    .flatMap(CollectionsMapper)
                    .map(IdMapper)
                    .toList()
                    .blockingGet()
                )
            })
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onDeleteSucceeded() {
        // Removes the card chosen in onEvent from the activity's list, then notifies both
        // adapters, which were built with this list.
        cards.removeAt(currentPosition)
        pagerAdapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared only by the dialog's button, so the dialog reappears on each resume
        // until that button is tapped.
        if (isAddFirstCard) {
            MaterialDialog.Builder(this).apply {
                setIconRes(R.mipmap.release_note_first_credit_card)
                setTitle(getString(R.string.card_promotion_success_dialog_title))
                setMessage(getString(R.string.card_promotion_success_dialog_description))
                setCenterText(getString(R.string.understood))
                setCenterAction {
                    isAddFirstCard = false
                }
                show()
            }
        }

        // Recomputes promotionIds for the current card, for example after returning from
        // EnterCreditCardActivity.
        onPageSelected(binding.pagerContainer.viewPager.currentItem)
    }

    /**
     * Only refreshes the current card's promotionIds; it does not finish the activity.
     */
    override fun closeScreen() {
        onPageSelected(binding.pagerContainer.viewPager.currentItem)
    }

    override fun onBackPressed() {
        if (hadAddedNewCard) {
            RxBus.add(SearchFilter(CollectionKinds.NewCardAdded.kind))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageCreditCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (intent.extras?.getSerializable("list") as? ArrayList<CardInfo>)?.apply {
            // The cards from the extra are added before init appends the placeholder, which keeps
            // the placeholder last.
            cards.addAll(this)
        }

        hadAddedNewCard = intent.extras?.getBoolean("hadAddedNewCard") ?: false
        isAddFirstCard = intent.extras?.getBoolean("isAddFirstCard") ?: false

        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.credit_card, menu)
        return true
    }

    override fun onDestroy() {

        EventBus.getDefault().unregister(this)

        RxBus.remove(SearchFilter(CollectionKinds.FirstCardAdded.kind))
        RxBus.remove(SearchFilter(CollectionKinds.CardDeleted.kind))

        super.onDestroy()
    }

    @Subscribe
    fun onEvent(clickCreditCard: CountParam) {
        // count is treated as a page index. The last index is the placeholder, so it opens card
        // entry instead of offering deletion.
        if (clickCreditCard.count == adapter.count - 1) {
            presenter.onStart()
            startActivity(Intent(this, EnterCreditCardActivity::class.java))
        }
        else {
            currentPosition = clickCreditCard.count

            MaterialDialog.Builder(this).apply {
                setTitle(getString(R.string.credit_card_manager_alert_delete_message))
                setLeftText(getString(R.string.cancel))
                setRightText(getString(R.string.credit_card_manager_alert_delete_title))
                setRightAction {
                    // currentPosition is read when the button is tapped, not when the dialog is
                    // built.
                    presenterOf(this@ManageCreditCardActivity).deleteCreditCard(getAdapter(this@ManageCreditCardActivity).getCard(getCurrentPosition(this@ManageCreditCardActivity)).id)
                }
                show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        // Every item returns true, so any menu selection is reported as handled.
        return when(item.itemId) {
            R.id.action_add -> {
                presenter.onStart()
                startActivity(Intent(this, EnterCreditCardActivity::class.java))
                true
            }
            else -> true
        }
    }

    private fun navigateBack(): (View) -> Unit = { onBackPressed() }


    private fun presenterOf(activity: ManageCreditCardActivity): ManageCreditCardPresenter {
        return activity.presenter
    }

    private fun getAdapter(activity: ManageCreditCardActivity): CreditCardPagerAdapter {
        return activity.adapter
    }

    private fun getCurrentPosition(activity: ManageCreditCardActivity): Int {
        return activity.currentPosition
    }
}

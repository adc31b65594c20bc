/*
 * Supplies credit-card pages to a ViewPager from a list of CardInfo. An entry whose id is
 * "empty_credit_card" becomes an add-card page, and every other entry becomes a card showing bank,
 * card name, brand logo and a settings icon. Each page is inflated in instantiateItem, added to
 * the container and returned as its own key, so isViewFromObject and destroyItem work on the view
 * directly. Tapping the add page or a card's settings icon posts a CountParam with the page
 * position on the default EventBus.
 */
package app.parkinglot.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.api.params.CountParam
import app.model.card.CardInfo
import com.elrifen.custom_view.DynamicTextView
import com.elrifen.parkinglot.R
import com.elrifen.util.LayoutUtil
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class CreditCardPagerAdapter(
    private val list: ArrayList<CardInfo>
) : PagerAdapter() {

    /**
     * Base for the card text alpha: (1.0 - 0.5) * 2 gives 1.0, which is fully opaque.
     */
    private val baseAlpha = 1.0f

    // override

    override fun getCount(): Int {
        return list.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Every page sets the container height to 90dp plus 70dp, converted to pixels, before the
        // page is added.
        val cardHeight = LayoutUtil.dp2px(90f) + LayoutUtil.dp2px(70f)
        container.layoutParams
            .apply { height = cardHeight.toInt() }
            .let { container.layoutParams = it }
        var view: View
        // The placeholder id marks the add-card slot, which takes a whole-page click listener
        // instead of a settings icon.
        if ("empty_credit_card" == list[position].id) {
            view = View.inflate(container.context, R.layout.credit_card_add, null)
            val addImage = view.findViewById<ImageView>(R.id.imageAdd)
            val addTitle = view.findViewById<TextView>(R.id.textTitle)
            view.setOnClickListener { v: View -> onAddCardClicked(position, v) }
            addImage.visibility = View.VISIBLE
            addTitle.visibility = View.VISIBLE
        } else {
            view = View.inflate(container.context, R.layout.credit_card, null)
            val cardTypeImage = view.findViewById<ImageView>(R.id.card_type)
            val settingImage = view.findViewById<ImageView>(R.id.setting)
            val companyNameText = view.findViewById<TextView>(R.id.company_name)
            val cardNameText = view.findViewById<DynamicTextView>(R.id.card_name)
            settingImage.setOnClickListener(createSettingClickListener(position))
            // A real card responds only through its settings icon, not through a whole-page click.
            view.setOnClickListener(null)
            // A null or empty card type shows no logo; otherwise getCardLogoRes picks the
            // drawable.
            if (list[position].cardType.isNullOrEmpty()) {
                cardTypeImage.setImageDrawable(null)
            } else {
                cardTypeImage.setImageDrawable(ContextCompat.getDrawable(container.context, getCardLogoRes(list[position].cardType)))
            }
            companyNameText.text = list[position].creditCardCategory.bank.name
            cardNameText.text = list[position].creditCardCategory.name
            view.background = ContextCompat.getDrawable(container.context, R.mipmap.unknow_card)
            cardNameText.alpha = (baseAlpha - 0.5f) * 2
            companyNameText.alpha = (baseAlpha - 0.5f) * 2
            cardNameText.visibility = View.VISIBLE
            val bank_name = list[position].creditCardCategory.bank.name
            if (companyNameText.text != bank_name) {
                companyNameText.text = bank_name
            }
            cardTypeImage.visibility = View.VISIBLE
            settingImage.visibility = View.VISIBLE
        }
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged makes the pager destroy
        // and rebuild all pages from the list.
        return POSITION_NONE
    }

    // public

    fun getCard(position: Int): CardInfo {
        return list[position]
    }

    // private

    private fun onAddCardClicked(position: Int, v: View) {
        // The add page and the settings icon both send the same event type, differing only by
        // position.
        EventBus.getDefault().post(CountParam(position))
    }

    private fun createSettingClickListener(position: Int): View.OnClickListener {
        return View.OnClickListener { v -> onCardSettingClicked(position, v) }
    }

    private fun onCardSettingClicked(position: Int, v: View) {
        EventBus.getDefault().post(CountParam(position))
    }

    private fun getCardLogoRes(cardType: String?): Int {
        // Matching ignores case through Locale.ROOT, so "VISA" maps to the Visa logo. Null becomes
        // empty and, like any unlisted type, falls back to a transparent color resource.
        return when (cardType.orEmpty().lowercase(Locale.ROOT)) {
            "visa" -> {
                R.mipmap.creditcard_logo_visa
            }
            "mastercard" -> {
                R.mipmap.creditcard_logo_mastercard
            }
            "amex" -> {
                R.mipmap.creditcard_logo_ames
            }
            "jcb" -> {
                R.mipmap.creditcard_logo_jcb
            }
            else -> android.R.color.transparent
        }
    }
}

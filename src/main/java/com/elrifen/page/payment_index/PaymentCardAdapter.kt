/*
 * Builds the pages of a ViewPager that shows payment methods as cards, with one page for each
 * CreditCard in the supplied list. instantiateItem picks a layout from the card's id: an add-card
 * tile, an apply tile, or a real card whose logo, masked number, expiry, status line and
 * background come from the model. It adds that view to the container and returns it as the page
 * key. A tap on a page passes that page's card to the registered CardSelectionListener. The
 * listener is read at tap time, so setListener takes effect without rebuilding any page.
 */
package com.elrifen.page.payment_index

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.elrifen.custom_view.DynamicTextView
import com.elrifen.model.CreditCard
import com.elrifen.parkinglot.R
import com.elrifen.util.LayoutUtil
import java.util.Locale

/**
 * The adapter keeps the given list and reads it on every call, so edits to the list show once
 * notifyDataSetChanged runs.
 */
class PaymentCardAdapter(private val cards: ArrayList<CreditCard>) : PagerAdapter() {
    /**
     * Fixed scale factor for the size, offset and alpha calculations in instantiateItem. At 1.0
     * every scaled term takes its full value.
     */
    private val scale = 1.0f
    private var listener: PaymentIndexFragment.CardSelectionListener? = null

    /**
     * Maps a card network name to a logo resource without regard to case, lowercasing with
     * Locale.ROOT so the device locale cannot change the match. A null name becomes an empty
     * string and, like any unknown name, yields the transparent color resource. Example: "VISA"
     * becomes "visa", which gives the visa logo.
     */
    private fun getCardLogo(cardType: String?): Int {
        return when ((cardType ?: "").lowercase(Locale.ROOT)) {
            "visa" -> R.mipmap.creditcard_logo_visa
            "mastercard" -> R.mipmap.creditcard_logo_mastercard
            "amex" -> R.mipmap.creditcard_logo_ames
            "jcb" -> R.mipmap.creditcard_logo_jcb
            else -> android.R.color.transparent
        }
    }

    fun setListener(listener: PaymentIndexFragment.CardSelectionListener?) {
        this.listener = listener
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val layoutParams = container.layoutParams
        // With scale 1.0 the height is dp2px(61) + dp2px(90) pixels, which is 151 dp. The pager's
        // own layout params are rewritten each time a page is created.
        layoutParams.height = (LayoutUtil.dp2px(61.0f) + (LayoutUtil.dp2px(90.0f) * scale)).toInt()
        container.layoutParams = layoutParams
        // With scale 1.0 the offset is dp2px(90) * 0 = 0, so the pager is not shifted.
        container.translationY = LayoutUtil.dp2px(90.0f) * (1 - scale)
        // Two sentinel ids give action tiles, and every other id gives a real card.
        val itemView: View =
            if ("empty_credit_card" == cards[position].id) {
                val view = View.inflate(context, R.layout.payment_card_add, null)
                val imageAdd = view.findViewById<ImageView>(R.id.imageAdd)
                val textTitle = view.findViewById<TextView>(R.id.textTitle)
                val text = view.findViewById<TextView>(R.id.text)
                textTitle.visibility = View.GONE
                text.setText(R.string.payment_add_card)
                // The position is captured when the page is built, and the handler looks the card
                // up again when tapped.
                view.setOnClickListener { v: View -> onAddCardClick(position, v) }
                imageAdd.alpha = scale
                text.alpha = scale
                imageAdd.visibility = View.VISIBLE
                text.visibility = View.VISIBLE
                view
            } else if ("formosa_credit_card" == cards[position].id) {
                val view = View.inflate(context, R.layout.payment_card_formosa_apply, null)
                view.setOnClickListener { v: View -> onFormosaApplyClick(position, v) }
                view
            } else {
                val view = View.inflate(context, R.layout.payment_card, null)
                val card_type = view.findViewById<ImageView>(R.id.card_type)
                val company_name = view.findViewById<TextView>(R.id.company_name)
                val expired_date = view.findViewById<TextView>(R.id.expired_date)
                val expired_date_2 = view.findViewById<TextView>(R.id.expired_date_2)
                val card_number = view.findViewById<DynamicTextView>(R.id.card_number)
                view.setOnClickListener { v: View -> onCardClick(position, v) }
                // The logo is set only for a non-empty card type. Otherwise the image is cleared.
                if (!TextUtils.isEmpty(cards[position].cardType)) {
                    card_type.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            getCardLogo(cards[position].cardType)
                        )
                    )
                } else {
                    card_type.setImageDrawable(null)
                }
                company_name.text = cards[position].bankShortName
                card_number.text = "XXXX-XXXX-XXXX-" + cards[position].lastFourCode
                // There are two expiry fields. expired_date is for ordinary cards that have a
                // date. expired_date_2 is for cards where isCubFormoCard() is true, and it is
                // shown even when the date is empty. Neither is shown otherwise. The gateway block
                // below can override these settings.
                if (!TextUtils.isEmpty(cards[position].expireDate) && !cards[position].isCubFormoCard()) {
                    expired_date.text = cards[position].expireDate
                    expired_date.visibility = View.VISIBLE
                    expired_date_2.visibility = View.INVISIBLE
                } else if (cards[position].isCubFormoCard()) {
                    expired_date_2.visibility = View.VISIBLE
                    expired_date_2.text = cards[position].expireDate
                    expired_date.visibility = View.INVISIBLE
                } else {
                    expired_date.visibility = View.INVISIBLE
                    expired_date_2.visibility = View.INVISIBLE
                }
                card_type.alpha = scale
                // With scale 1.0 this gives 2 * (1.0 - 0.5) = 1.0, which is full opacity. At a
                // scale of 0.5 it would reach 0.
                card_number.alpha = 2 * (scale - 0.5f)
                company_name.alpha = 2 * (scale - 0.5f)
                card_number.visibility = View.VISIBLE
                if (company_name.text != cards[position].bankShortName) {
                    company_name.text = cards[position].bankShortName
                }
                card_type.visibility = View.VISIBLE
                val useStatusText = view.findViewById<TextView>(R.id.use_status)
                val useStatusIcon = view.findViewById<ImageView>(R.id.state_icon)
                fun getContextIdDrawable(id: Int): Drawable? {
                    return ContextCompat.getDrawable(context, id)
                }

                // The status text and icon follow the first true flag, checked in the order
                // isInUse, isSpare, isPendingActivation. A card with none of these flags gets the
                // last label and the inactive icon.
                if (cards[position].isInUse) {
                    useStatusText.text = "使用中"
                    useStatusIcon.setImageDrawable(
                        getContextIdDrawable(
                            R.mipmap.checked
                        )
                    )
                } else if (cards[position].isSpare) {
                    useStatusText.text = "非使用中"
                    useStatusIcon.setImageDrawable(
                        getContextIdDrawable(
                            R.mipmap.checked_inactive
                        )
                    )
                } else if (cards[position].isPendingActivation) {
                    useStatusText.text = "待啟用"
                    useStatusIcon.setImageDrawable(getContextIdDrawable(R.mipmap.alert))
                } else {
                    useStatusText.text = "無效付款方式"
                    useStatusIcon.setImageDrawable(
                        getContextIdDrawable(
                            R.mipmap.checked_inactive
                        )
                    )
                }
                // The gateway type is checked before isCubFormoCard. A LINE_PAY or PLUSPAY entry
                // therefore gets its branded background and hides the name, number, logo and
                // expired_date, whatever its other fields say. expired_date_2 keeps the visibility
                // set above.
                if ("LINE_PAY" == cards[position].paymentGatewayType) {
                    view.background = getContextIdDrawable(R.drawable.linepay_bg)
                    company_name.visibility = View.GONE
                    card_number.visibility = View.GONE
                    card_type.visibility = View.GONE
                    expired_date.visibility = View.GONE
                } else if ("PLUSPAY" == cards[position].paymentGatewayType) {
                    view.background = getContextIdDrawable(R.drawable.imgcardpluspay)
                    company_name.visibility = View.GONE
                    card_number.visibility = View.GONE
                    card_type.visibility = View.GONE
                    expired_date.visibility = View.GONE
                } else if (cards[position].isCubFormoCard()) {
                    // The background depends on the exact upper-case cardType and on the prefix.
                    // Unlike in getCardLogo, this comparison is case-sensitive. Two of the four
                    // known combinations also switch the masked number to a fixed text color.
                    // Because each page is freshly inflated, the other branches need no color
                    // reset. Empty or other types fall back to unknow_card.
                    val background: Drawable? = if (!TextUtils.isEmpty(cards[position].cardType)) {
                        if ("MASTERCARD" == cards[position].cardType) {
                            if (CreditCard.CUB_FORMO_MASTER1 == cards[position].prefix) {
                                getContextIdDrawable(R.mipmap.master_card)
                            } else {
                                val drawable =
                                    getContextIdDrawable(R.mipmap.master_card_1098)
                                card_number.setTextColor(Color.parseColor("#979797"))
                                drawable
                            }
                        } else if ("JCB" == cards[position].cardType) {
                            if (CreditCard.CUB_FORMO_JCB1 == cards[position].prefix) {
                                val drawable =
                                    getContextIdDrawable(R.mipmap.jcb_1098_2)
                                card_number.setTextColor(Color.parseColor("#979797"))
                                drawable
                            } else {
                                getContextIdDrawable(R.mipmap.jcb_1098)
                            }
                        } else {
                            getContextIdDrawable(R.mipmap.unknow_card)
                        }
                    } else {
                        getContextIdDrawable(R.mipmap.unknow_card)
                    }
                    view.background = background
                    company_name.visibility = View.GONE
                    card_number.visibility = View.VISIBLE
                    card_type.visibility = View.GONE
                    expired_date.visibility = View.GONE
                    expired_date_2.visibility = View.VISIBLE
                } else {
                    // An ordinary card gets the generic background with every field shown.
                    // expired_date visibility is recomputed from the date alone, which matches the
                    // earlier result for cards where isCubFormoCard() is false.
                    view.background = getContextIdDrawable(R.mipmap.unknow_card)
                    company_name.visibility = View.VISIBLE
                    card_number.visibility = View.VISIBLE
                    card_type.visibility = View.VISIBLE
                    expired_date.visibility =
                        if (TextUtils.isEmpty(cards[position].expireDate)) View.INVISIBLE else View.VISIBLE
                }
                view
            }
        // The page view itself serves as the key, which is what isViewFromObject and destroyItem
        // depend on.
        container.addView(itemView)
        return itemView
    }

    /**
     * Each of the three handlers forwards the card at its captured position. If no listener is
     * set, the tap does nothing.
     */
    private fun onAddCardClick(position: Int, e: View) {
        if (listener != null) {
            listener!!.onCardSelected(cards[position])
        }
    }

    private fun onCardClick(position: Int, e: View) {
        if (listener != null) {
            listener!!.onCardSelected(cards[position])
        }
    }

    private fun onFormosaApplyClick(position: Int, e: View) {
        if (listener != null) {
            listener!!.onCardSelected(cards[position])
        }
    }

    /**
     * The key is the View returned by instantiateItem, so the cast holds for every page this
     * adapter created.
     */
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        // This is read from the live list each time, so the page count follows additions and
        // removals once notifyDataSetChanged runs.
        return cards.size
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view === o
    }

    /**
     * Returning POSITION_NONE marks every existing page stale on notifyDataSetChanged. The pager
     * then destroys and re-creates each page, which picks up list changes and gives the click
     * handlers fresh positions.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}

/*
 * Pages a list of CreditCard entries in a ViewPager, inflating one of three layouts for each
 * entry. The id "empty_credit_card" becomes an add-card tile and "formosa_credit_card" becomes a
 * fixed apply image. Every other entry becomes a card face whose artwork depends on
 * paymentGatewayType and, for isCubFormoCard cards, on cardType and prefix. The list is held by
 * reference from the caller. Clicks on the add tile or on a card's setting icon pass the entry to
 * the listener set through setListener.
 */
package app.parkinglot.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.elrifen.custom_view.DynamicTextView
import com.elrifen.model.CreditCard
import com.elrifen.page.payment_edit.PaymentEditActivity
import com.elrifen.parkinglot.R
import com.elrifen.util.LayoutUtil
import java.util.ArrayList
import java.util.Locale

class PaymentCardAdapter(private val context: Context, private val cards: ArrayList<CreditCard>) : PagerAdapter() {

    /**
     * Fixed at 1.0, so the 2 * (alpha - 0.5) fade below also gives 1.0 and every page is opaque; a
     * value of 0.75 would give 0.5 for the number and the bank name.
     */
    private val alpha: Float = 1.0f
    private var listener: PaymentEditActivity.CardSelectListener? = null

    /**
     * Matching ignores case in the root locale, so "VISA" and "Visa" both pick the visa logo;
     * null, empty or unknown types map to the platform's transparent color resource.
     */
    private fun getCardLogoRes(cardType: String?): Int {

        var cardTypeHolder: String = ""
        cardTypeHolder = cardType ?: ""
        return when (cardTypeHolder.lowercase(Locale.ROOT)) {
            "amex" -> R.mipmap.creditcard_logo_ames
            "visa" -> R.mipmap.creditcard_logo_visa
            "mastercard" -> R.mipmap.creditcard_logo_mastercard
            "jcb" -> R.mipmap.creditcard_logo_jcb
            else -> android.R.color.transparent
        }
    }


    /**
     * The listener is read when a click happens, so setting or clearing it after pages are built
     * still applies; while it is null, clicks do nothing.
     */
    fun setListener(listener: PaymentEditActivity.CardSelectListener?) {
        this.listener = listener
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int {
        return cards.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Each page build resizes the pager container itself to the sum of the two dp2px values,
        // overriding its layout height.
        var lp = container.layoutParams
        lp.height = (LayoutUtil.dp2px(90F) + LayoutUtil.dp2px(61F)).toInt()
        container.setLayoutParams(lp)

        val card = cards[position]
        val view: View
        // The constant is compared first, so a null id falls through to the card face.
        if ("empty_credit_card" == card.id) {
            view = View.inflate(context, R.layout.payment_card_add, null)
            val imageAdd = view.findViewById<ImageView>(R.id.imageAdd)
            val textTitle = view.findViewById<TextView>(R.id.textTitle)
            val text = view.findViewById<TextView>(R.id.text)
            textTitle.visibility = View.GONE
            text.setText(R.string.payment_add_card)
            // cards[position] is looked up at click time, so it relies on page positions still
            // matching the list.
            view.setOnClickListener {
                val l = listener
                if (l != null) {
                    val selected = cards[position]
                    l.onCardSelected(selected)
                }
            }
            imageAdd.alpha = alpha
            text.alpha = alpha
            imageAdd.visibility = View.VISIBLE
            text.visibility = View.VISIBLE
        }
        else if ("formosa_credit_card" == card.id) {
            view = View.inflate(context, R.layout.payment_card_formosa_apply, null)
            val imageAdd = view.findViewById<ImageView>(R.id.image)
            imageAdd.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.master_card_formosa_platinum_not_binded_edit))
            // The empty listener takes the taps on this tile without acting on them.
            view.setOnClickListener { }
        }
        else {
            view = View.inflate(context, R.layout.payment_card, null)
            val cardCompanyImage = view.findViewById<ImageView>(R.id.card_type)
            val bankName = view.findViewById<TextView>(R.id.company_name)
            val dateTextView = view.findViewById<TextView>(R.id.expired_date)
            val dateTextView2 = view.findViewById<TextView>(R.id.expired_date_2)
            val numberTextView = view.findViewById<DynamicTextView>(R.id.card_number)

            if (card.cardType == null || card.cardType!!.isEmpty())
                cardCompanyImage.setImageDrawable(null)
            else
                cardCompanyImage.setImageDrawable(ContextCompat.getDrawable(context, getCardLogoRes(card.cardType)))

            bankName.text = card.bankShortName
            numberTextView.text = "XXXX-XXXX-XXXX-${card.lastFourCode}"
            // Ordinary cards show a non-empty expiry in expired_date; isCubFormoCard cards use
            // expired_date_2 even when expireDate is null or empty; anything else hides both.
            if (card.expireDate != null && card.expireDate!!.isNotEmpty() && !card.isCubFormoCard) {
                dateTextView.text = card.expireDate
                dateTextView.visibility = View.VISIBLE
                dateTextView2.visibility = View.INVISIBLE
            } else if (card.isCubFormoCard) {
                dateTextView2.visibility = View.VISIBLE
                dateTextView2.text = card.expireDate
                dateTextView.visibility = View.INVISIBLE
            } else {
                dateTextView.visibility = View.INVISIBLE
                dateTextView2.visibility = View.INVISIBLE
            }

            cardCompanyImage.alpha = alpha
            numberTextView.setAlpha(2 * (alpha - 0.5f))
            bankName.alpha=2*(alpha-0.5f)

            numberTextView.visibility = View.VISIBLE
            if (bankName.text != card.bankShortName) {
                bankName.text = card.bankShortName
            }
            cardCompanyImage.visibility = View.VISIBLE

            val cardSetting = view.findViewById<ImageView>(R.id.setting)
            cardSetting.visibility = View.VISIBLE
            cardSetting.setOnClickListener {
                val l = listener
                if (l != null) {
                    val selected = cards[position]
                    l.onCardSelected(selected)
                }
            }

            //設定是否為使用中
            val use_status = view.findViewById<TextView>(R.id.use_status) //是否為使用中 Text顯示
            val state_icon = view.findViewById<ImageView>(R.id.state_icon) //是否為使用中 圖示顯示
            // An in-use card gets the checked icon, a spare card gets the inactive icon, and
            // anything else is labeled as an invalid payment method with the inactive icon.
            if (card.isInUse()) {
                use_status.text="使用中"
                state_icon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.checked))
            }
            else if (card.isSpare()){
                use_status.text="非使用中"
                state_icon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.checked_inactive))
            }else{
                use_status.text="無效付款方式"
                state_icon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.checked_inactive))
            }


            //LINE PAY
            if ("LINE_PAY" == card.paymentGatewayType) {
                view.background = ContextCompat.getDrawable(context, R.drawable.linepay_bg)
                bankName.visibility = View.GONE
                numberTextView.visibility = View.GONE
                cardCompanyImage.visibility = View.GONE
                dateTextView.visibility = View.GONE
            } else if("PLUSPAY"== card.paymentGatewayType){
                view.background = ContextCompat.getDrawable(context, R.drawable.imgcardpluspay)
                bankName.visibility = View.GONE
                numberTextView.visibility = View.GONE
                cardCompanyImage.visibility = View.GONE
                dateTextView.visibility = View.GONE
            }else if (card.isCubFormoCard) {
                var d: Drawable? = null
                d = if (card.cardType != null && !card.cardType!!.isEmpty()) {
                    if ("MASTERCARD" == card.cardType) {
                        if (CreditCard.CUB_FORMO_MASTER1 == card.prefix) {
                            ContextCompat.getDrawable(context, R.mipmap.master_card)
                        } else {
                            //偏灰字體
                            numberTextView.setTextColor(Color.parseColor("#979797"));
                            ContextCompat.getDrawable(context, R.mipmap.master_card_1098)
                        }
                    } else if ("JCB" == card.cardType) {
                        if (CreditCard.CUB_FORMO_JCB1 == card.prefix) {
                            numberTextView.setTextColor(Color.parseColor("#979797"));
                            ContextCompat.getDrawable(context, R.mipmap.jcb_1098_2)
                        } else {
                            ContextCompat.getDrawable(context, R.mipmap.jcb_1098)
                        }
                    } else {
                        ContextCompat.getDrawable(context, R.mipmap.unknow_card)
                    }

                } else {
                    ContextCompat.getDrawable(context, R.mipmap.unknow_card)
                }
                view.background = d
                bankName.visibility = View.GONE
                numberTextView.visibility = View.VISIBLE
                cardCompanyImage.visibility = View.GONE
                dateTextView.visibility = View.GONE
                dateTextView2.visibility = View.VISIBLE
            } else {
                view.background = ContextCompat.getDrawable(context, R.mipmap.unknow_card)
                bankName.visibility = View.VISIBLE
                numberTextView.visibility = View.VISIBLE
                cardCompanyImage.visibility = View.VISIBLE
                dateTextView.visibility = View.VISIBLE
            }
        }

        container.addView(view)

        return view
    }

    /**
     * Every page is dropped and rebuilt on notifyDataSetChanged, which keeps each page's captured
     * position in step with cards.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Identity comparison works because instantiateItem returns the page view itself as its key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }


}

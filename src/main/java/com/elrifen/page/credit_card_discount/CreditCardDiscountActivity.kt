/*
 * Shows the credit-card discount promotions passed in through the launching intent, as a scrolling
 * list. onCreate reads the cards from the intent extras into discountCards and then calls init.
 * init builds DiscountAdapter, and the adapter turns every card into a header row followed by one
 * content row per promotion. That list is built once, in the adapter's constructor. The content
 * rows render HTML-formatted text with recolored links, and DividerDecoration draws 1dp gray lines
 * between rows.
 */
package com.elrifen.page.credit_card_discount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elrifen.BasePresenter
import com.elrifen.BaseActivity
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityCreditCardDiscountBinding
import com.elrifen.util.LayoutUtil
import com.elrifen.util.TextUtil

import com.bumptech.glide.Glide

import app.parkinglot.view.ColorUrlSpan
import app.parkinglot.view.UrlSpanMovementMethod

import app.model.card.CardInfo
import app.model.card.CreditCardCategory
import io.reactivex.Observable

class CreditCardDiscountActivity : BaseActivity<BasePresenter<BaseView>>() {
    private lateinit var binding: ActivityCreditCardDiscountBinding
    /**
     * Stays empty when the intent carries no "discountCards" extra, in which case the adapter
     * builds no rows and the list is blank.
     */
    private var discountCards = ArrayList<CardInfo>()

    /**
     * The regex tries the \r\n pair before a lone \n, so a Windows line break becomes one break
     * tag, not two. For example, "a\r\nb" gives "a<br />b".
     */
    private fun toBrTags(content: String): String {
        return content.replace("(\\r\\n|\\n)".toRegex(), "<br />")
    }

    // Replaces plain URL spans with colored ones that show a pressed state
    private fun replaceUrlSpans(view: TextView) {
        // The TextView's current text is copied into a fresh SpannableString so its spans can be
        // removed and re-added.
        val text = view.text
        val spannableStringBuilder = SpannableString(text)
        val spans: Array<out URLSpan> =
            spannableStringBuilder.getSpans(0, spannableStringBuilder.length, URLSpan::class.java)
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        for (span in spans) {
            // Start and end are read before removeSpan, because a detached span no longer reports
            // its position.
            val start = spannableStringBuilder.getSpanStart(span)
            val end = spannableStringBuilder.getSpanEnd(span)
            spannableStringBuilder.removeSpan(span)
            val url = span.url
            val urlSpan = ColorUrlSpan(
                url,
                ContextCompat.getColor(this, R.color.pk_blue),
                ContextCompat.getColor(this, R.color.link_press)
            )
            // The colored span covers exactly the range of the span it replaces, so the linked
            // text stays the same.
            spannableStringBuilder.setSpan(urlSpan, start, end, 0)
        }

        view.text = spannableStringBuilder
    }

    /**
     * Must run after binding is inflated and discountCards is filled, because the adapter reads
     * discountCards once, when it is constructed.
     */
    private fun init() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        val discountAdapter = DiscountAdapter()
        binding.recyclerView.adapter = discountAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context())
        val dividerItemDecoration = DividerDecoration()
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreditCardDiscountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra is cast without checking, so it must be the ArrayList that start puts under
        // the same key.
        intent.extras?.run {
            getSerializable("discountCards")?.let {
                discountCards = it as ArrayList<CardInfo>
            }
        }
        init()
    }

    /**
     * Common base type for the adapter's mixed list; getItemViewType tells the two subclasses
     * apart with an is-check.
     */
    open class DiscountItem

    private class PromotionHeader(
        val title: String,
        val imageUrl: String?,
    ) : DiscountItem()

    private class PromotionContent internal constructor(
        val promotionsBean: CreditCardCategory.Promotion,
    ) : DiscountItem() {
        /**
         * Stays null unless the card has more than one promotion; a null label hides the title
         * view.
         */
        var label: String? = null
    }

    private inner class DiscountAdapter internal constructor() :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items = ArrayList<DiscountItem>()
        /**
         * Only five labels exist, so a promotion at index 5 or higher gets no label.
         */
        private val headerTitles = arrayListOf(
            getString(R.string.CreditCardManager_Cell_1),
            getString(R.string.CreditCardManager_Cell_2),
            getString(R.string.CreditCardManager_Cell_3),
            getString(R.string.CreditCardManager_Cell_4),
            getString(R.string.CreditCardManager_Cell_5),
        )

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            // Type 0 marks a header row and 1 marks a promotion row; onCreateViewHolder and
            // onBindViewHolder use the same numbers.
            return if (items[position] is PromotionHeader) {
                0
            } else {
                1
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == 0) {
                val headerViewHolder = holder as HeaderViewHolder
                val cardInfo = (items[position] as PromotionHeader)
                headerViewHolder.nameText.text = cardInfo.title
                // A null imageUrl falls back to the bundled card_discount image. The cast to Any
                // selects Glide's Object overload of load, which accepts both a URL string and a
                // resource id.
                Glide.with(headerViewHolder.cardImage)
                    .load((cardInfo.imageUrl ?: R.mipmap.card_discount) as Any)
                    .into(headerViewHolder.cardImage)
                return
            }
            val itemViewHolder = holder as ContentViewHolder
            val promotionContent = items[position] as PromotionContent
            val promotion = promotionContent.promotionsBean
            // Each section sets its visibility in both branches because holders are recycled, so a
            // holder reused from another row would otherwise keep that row's state.
            if (promotion.endDateDescription.isNullOrEmpty()) {
                itemViewHolder.periodLayout.visibility = View.GONE
            } else {
                itemViewHolder.periodText.text =
                    promotion.endDateDescription?.let { toBrTags(it) }
                itemViewHolder.periodLayout.visibility = View.VISIBLE
            }
            // Joins the condition and the note. Condition "A" with note "B" gives "A\n*B", which
            // toBrTags turns into "A<br />*B". When both are missing the result is null and the
            // section is hidden.
            val promotionContentText = when {
                promotion.condition.isNullOrEmpty() -> {
                    promotion.note
                }
                promotion.note.isNullOrEmpty() -> {
                    promotion.condition
                }
                else -> {
                    promotion.condition.toString() + "\n*" + promotion.note
                }
            }

            if (promotionContentText.isNullOrEmpty()) {
                itemViewHolder.conditionLayout.visibility = View.GONE
            } else {
                itemViewHolder.conditionText.text = TextUtil.fromHtml(toBrTags(promotionContentText))
                itemViewHolder.conditionText.movementMethod = UrlSpanMovementMethod()
                // Runs after fromHtml has created the URL spans that it recolors.
                replaceUrlSpans(itemViewHolder.conditionText)
                itemViewHolder.conditionLayout.visibility = View.VISIBLE
            }
            if (promotion.content.isNullOrEmpty()) {
                itemViewHolder.detailLayout.visibility = View.GONE
            } else {
                itemViewHolder.detailText.text = TextUtil.fromHtml(toBrTags(promotion.content))
                itemViewHolder.detailText.movementMethod = UrlSpanMovementMethod()
                replaceUrlSpans(itemViewHolder.detailText)
                itemViewHolder.detailLayout.visibility = View.VISIBLE
            }
            // Collects the parking-lot names synchronously on the binding thread. For example,
            // names "P1" and "P2" are shown as "P1\nP2". An empty collection hides the place
            // section.
            val places = Observable.fromIterable(promotion.parkinglotCollections)
                .map { place: CreditCardCategory.BankRef -> place.name }
                .toList()
                .blockingGet()
            if (places.isEmpty()) {
                itemViewHolder.placeLayout.visibility = View.GONE
            } else {
                itemViewHolder.placeText.text = TextUtils.join("\n", places)
                itemViewHolder.placeLayout.visibility = View.VISIBLE
            }
            if (promotionContent.label.isNullOrEmpty()) {
                itemViewHolder.titleText.visibility = View.GONE
            } else {
                itemViewHolder.titleText.text = promotionContent.label
                itemViewHolder.titleText.visibility = View.VISIBLE
            }
        }

        /**
         * The view type decides which layout is inflated and which holder class is created.
         * onBindViewHolder casts the holder on the same type, so the two methods must stay in
         * step.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                val view = LayoutInflater.from(context())
                    .inflate(R.layout.item_header_discount, parent, false)
                HeaderViewHolder(view)
            } else {
                val view = LayoutInflater.from(context())
                    .inflate(R.layout.item_discount, parent, false)
                ContentViewHolder(view)
            }
        }

        inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val cardImage: ImageView
            val nameText: TextView

            init {
                nameText = itemView.findViewById(R.id.txtCardName)
                cardImage = itemView.findViewById(R.id.imageCard)
            }
        }

        inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val periodLayout: LinearLayout
            val conditionLayout: LinearLayout
            val detailLayout: LinearLayout
            val placeLayout: LinearLayout
            val periodText: TextView
            val conditionText: TextView
            val detailText: TextView
            val placeText: TextView
            val titleText: TextView

            init {
                periodLayout = itemView.findViewById(R.id.layoutPeriod)
                conditionLayout = itemView.findViewById(R.id.layoutCondition)
                detailLayout = itemView.findViewById(R.id.layoutDetail)
                placeLayout = itemView.findViewById(R.id.layoutPlace)
                periodText = itemView.findViewById(R.id.txtPeriod)
                conditionText = itemView.findViewById(R.id.txtCondition)
                detailText = itemView.findViewById(R.id.txtDetail)
                placeText = itemView.findViewById(R.id.txtPlace)
                titleText = itemView.findViewById(R.id.txtTitle)
            }
        }

        /**
         * Runs after items and headerTitles are initialized, because Kotlin runs property
         * initializers and init blocks in the order they are declared. Cards without a
         * creditCardCategory add no rows at all.
         */
        init {
            discountCards.forEach { cardInfo ->
                val creditCard = cardInfo.creditCardCategory
                if (creditCard != null) {
                    // Bank name "X" with card name "Y" gives the header title "X Y".
                    val title = creditCard.bank.name + " " + creditCard.name
                    val imageUrl = creditCard.imageUrl
                    items.add(
                        PromotionHeader(
                            title,
                            imageUrl
                        )
                    )
                    for (i in creditCard.promotions.indices) {
                        val promotionContent =
                            PromotionContent(creditCard.promotions[i])
                        // Promotions are labelled only when a card has more than one
                        if (creditCard.promotions.size > 1) {
                            // The label is taken by promotion index, so promotion i gets the i-th
                            // of the five headerTitles entries; promotions past these get no label.
                            promotionContent.label = headerTitles.getOrNull(i)
                        }
                        items.add(promotionContent)
                    }
                }
            }
        }
    }

    private inner class DividerDecoration internal constructor() : RecyclerView.ItemDecoration() {
        /**
         * The color is resolved once, when the decoration is constructed, and the same drawable is
         * reused for every divider.
         */
        private val divider: Drawable = ColorDrawable(
            ContextCompat.getColor(
                this@CreditCardDiscountActivity,
                R.color.light_gray
            )
        )

        // Leaves a 1dp gap above every header except the first item
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val spaceHeight = LayoutUtil.dp2px(1f).toInt()
            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter
            val type = adapter?.getItemViewType(position)
            if (position != 0 && type != null && type == 0) {
                // Kotlin's indexed assignment calls Rect.set(left, top, right, bottom), so only
                // the top is set to one dp.
                outRect[0, spaceHeight, 0] = 0
            }
        }

        // Draws a 1dp divider below each child
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(canvas, parent, state)
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The line starts just below the child's bottom margin and spans the list's padded
                // width.
                val top = child.bottom + params.bottomMargin
                val bottom = top + LayoutUtil.dp2px(1f).toInt()
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }

    companion object {
        /**
         * The list is sent as a Serializable extra under the key that onCreate reads. A context
         * that is not an Activity starts nothing.
         */
        fun start(context: Context, discountCards: ArrayList<CardInfo>) {
            val intent = Intent(context, CreditCardDiscountActivity::class.java)
            intent.putExtra("discountCards", discountCards)
            if (context is Activity) {
                context.startActivity(intent)
            }
        }
    }
}

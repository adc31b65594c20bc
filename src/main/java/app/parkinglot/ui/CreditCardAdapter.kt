/*
 * Backs a RecyclerView list of credit card categories that always ends with one footer row. The
 * constructor list is deduplicated by id into allCards, while items holds the rows actually bound;
 * items starts as the raw list and is replaced by the keyword filter of allCards whenever
 * setKeyword or setFirstCardSelected runs. Card rows show a name, an image and a selection mark,
 * and a tap reports to the hosting Context, which must be a CreditCardView. Selection is a flag on
 * the card objects, so selectedCardId and clearSelection work over allCards whatever the keyword
 * hides.
 */
package app.parkinglot.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.card.CreditCardCategory
import com.elrifen.custom_view.DynamicTextView
import app.creditcard2.CreditCardView
import com.elrifen.parkinglot.R
import com.elrifen.util.EmojiUtil
import com.bumptech.glide.Glide
import java.util.Locale
import io.reactivex.Observable

class CreditCardAdapter(context: Context, list: ArrayList<CreditCardCategory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context

    private var keyword = ""
    private var selectionListener: CardSelectionListener = DefaultCardSelection()
    private var items: List<CreditCardCategory>
    /**
     * distinct keeps the first card seen for each id, in list order; fromIterable has no
     * scheduler, so blockingGet returns at once on the calling thread.
     */
    private val allCards: List<CreditCardCategory> = Observable.fromIterable(list).distinct { it.id }.toList().blockingGet()

    // Reading gives the cards matching the keyword; writing replaces the shown items
    private var filterData: List<CreditCardCategory>
        get() = allCards.filter { item: CreditCardCategory ->
            if (keyword.isNotEmpty()) {
                // Matching is case-insensitive substring search on bank short name, card name or
                // display name, plus a case-sensitive exact match on short name and name joined
                // with spaces removed, e.g. bank "AB", name "Gold", keyword "AB Gold" gives
                // "ABGold" == "ABGold".
                return@filter item.bank.shortName.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault())) ||
                        item.name.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault())) ||
                        (item.bank.shortName + item.name).replace(" ", "") == keyword.replace(" ", "") ||
                        item.displayCardName().lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))
            }
            // An empty keyword keeps every card.
            true
        }
        set(value) {
            // The setter ignores allCards and only swaps the bound list, so "filterData =
            // filterData" means run the filter and show its result.
            items = value
        }

    /**
     * Id of the first selected card in allCards, or an empty string when none is selected.
     */
    val selectedCardId: String
        get() {
            for (card in allCards) {
                if (card.isSelected)
                    return card.id
            }

            return ""
        }

    override fun getItemCount(): Int {
        // One extra row for the footer, so an empty result still has a count of 1.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer, e.g. with 3 cards positions 0 to 2 are cards and
        // 3 is the footer.
        return if (position == itemCount - 1) FOOTER else CARD
    }

    init {
        items = list
        this.context = context
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
        filterData = filterData
        notifyDataSetChanged()
    }

    fun setSelectionListener(listener: CardSelectionListener) {
        selectionListener = listener
    }

    fun setFirstCardSelected(isSelected: Boolean) {
        filterData = filterData
        // Precondition: at least one card must match the current keyword, or items[0] throws.
        items[0].isSelected = isSelected
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardViewHolder) {
            val item: CreditCardCategory = items[position]

            holder.cardName.text = item.displayCardName()
            Glide.with(holder.cardImage).load(item.imageUrl).placeholder(ContextCompat.getDrawable(context, R.drawable.place_holder_rectangle)).into(holder.cardImage)

            holder.selectIcon.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
            // Posted so the fit runs after the view has been laid out and has a width.
            holder.cardName.post(holder.cardName::fitTextToWidth)
            holder.container.setOnClickListener {
                // Selection is read at click time, but position is the one captured when this row
                // was bound.
                val isSelected: Boolean = items[position].isSelected
                // Throws ClassCastException if the adapter was built with a Context that is not a
                // CreditCardView.
                val creditCardView: CreditCardView = context as CreditCardView
                if (isSelected) {
                    creditCardView.showCardCount(position)
                    creditCardView.setDefaultCard(false)
                } else {
                    creditCardView.setSelectedCard(position)
                    creditCardView.setDefaultCard(true)
                    val name: String = items[position].displayCardName()
                    creditCardView.showCardNumberError(name)
                }
            }
        } else if (holder is FooterViewHolder) {
            holder.footerText.text = context.getString(R.string.card_promotion_select_card_list_text_no_promotion, EmojiUtil.ASTONISHED_FACE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == FOOTER) {
            val view = LayoutInflater.from(context).inflate(R.layout.footer_credit_card, parent, false)
            holder = FooterViewHolder(view)
            return holder
        }
        val view = LayoutInflater.from(context).inflate(R.layout.cell_credit_card, parent, false)
        holder = CardViewHolder(view)
        return holder
    }

    /**
     * Only resets the flags; no notify call is made, so the caller must refresh the list.
     */
    fun clearSelection() {
        for (card in allCards) {
            card.isSelected = false
        }
    }

    /**
     * The id is the position, so it follows the row slot rather than the card.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val footerText: TextView

        init {
            footerText = itemView.findViewById(R.id.footer)
        }

    }

    private class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardImage: ImageView = itemView.findViewById(R.id.card_img)
        val cardName: DynamicTextView = itemView.findViewById(R.id.card_name)
        val selectIcon: ImageView = itemView.findViewById(R.id.select)
        val container: RelativeLayout = itemView.findViewById(R.id.container)

    }

    /**
     * Default used until setSelectionListener is called; the interface declares no methods.
     */
    private class DefaultCardSelection : CardSelectionListener

    interface CardSelectionListener

    companion object {
        private const val CARD = 1
        private const val FOOTER = 0
    }
}

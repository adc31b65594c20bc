/*
 * Shows the promotions for one credit card as a vertical list of discount rows, or a fixed default
 * info layout for the placeholder card. The card travels as a serialized argument from newInstance
 * and is read back in onCreate. onViewCreated then adds rows into the scroll container of the view
 * binding, which exists only between onCreateView and onDestroyView.
 */
package creditcard

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.model.card.CardInfo
import app.model.card.CreditCardCategory
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentManageCreditCardBinding
import app.parkinglot.view.CreditCardDiscountView

class CreditCardDetailFragment : Fragment() {

    companion object {

        /**
         * The "credit_Card" key must match the key read in onCreate; if the value is missing, the
         * cast there throws.
         */
        fun newInstance(creditCard: CardInfo) = CreditCardDetailFragment().apply {
            arguments = Bundle().also {
                it.putSerializable("credit_Card", creditCard)
            }
        }
    }

    private var _binding: FragmentManageCreditCardBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private lateinit var creditCard: CardInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        creditCard = requireArguments().getSerializable("credit_Card") as CardInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentManageCreditCardBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A card whose id is "empty_credit_card" gets the default layout instead of promotion
        // rows.
        if ("empty_credit_card" == creditCard.id) {
            addDefaultInfo()
        } else {
            creditCard.creditCardCategory.promotions.forEachIndexed { index, promotion ->
                addPromotion(promotion, index == creditCard.creditCardCategory.promotions.size - 1)
            }
        }
    }

    private fun addPromotion(promotion: CreditCardCategory.Promotion, isLast: Boolean) {
        val ctx = requireContext()
        val promotionView = CreditCardDiscountView(ctx).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setContent(promotion.content)
            // Example: condition "A" and note "B" give "A<br/>*B"; an empty condition gives just
            // the note, and an empty note gives just the condition.
            setCondition(when {
                promotion.condition.isNullOrEmpty() -> promotion.note
                promotion.note.isNullOrEmpty() -> promotion.condition
                else -> "${promotion.condition}<br/>*${promotion.note}"
            })
            // Parking lot names are joined with "、", so two lots X and Y give "X、Y"; no lots gives
            // an empty string.
            setNote(promotion.parkinglotCollections
                    .map { it.name }
                    .takeIf { it.isNotEmpty() }
                    ?.let { TextUtils.join("、", it) }
                    ?: "")

            // The final row hides its divider so no line is drawn under the list.
            if (isLast) {
                hideDivider()
            }
        }
        binding.scrollContainer.addView(promotionView)
    }

    private fun addDefaultInfo() {
        val defaultNote = View.inflate(context, R.layout.cell_credit_card_discount_info_default, null)
        binding.scrollContainer.addView(defaultNote)
    }
}

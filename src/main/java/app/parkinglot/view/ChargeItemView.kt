/*
 * A LinearLayout that holds an inflated title and message pair; each setter writes text or a
 * packed color int directly to one bound view, and the class keeps no state of its own.
 */
package app.parkinglot.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.elrifen.parkinglot.databinding.ItemChargeViewBinding

class ChargeItemView(context: Context) : LinearLayout(context) {

    /**
     * The inflated views are added to this layout as its children.
     */
    private val binding = ItemChargeViewBinding.inflate(LayoutInflater.from(context),this)

    fun setItemMessage(itemMessage: CharSequence) {
        binding.itemMessage.setText(itemMessage)
    }

    fun setItemMessageColor(@ColorInt color: Int) {
        binding.itemMessage.setTextColor(color)
    }

    fun setItemTitle(itemTitle: CharSequence) {
        binding.itemTitle.setText(itemTitle)
    }

    fun setItemTitleColor(@ColorInt itemTitleColor: Int) {
        binding.itemTitle.setTextColor(itemTitleColor)
    }

}

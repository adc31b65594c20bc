/*
 * A LinearLayout around an inflated title and message pair. Its setters pass text and packed color
 * ints straight to the bound views, and it keeps no other state.
 */
package app.parkinglot.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.elrifen.parkinglot.databinding.ItemDetailViewBinding

class ItemDetailView (context: Context) : LinearLayout(context) {

    /**
     * The inflated views become children of this layout.
     */
    private val binding = ItemDetailViewBinding.inflate(LayoutInflater.from(context),this)

    fun setItemTitle(text:CharSequence){
        binding.itemTitle.setText(text)
    }
    fun setItemMessage(text:CharSequence){
        binding.itemMessage.setText(text)
    }
    fun setItemMessageColor(@ColorInt color:Int){
        binding.itemMessage.setTextColor(color)
    }

    fun setItemTitleColor(@ColorInt itemTitleColor: Int) {
        binding.itemTitle.setTextColor(itemTitleColor)
    }
}

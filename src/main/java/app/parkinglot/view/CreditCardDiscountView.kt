/*
 * Shows credit card discount details in an inflated layout. The content, condition and note
 * sections are revealed only when they get non-empty text. Line breaks in that text become "<br
 * />" markers before it is set.
 */
package app.parkinglot.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elrifen.parkinglot.databinding.CellCreditCardDiscountInfoBinding

class CreditCardDiscountView(context: Context):LinearLayout(context) {

    private val binding = CellCreditCardDiscountInfoBinding.inflate(LayoutInflater.from(context),this,true)

    fun setContent(content: String){
        // Empty text leaves the section as it was; no setter here hides a section again.
        if (content.isNotEmpty()) {
            binding.content.setText(formatNewlines(content))
            binding.content.visibility = View.VISIBLE
            // Shared with setCondition, so either non-empty content or a non-empty condition
            // reveals the same heading.
            binding.contentTitle.visibility = View.VISIBLE
        }
    }

    fun setCondition(condition:String){
        if (condition.isNotEmpty()) {
            binding.condition.setText(formatNewlines(condition))
            binding.condition.visibility = View.VISIBLE
            binding.contentTitle.visibility = View.VISIBLE
        }
    }

    fun setNote(note:String){
        if (note.isNotEmpty()) {
            binding.note.setText(formatNewlines(note))
            binding.note.visibility = View.VISIBLE
            binding.noteTitle.visibility = View.VISIBLE
        }
    }

    fun hideDivider(){
        binding.divider.visibility = View.GONE
    }
    /**
     * Replaces each "\r\n" or lone "\n" with "<br />"; for example "a\r\nb" becomes "a<br />b".
     */
    private fun formatNewlines(text: String): String {
        var result = text
        val pattern = "(\\r\\n|\\n)"
        result = result.replace(pattern.toRegex(), "<br />")
        return result
    }
}

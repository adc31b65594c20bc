/*
 * Inflates a payment info layout with creditCardNotice, rewardPoint, linePay and plusPay sections.
 * Callers can show or hide each section, fill its notice text, and get its buttons and switch to
 * attach listeners. Visibility is driven only by these calls and by the layout's initial values.
 */
package app.parkinglot.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elrifen.custom_view.LockedButton
import com.elrifen.parkinglot.databinding.CellPaymentContentInfoBinding
import com.google.android.material.switchmaterial.SwitchMaterial

class PaymentContentInfoView(context: Context):LinearLayout(context) {
    private val binding = CellPaymentContentInfoBinding.inflate(LayoutInflater.from(context),this,true)

    fun setContent(content:String){
        // Empty content changes nothing, so any earlier text and visibility stay.
        if (content.isNotEmpty()) {
            binding.content.text = content
            binding.content.visibility = View.VISIBLE
        }
    }

    fun setCreditCardNoticeVisible(visible:Boolean) {
        // GONE rather than INVISIBLE, so a hidden section takes no space in the layout.
        binding.creditCardNoticeSection.visibility = if (visible) View.VISIBLE else View.GONE
    }
    fun setRewardPointVisible(visible: Boolean){
        binding.rewardPointSection.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLinePayVisible(visible:Boolean){
        binding.linePaySection.visibility = if(visible) View.VISIBLE else View.GONE
    }

    fun setPlusPayVisible(visible: Boolean){
        binding.plusPaySection.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Unlike the other notice setters, this one writes even empty text and never touches
     * visibility; setCreditCardNoticeVisible governs that section.
     */
    fun setCreditNotice(creditNotice:String){
        binding.creditCardNotice.text = creditNotice
    }

    fun setLinePayNotice(content:String){
        // Notice views are only ever made visible here and never hidden again by this class.
        if (content.isNotEmpty()) {
            binding.linePayNotice.text = content
            binding.linePayNotice.visibility = View.VISIBLE
        }
    }

    fun setPlusPayNotice(content:String){
        if(content.isNotEmpty()) {
            binding.plusPayNotice.text = content
            binding.plusPayNotice.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the bound LockedButton itself, so listeners set on it act on the shown view.
     */
    fun getLinePayNext():LockedButton{
       return binding.reBindLinePay
    }

    fun getPlusPayNext():LockedButton{
        return binding.reBindPlusPay
    }

    fun getRewardSwitch(): SwitchMaterial = binding.rewardPointSwitch
}

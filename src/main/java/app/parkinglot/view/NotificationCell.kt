/*
 * A RelativeLayout row with a title and a SwitchMaterial. The switch itself is exposed so callers
 * can attach listeners. The notification id is stored in the switch's view tag and read back
 * through toString.
 */
package app.parkinglot.view

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.elrifen.parkinglot.databinding.CellNotificationBinding
import com.google.android.material.switchmaterial.SwitchMaterial

class NotificationCell(context: Context) : RelativeLayout(context) {
    private val binding = CellNotificationBinding.inflate(LayoutInflater.from(context),this)


    private var titleTextSize = 18f

    val checkBox: SwitchMaterial
        get() = binding.widgetSwitch


    fun setTitle(title:String?){
        binding.title.text = title
    }

    fun setTitleTextSize(textSize:Float){
       // The size is read in COMPLEX_UNIT_DIP units, so 18f means 18 dp-scaled text.
       binding.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize)
    }
    var notificationId:String
        get() = binding.widgetSwitch.tag.toString()
        set(notificationType) { binding.widgetSwitch.tag = notificationType }

    companion object
}

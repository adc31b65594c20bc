/*
 * Timer task that, on each run, posts a Message carrying the parking order to the detail view's
 * handler, so the work is handled on that handler's looper thread.
 */
package app.parkinglot.ui

import android.os.Message
import com.elrifen.model.ParkingOrder
import java.util.TimerTask

internal class MessageTimerTask(
        private val order: ParkingOrder,
        private val parent: ParkingLotDetailView
) : TimerTask() {

    override fun run() {
        val msg = Message()
        msg.obj = order
        parent.handler.sendMessage(msg)
    }
}

/*
 * Counts down a reserved time, updating the detail view's countdown label once per second and
 * switching the view to its closed state when time runs out.
 */
package app.parkinglot.ui

import android.os.CountDownTimer
import android.view.View

internal class CountdownTicker(
        private val parent: ParkingLotDetailView,
        millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        parent.showClosedState()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds left, split into minutes and zero-padded seconds: 125000 ms gives 125 s,
        // shown as 2:05.
        val remainTime = millisUntilFinished / 1000
        val min = (remainTime / 60).toString()
        val sec = String.format("%02d", remainTime % 60)
        parent.tvCountDownTitle.text = "剩餘保留時間："
        parent.tvCountDown.text = "$min:$sec"
        parent.tvCountDown.visibility = View.VISIBLE
    }
}

/*
 * Lets the user pick a date, either a day from now to the end of the current month or the first
 * day of next month, and returns it to the caller as epoch milliseconds in the "date" extra with
 * RESULT_OK. The current-month option's text and the day label hold the picked date as text. The
 * picker listener rewrites them, and the submit button parses them back. The next-month option
 * keeps its precomputed time in its tag.
 */
package com.elrifen.page.date_pick

import android.content.Intent
import android.os.Bundle
import android.widget.DatePicker
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.databinding.ActivityDatePickBinding
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import java.text.SimpleDateFormat
import java.util.Calendar

class DatePickActivity : BaseActivity<BasePresenter<BaseView>>() {
    private lateinit var binding: ActivityDatePickBinding

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDatePickBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        init()
    }

    private fun init() {
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        // Calendar months are 0-based, so the label gets month + 1 and the picker init below
        // subtracts it again; for example, Calendar.MONTH 0 shows as 1.
        val month = today.get(Calendar.MONTH) + 1
        val day = today.get(Calendar.DAY_OF_MONTH)

        binding.rbCurrentMonth.text = "$year/$month/"
        binding.txtDate.text = "$day"

        val dateChangedListener = DatePicker.OnDateChangedListener { _, year, month, day ->
            binding.rbCurrentMonth.text = "$year/${month + 1}/"
            binding.txtDate.text = "$day"
            // Any change in the picker also selects the current-month option, so submit reads the
            // picked day instead of the next-month value.
            if (!binding.rbCurrentMonth.isChecked) {
                binding.rbCurrentMonth.isChecked = true
            }
        }

        // The picker allows dates from now up to the last day of the current month
        val nextMonth = Calendar.getInstance()
        // Only the day moves to the month's last day; the time of day stays at now, so maxDate
        // covers that last day up to the current clock time.
        nextMonth.set(
            nextMonth.get(Calendar.YEAR),
            nextMonth.get(Calendar.MONTH),
            nextMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
        )
        binding.datePicker.minDate = System.currentTimeMillis()
        binding.datePicker.maxDate = nextMonth.timeInMillis

        binding.datePicker.init(year, month - 1, day, dateChangedListener)

        // The next-month option carries the first day of the following month
        nextMonth.add(Calendar.MONTH, 1)
        // After adding one month the day becomes that month's first; the time of day is still the
        // current one, unlike the parsed current-month date, which lands at midnight.
        nextMonth.set(
            nextMonth.get(Calendar.YEAR),
            nextMonth.get(Calendar.MONTH),
            nextMonth.getActualMinimum(Calendar.DAY_OF_MONTH)
        )
        binding.rbNextMonth.tag = nextMonth.timeInMillis

        binding.btnSubmit.setOnClickListener {
            val intent = Intent()
            if(binding.rbNextMonth.isChecked){
                intent.putExtra("date",binding.rbNextMonth.tag as Long)
            }else{
                val format = SimpleDateFormat("yyyy/MM/dd")
                // Joins the labels into year/month/day text; for example, month 3 and day 5 give
                // ".../3/5", and single-digit fields still parse against MM and dd.
                val date = format.parse("${binding.rbCurrentMonth.text}${binding.txtDate.text}")
                intent.putExtra("date",date!!.time)
            }
            setResult(RESULT_OK,intent)
            finish()
        }
    }
}

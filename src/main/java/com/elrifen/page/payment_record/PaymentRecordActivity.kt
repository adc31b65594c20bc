/*
 * Hosts the expense record screen: five titled tabs in a ViewPager, each backed by its own
 * fragment. start passes a tab index and an order id as extras. onCreate reads the index, and init
 * hands the id as a fragment argument only to the fragment of that tab before selecting it.
 */
package com.elrifen.page.payment_record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elrifen.BaseActivity
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityPaymentRecordBinding
import mivitix.MiviTixErrorFragment
import mivitix.MiviTixFragment
import mivitix.RecordFragment
import mivitix.RecordPagerAdapter
import mivitix.MiviTixFragment2

class PaymentRecordActivity : BaseActivity<BasePresenter<BaseView>>() {
    private lateinit var binding: ActivityPaymentRecordBinding
    private var tabIndex: Int = 0

    companion object {
        /**
         * tabIndex must be 0 to 4, because init uses it to index the five-element fragments array
         * and throws for any other value.
         */
        fun start(context: Context, tabIndex: Int, orderId: String) {
            val starter = Intent(context, PaymentRecordActivity::class.java)
            starter.putExtra("Payment_Record_Tab", tabIndex)
            starter.putExtra("Payment_Record_ID", orderId)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tabIndex = intent.getIntExtra("Payment_Record_Tab", tabIndex)
        init()
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    private fun init() {
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }

        // Titles and fragments share positions, so reordering one array needs the same change in
        // the other.
        val pages = arrayOf(
            getString(R.string.expense_record_segment_title_parking),
            getString(R.string.expense_record_segment_title_subscription),
            getString(R.string.expense_record_segment_title_living),
            getString(R.string.expense_record_ev_charging),
            getString(R.string.shopping)
        )
        val fragments = arrayOf<Fragment>(
            MiviTixFragment(),
            MiviTixErrorFragment(),
            MiviTixFragment2(),
            RecordFragment(),
            OrderListFragment()
        )

        val _bundle = Bundle()
        // The key matches the one OrderListFragment reads, and a missing extra stores null.
        // Example: start(context, 4, "A1") gives the shopping tab the id "A1".
        _bundle.putString("Payment_Record_ID", intent?.getStringExtra("Payment_Record_ID"))
        fragments[tabIndex].arguments = _bundle

        binding.viewPager.adapter = RecordPagerAdapter(supportFragmentManager, pages, fragments)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Set after the adapter is attached so the pager opens on the requested tab.
        binding.viewPager.currentItem = tabIndex
    }

    private fun onNavigationClick(view: View?) {
        finish()
    }

}

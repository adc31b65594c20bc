/*
 * Builds a tabbed screen: the toolbar's back arrow closes it, and a view pager gets a
 * MonthlyRentPagerAdapter built from the fragment manager and two localized titles. The tab strip
 * is then tied to that pager.
 */
package com.elrifen.page.monthly_rent

import android.os.Bundle
import app.monthlyrent.MonthlyRentPagerAdapter
import com.elrifen.BaseActivity
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityMyMonthlyRentBinding

class MonthlyRentActivity : BaseActivity<BasePresenter<BaseView>>() {
    private lateinit var binding: ActivityMyMonthlyRentBinding

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyMonthlyRentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The order of the two titles is the order handed to the adapter, so tab order follows
        // this array.
        val tabTitles = arrayOf(getString(R.string.my_coupon_record_activated), getString(R.string.my_coupon_record_inactivated))
        binding.viewPager.adapter = MonthlyRentPagerAdapter(supportFragmentManager, tabTitles)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}

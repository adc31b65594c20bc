/*
 * Calls the pager's startAutoScroll whenever the observed data set reports a change.
 */
package com.elrifen.custom_view

import android.database.DataSetObserver

class AdPagerObserver(private val pager: CustomAdViewPager) : DataSetObserver() {

    override fun onChanged() {
        super.onChanged()
        pager.startAutoScroll()
    }
}

/*
 * Shows a closable, swipeable walkthrough of six bundled images. onCreate inflates the view
 * binding before init() wires the pager, so init must not run earlier. Each mipmap id becomes an
 * android.resource URI that ImagePagerAdapter receives. The indicator is bound to the same pager,
 * and selected pages are recorded in currentPage.
 */
package com.elrifen.page.user_guide

import app.parkinglot.ui.ImagePagerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.elrifen.BaseActivity
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityGuildBinding

class GuildActivity : BaseActivity<BasePresenter<BaseView>>() {

  private val pageResIds = arrayListOf(
    R.mipmap.page_1,
    R.mipmap.page_2,
    R.mipmap.page_3,
    R.mipmap.page_4,
    R.mipmap.page_5,
    R.mipmap.page_6
  )

  private lateinit var binding: ActivityGuildBinding

  private var currentPage  = 0

  private fun init() {
    binding.close.setOnClickListener { onCloseClicked(it) }
    binding.pager.adapter = ImagePagerAdapter(pageResIds.mapTo(ArrayList()) { "android.resource://$packageName/$it" })
    binding.indicator.setViewPager(binding.pager)
    binding.indicator.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {}
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
      override fun onPageSelected(position: Int) {
        currentPage = position
      }
    })
  }

  private fun onCloseClicked(view: View) {
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityGuildBinding.inflate(layoutInflater)
    setContentView(binding.root)
    init()
  }

  override fun createPresenter(): BasePresenter<BaseView> = BasePresenter(this)

  companion object {
    // Needs no extras, so any Context can open the guide.
    fun start(context: Context) {
      context.startActivity(Intent(context, GuildActivity::class.java))
    }
  }

}

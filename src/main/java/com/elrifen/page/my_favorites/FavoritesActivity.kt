/*
 * Shows one favorite category as two tabs, parking lots and places, built by CategoryPagerAdapter
 * from the "category_id" and "name" extras. The ViewPager's page listener forwards to
 * onPageSelected and onPageScrolled, which share isDragging and shouldRefresh. A selection made
 * while not dragging sets shouldRefresh, and the next settled scroll clears both flags. The
 * presenter is a plain BasePresenter.
 */
package com.elrifen.page.my_favorites

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.category.CategoryPagerAdapter
import com.elrifen.BaseActivity
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivitySettingFavoriteBinding

class FavoritesActivity : BaseActivity<BasePresenter<BaseView>>() {

    private var isDragging: Boolean = false
    private var shouldRefresh: Boolean = false
    private lateinit var binding: ActivitySettingFavoriteBinding
    /**
     * "-1" is kept when no category_id extra is passed.
     */
    private var categoryId = "-1"
    private var categoryName = ""

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun init() {
        binding.toolbarTitle.text = categoryName
        binding.apply {
            toolbar.setNavigationOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(view: android.view.View) {
                    onBackClicked(view)
                }
            })
            // The title order matches the pages: index 0 is parking lots and index 1 is places.
            // The same categoryId is given to the pager adapter for both.
            viewPager.adapter = CategoryPagerAdapter(
                supportFragmentManager,
                arrayOf(
                    getString(R.string.favorite_tab_parkinglot),
                    getString(R.string.favorite_tab_place)
                ),
                categoryId
            )
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    this@FavoritesActivity.onPageSelected(position)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    this@FavoritesActivity.onPageScrolled(positionOffset, positionOffsetPixels)
                }
            })
            // The tabs take their titles from the pager adapter set above.
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    /**
     * A zero offset with zero pixels means the pager is resting exactly on a page, so the drag
     * flag resets and any pending shouldRefresh is cleared. Any other offset counts as dragging.
     */
    fun onPageScrolled(positionOffset: Float, positionOffsetPixels: Int) {
        if (positionOffset == 0f && positionOffsetPixels == 0) {
            if (shouldRefresh) {
                shouldRefresh = false
            }
            isDragging = false
        } else {
            isDragging = true
        }
    }

    fun onPageSelected(position: Int) {
        // Only a selection that arrives while isDragging is false marks a refresh.
        if (!isDragging) {
            shouldRefresh = true
        }
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingFavoriteBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // intent.extras can be null, so both values fall back to defaults.
        categoryId = intent.extras?.getString("category_id") ?: "-1"
        categoryName = intent.extras?.getString("name") ?: ""
        init()
    }
}

/*
 * Hosts a two-tab ViewPager whose first page is EarnParkingCreditFragment and whose second is
 * CouponsFragment, opening on the page index passed to newInstance. That index travels through the
 * fragment arguments under launch_page, is read in onCreate and is applied in init once the view
 * exists. selectPage can switch pages later. A page-change listener keeps two flags: whether the
 * pager is mid-scroll and whether a page was selected without a drag.
 */
package app.coupon2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.elrifen.BaseFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentGoodiesBinding

class GoodiesFragment : BaseFragment<BasePresenter<BaseView>>() {

    companion object {
        @JvmStatic
        fun newInstance(launchPage: Int): GoodiesFragment {
            val fragment = GoodiesFragment()
            val args = Bundle()
            args.putInt("launch_page", launchPage)
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: FragmentGoodiesBinding? = null

    private val viewBinding: FragmentGoodiesBinding
        get() = binding!!

    /**
     * Stays 0, the first tab, when no arguments were set.
     */
    private var launchPage: Int = 0
    private var isDragging = false
    private var hasPageChanged = false

    private fun init() {
        // Titles follow the order of GoodiesPagerAdapter's pages, so each tab label lines up with
        // its fragment.
        val titles = arrayOf(getString(R.string.goodies_news), getString(R.string.goodies_coupons))
        viewBinding.viewPager.adapter = GoodiesPagerAdapter(childFragmentManager, titles)
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
        viewBinding.viewPager.currentItem = launchPage

        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@GoodiesFragment.onPageSelected(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                this@GoodiesFragment.onPageScrolled(positionOffset, positionOffsetPixels)
            }
        })
    }

    fun onPageScrolled(positionOffset: Float, positionOffsetPixels: Int) {
        // Any non-zero offset means a scroll is under way. Offset and pixels both at 0 mean the
        // pager has settled, which clears both flags.
        if (positionOffset == 0f && positionOffsetPixels == 0) {
            if (hasPageChanged) {
                hasPageChanged = false
            }
            isDragging = false
        } else {
            isDragging = true
        }
    }

    fun onPageSelected(position: Int) {
        // Only a selection that arrives while no scroll is under way sets hasPageChanged; a
        // selection during a drag leaves it unchanged.
        if (!isDragging) {
            hasPageChanged = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            launchPage = arguments?.getInt("launch_page", 0) ?: 0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGoodiesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    fun selectPage(page: Int) {
        if (viewBinding.viewPager != null) {
            // Also stored in launchPage, so the field matches the tab being shown.
            launchPage = page
            viewBinding.viewPager.currentItem = launchPage
        }
    }
}

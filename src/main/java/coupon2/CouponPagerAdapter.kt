/*
 * Supplies a view pager with one CouponRecordFragment per title, giving each page its position as
 * the launch mode along with the shared QR-code flag and launch type. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is moved to the resumed state.
 */
package coupon2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CouponPagerAdapter(
    supportFragmentManager: FragmentManager,
    private val titles: Array<String>,
    private val fromQrCode: Boolean,
    private val launchType: Int
) : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    /**
     * Position 0 maps to mode 0 and position 1 to mode 1; every later position maps to mode 2, so
     * a fourth title would show the same list as the third.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> CouponRecordFragment.newInstance(
            0,
            fromQrCode, launchType
        )
        1 -> CouponRecordFragment.newInstance(
            1,
            fromQrCode, launchType
        )
        else -> CouponRecordFragment.newInstance(
            2,
            fromQrCode, launchType
        )
    }
}

/*
 * Shows a parking-money coupon screen with a balance header, an animated piggy image and a two-tab
 * pager, fed by a presenter through the view callbacks. onCreate binds the layout and wires
 * listeners, and each onResume asks the presenter for accounts, which answers through the show
 * methods. The piggy view is shared by three animations. An endless idle pulse starts after first
 * layout, a tap plays stars and a squash that ends by calling the presenter, and an OK result for
 * request 220 drops coins while the pulse is paused. An incoming coupon code opens the redeem
 * screen once.
 */
package com.elrifen.page.coupon

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import app.coupon.CouponPagerAdapter
import app.coupon.ParkingAccountsPresenter
import app.coupon.ParkingAccountsView
import com.elrifen.BaseActivity
import com.elrifen.model.coupon.CouponSummary
import com.elrifen.page.enter_redeem_code.EnterRedeemCodeActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityCouponBinding
import com.elrifen.util.LayoutUtil

class CouponActivity : BaseActivity<ParkingAccountsPresenter>(), ParkingAccountsView {

    /**
     * Layout-default pivot of the piggy, captured after layout; the tap animation restores it
     * because the idle pulse moves the pivot to a fixed dp point.
     */
    private var pivotX: Float = 0.0f
    private var pivotY: Float = 0.0f
    /**
     * Idle scale values; with REVERSE repeat they run 1.0, 0.99, 1.0, 1.01 and back, 2000 ms each
     * way. Kept as a field so onDestroy and the coin drop can stop it.
     */
    private val idleAnimator = ValueAnimator.ofFloat(1.0f, 0.99f, 1.0f, 1.01f)
    /**
     * A field so playCoinDropAnimation can check isRunning and ignore a second call while the
     * bounce plays.
     */
    private val piggyBounceAnimator = ValueAnimator.ofFloat(1.0f, 1.03f, 1.0f)
    private lateinit var binding: ActivityCouponBinding
    /**
     * Holds the code only between reading the extra and launching the redeem screen.
     */
    private var pendingCouponCode: String = ""

    override fun createPresenter() = ParkingAccountsPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    private fun init() {
        binding.toolbar.setNavigationOnClickListener { close() }
        binding.txtAvailableBalance.typeface = ResourcesCompat.getFont(this, R.font.gotham_rounded_medium_subset)

        // Remember the piggy's original pivot once it has been laid out
        binding.imgPiggy.post {
            pivotX = binding.imgPiggy.pivotX
            pivotY = binding.imgPiggy.pivotY
            // The pulse starts only after the pivot is saved, so the saved values are the layout
            // defaults and not the dp point the pulse listener sets.
            startIdleAnimation()
        }

        binding.imgPiggy.setOnClickListener {
            startStarAnimation()
            // Stars and squash run in parallel; the star set lasts 500 ms, the squash 1000 ms.
            playTapAnimation(it)
        }

        binding.viewPager.adapter = CouponPagerAdapter(supportFragmentManager, tabTitles())
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.currentItem = 0

        // A coupon code passed in opens the redeem screen right away
        intent.extras?.let {
            pendingCouponCode = it.getString("coupon_code", "")
            // Removing the extra means later reads of this intent see no code.
            intent.removeExtra("coupon_code")
            if (pendingCouponCode.isNotEmpty()) {
                hideAccountList()
                // Reset after launch, so any later hideAccountList call from the presenter passes
                // an empty code.
                pendingCouponCode = ""
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from the redeem screen, so the balance shown
        // follows a redeem.
        refreshCoupons()
    }

    override fun onDestroy() {
        // Only the fifth coin is cancelled because its end action restarts the idle pulse; a
        // cancelled ViewPropertyAnimator does not run its end action.
        binding.imgCoin5.animate().cancel()
        idleAnimator.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 220: returning from the redeem code screen
        if (resultCode == Activity.RESULT_OK && requestCode == 220) {
            playCoinDropAnimation()
        }
    }

    private fun startIdleAnimation() {
        idleAnimator.repeatCount = ValueAnimator.INFINITE
        idleAnimator.repeatMode = ValueAnimator.REVERSE
        idleAnimator.duration = 2000

        // Each frame forces the pivot to 110dp by 160dp so scaling centres there, overwriting the
        // saved layout pivot.
        idleAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.imgPiggy.pivotY = LayoutUtil.dp2px(160.0f)
            binding.imgPiggy.pivotX = LayoutUtil.dp2px(110.0f)
            binding.imgPiggy.scaleX = value
            binding.imgPiggy.scaleY = value
        }

        idleAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // imgMask is hidden as soon as the pulse or a tap first starts.
                binding.imgMask.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        idleAnimator.start()
    }

    private fun startStarAnimation() {
        // Three star groups fade in and out with delays 0, 150 and 300 ms; each duration is 500
        // minus its delay, so all end at 500 ms, e.g. delay 300 gives 200 ms.
        val starAnimator = createFadeAnimator(0).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                binding.imgStar1.alpha = alpha
                binding.imgStar2.alpha = alpha
                binding.imgStar3.alpha = alpha
            }
        }

        val starAnimator2 = createFadeAnimator(150).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                binding.imgStar4.alpha = alpha
                binding.imgStar5.alpha = alpha
            }
        }

        val starAnimator3 = createFadeAnimator(300).apply {
            addUpdateListener {
                val alpha = it.animatedValue as Float
                binding.imgStar6.alpha = alpha
                binding.imgStar7.alpha = alpha
            }
        }

        AnimatorSet().apply {
            playTogether(starAnimator, starAnimator2, starAnimator3)
            start()
        }
    }

    private fun playTapAnimation(target: View) {
        // Squash and stretch: at -0.05 scaleY is 0.95 and scaleX 1.1; at 0.15 scaleY is 1.15 and
        // scaleX 0.7. One REVERSE repeat plays the values back, ending at 0, so scale returns to 1
        // after 1000 ms.
        val tapAnimator = ValueAnimator.ofFloat(0.0f, -0.05f, 0.0f, 0.15f).apply {
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            duration = 500
        }

        val paddingRangePixels = LayoutUtil.dp2px(14.0f)

        tapAnimator.addUpdateListener { animation: ValueAnimator ->
            binding.imgPiggy.pivotX = pivotX
            binding.imgPiggy.pivotY = pivotY

            val value = animation.animatedValue as Float
            target.scaleY = value + 1.0f
            target.scaleX = -(2.0f * value) + 1.0f

            // The shadow shrinks as the piggy stretches; at 0.15 it scales 0.85 by 0.7 and its
            // bottom padding is -5 × 14dp × 0.15, about -10.5dp in pixels, truncated.
            binding.imgShadow.scaleX = -value + 1.0f
            binding.imgShadow.scaleY = -(2.0f * value) + 1.0f
            binding.imgShadow
                .setPadding(
                    0,
                    0,
                    0,
                    (-5.0f * paddingRangePixels * value).toInt()
                )
        }

        tapAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.imgMask.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animator) {
                // The presenter is called only once the full squash has finished, not on the tap
                // itself.
                presenter.onRetryClick()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        tapAnimator.start()
    }

    private fun createFadeAnimator(delay: Int) = ValueAnimator.ofFloat(0.0f, 1.0f, 0.0f).apply {
        interpolator = AccelerateDecelerateInterpolator()
        // A longer delay gives a shorter fade so every group finishes together.
        duration = (500 - delay).toLong()
        startDelay = delay.toLong()
    }

    private fun tabTitles() = arrayOf(
        getString(R.string.coupon_tab_used_history),
        getString(R.string.coupon_tab_expiring_waiting)
    )

    override fun showEmptyView() {
        // In "$%d" the dollar sign is literal text, since Kotlin templates need a name or brace
        // after it, so this shows $0.
        binding.txtAvailableBalance.text = String.format("$%d", 0)
    }

    override fun showParkingStatus(parkingAccounts: CouponSummary, value: Int) {
        // Shows a dollar sign followed by the balance, e.g. 25 shows $25.
        binding.txtAvailableBalance.text = String.format("$%d", parkingAccounts.balance)
    }

    override fun showExpiringSoonAmount(amount: Int) {
        binding.txtDescription.text = getString(R.string.ParkingMoney_Label_Desc_ParkingMoney, amount.toString())
    }

    override fun showZeroBalance() {
        binding.txtDescription.text = getString(R.string.coupon_text_remain_description)
    }

    override fun hideAccountList() {
        EnterRedeemCodeActivity.launch(this, pendingCouponCode)
    }

    private fun close() {
        finish()
    }

    private fun refreshCoupons() {
        presenter.fetchParkingAccounts("")
    }

    fun playCoinDropAnimation() {
        if (piggyBounceAnimator.isRunning)
            return

        // Stops the idle pulse so it does not drive scaleY during the drop; the fifth coin's end
        // action starts it again.
        idleAnimator.end()

        // Five coins each fall 50dp in 300 ms, starting 200 ms apart at 0 to 800 ms, so the last
        // lands at 1100 ms; each snaps back to 0 at its end.
        binding.imgCoin1.animate()
            .translationY(LayoutUtil.dp2px(50.0f))
            .setDuration(300)
            .withEndAction { binding.imgCoin1.translationY = 0.0f }
            .start()

        binding.imgCoin2.animate()
            .translationY(LayoutUtil.dp2px(50.0f))
            .setStartDelay(200)
            .setDuration(300)
            .withEndAction { binding.imgCoin2.translationY = 0.0f }
            .start()

        binding.imgCoin3.animate()
            .translationY(LayoutUtil.dp2px(50.0f))
            .withEndAction { binding.imgCoin3.translationY = 0.0f }
            .setDuration(300)
            .setStartDelay(400)
            .start()

        binding.imgCoin4.animate()
            .translationY(LayoutUtil.dp2px(50.0f))
            .setStartDelay(600)
            .setDuration(300)
            .withEndAction { binding.imgCoin4.translationY = 0.0f }
            .start()

        binding.imgCoin5.animate()
            .translationY(LayoutUtil.dp2px(50.0f))
            .withEndAction {
                binding.imgCoin5.translationY = 0.0f
                idleAnimator.start()
            }
            .setDuration(300)
            .setStartDelay(800)
            .start()

        piggyBounceAnimator.interpolator = AccelerateDecelerateInterpolator()
        // With the default 300 ms duration, repeatCount 5 gives six runs, so the bounce on scaleY
        // alone spans 1800 ms after its 300 ms delay.
        piggyBounceAnimator.repeatCount = 5
        piggyBounceAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.imgPiggy.scaleY = value
        }

        piggyBounceAnimator.startDelay = 300
        piggyBounceAnimator.start()
    }

    companion object {
        /**
         * The code travels as the "coupon_code" extra; an empty code leaves init on this screen
         * without opening the redeem screen.
         */
        fun start(context: Context, code: String) {
            context.startActivity(Intent(context, CouponActivity::class.java).apply {
                putExtra("coupon_code", code)
            })
        }
    }
}

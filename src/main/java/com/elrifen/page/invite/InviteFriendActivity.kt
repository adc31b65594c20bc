/*
 * Shows the user's referral summary and lets them copy or share their referral code, with
 * decorative animations around a letter image. onCreate inflates the binding and calls init, which
 * wires click handlers to the presenter, asks it to load referral info and sets up the campaign
 * card. The overridden InviteView methods show results. showReferralsSummary stores the summary
 * that copyShareContent and showShareDialog later read for the code. Until a summary arrives, both
 * use an empty code. The letter image pulses without end once laid out. Tapping it shakes it and
 * fades three staggered groups of stars.
 */
package com.elrifen.page.invite

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import com.elrifen.BaseActivity
import com.elrifen.model.ReferralInfo
import com.elrifen.page.coupon.CouponActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityInviteFriendBinding
import com.elrifen.util.LayoutUtil
import java.text.SimpleDateFormat
import app.dialogs.ReferralCodeDialog
import t3.InviteFriendPresenter
import t3.InviteView
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

class InviteFriendActivity : BaseActivity<InviteFriendPresenter>(), InviteView {
    private lateinit var binding: ActivityInviteFriendBinding
    /**
     * Null until showReferralsSummary runs, so copying or sharing before that uses an empty
     * referral code.
     */
    private var referralsSummary: ReferralInfo? = null
    /**
     * Filled once the letter image is laid out. shakeView writes these back as the image's pivot
     * on every frame.
     */
    private var letterPivotX = 0f
    private var letterPivotY = 0f
    /**
     * Scale runs 1 → 0.99 → 1 → 1.01, so the image never drifts more than 1% from full size. The
     * listener is added in startPulseAnimation, and onDestroy cancels the animator.
     */
    private val pulseAnimator = ValueAnimator.ofFloat(1f, 0.99f, 1f, 1.01f)

    // Endless gentle pulse of the letter image around a fixed pivot
    private fun startPulseAnimation() {
        // With INFINITE and REVERSE, each 2000 ms pass plays forward and then backward, with no
        // end.
        pulseAnimator.repeatCount = ValueAnimator.INFINITE
        pulseAnimator.repeatMode = ValueAnimator.REVERSE
        pulseAnimator.duration = 2000
        pulseAnimator.addUpdateListener {
            val offsetValue = it.animatedValue as Float
            // The pivot is set again on each frame because shakeView also writes imgLetter's pivot
            // while it runs.
            binding.imgLetter.pivotY = LayoutUtil.dp2px(160f)
            binding.imgLetter.pivotX = LayoutUtil.dp2px(110f)
            binding.imgLetter.scaleX = offsetValue
            binding.imgLetter.scaleY = offsetValue
        }
        pulseAnimator.start()
    }

    /**
     * Values 0, -0.05, 0, 0.15 play forward and then once back, about 1000 ms in all. At 0.15,
     * scaleY is 1.15 and scaleX is 0.7. At -0.05, scaleY is 0.95 and scaleX is 1.1. The pivot is
     * always set on imgLetter, whatever target is; the only caller passes imgLetter.
     */
    private fun shakeView(target: View) {
        val animator = ValueAnimator.ofFloat(0f, -0.05f, 0f, 0.15f)
        animator.repeatCount = 1
        animator.repeatMode = ValueAnimator.REVERSE
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 500
        animator.addUpdateListener {
            binding.imgLetter.pivotX = letterPivotX
            binding.imgLetter.pivotY = letterPivotY
            val offsetValue = it.animatedValue as Float
            target.scaleY = 1 + offsetValue
            target.scaleX = 1 - offsetValue * 2
        }
        animator.start()
    }

    /**
     * A null summary or code gives an empty query value.
     */
    private fun referralLink(referralsSummary: ReferralInfo?) = "https://referral-host.example/invite?referral_code=${referralCodeOf(referralsSummary)}"
    /**
     * Returns the empty string when info or its referralCode is null.
     */
    private fun referralCodeOf(info: ReferralInfo?) = info?.referralCode ?: ""

    /**
     * Alpha goes 1 → 0 → 1. Duration shrinks by the delay, so every animator ends 500 ms after
     * start: a delay of 150 gives 350 ms. A delay above 500 would give a negative duration, which
     * ValueAnimator rejects.
     */
    private fun createFadeAnimator(delay: Int) = ValueAnimator.ofFloat(1f, 0f, 1f).apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 500L - delay
        startDelay = delay.toLong()
    }

    private fun init() {
        binding.txtEarnParkingCredit.typeface = ResourcesCompat.getFont(this, R.font.gotham_rounded_medium_subset)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.buttonShareLink.setOnClickListener { presenter.onShareLinkClick() }
        binding.txtDirectToCoupon.setOnClickListener { startActivity(Intent(this, CouponActivity::class.java)) }
        binding.textShortCode.setOnClickListener { presenter.onCopyClick() }
        binding.textButtonCopy.setOnClickListener { presenter.onCopyClick() }
        // Invoked before any summary is shown, so the code fields stay empty until the presenter
        // answers.
        presenter.loadReferralInfo()

        // Remember the original pivot once laid out, so the shake can restore it
        binding.imgLetter.post {
            letterPivotX = binding.imgLetter.pivotX
            letterPivotY = binding.imgLetter.pivotY
            // The pulse starts only after the pivot has been captured.
            startPulseAnimation()
        }

        // Each tap creates fresh shake and star animators without cancelling earlier ones, so
        // rapid taps overlap.
        binding.imgLetter.setOnClickListener { imageView ->
            shakeView(imageView)
            playStarAnimations()
        }
        binding.txtMore.setOnClickListener {
            overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_bottom_to_bottom)
            WebBrowserActivity.launch(this, "https://referral-host.example/mobileapp/policies/referral-code")
        }
        // Reads the presenter's campaign once here. A null campaign hides the card and shows
        // txtMore.
        updateSpecialActivity()
    }

    /**
     * The groups start at 0, 150 and 300 ms and all finish together at 500 ms.
     */
    private fun playStarAnimations() {
        val fadeStars = setOf(binding.imgStar1, binding.imgStar4, binding.imgStar7, binding.imgStar11)
        val minorFade = setOf(binding.imgStar2, binding.imgStar5, binding.imgStar8)
        val greaterFade = setOf(binding.imgStar3, binding.imgStar6, binding.imgStar9)
        AnimatorSet().apply {
            playTogether(
                createFadeAnimator(0).apply { addUpdateListener { fadeStars.forEach { image -> image.alpha = it.animatedValue as Float } } },
                createFadeAnimator(150).apply { addUpdateListener { minorFade.forEach { image -> image.alpha = it.animatedValue as Float } } },
                createFadeAnimator(300).apply { addUpdateListener { greaterFade.forEach { image -> image.alpha = it.animatedValue as Float } } }
            )
            start()
        }
    }

    override fun showReferralsSummary(referralsSummary: ReferralInfo) {
        this.referralsSummary = referralsSummary
        // "$%d" is a literal dollar sign followed by an integer, so 50 shows as "$50". %d needs
        // couponByInviteFriend to be an integer type.
        binding.txtEarnParkingCredit.text = String.format("$%d", referralsSummary.couponByInviteFriend)
        // The count is appended right after the string resource, with no separator added here.
        binding.txtTotalInvitedFriend.text = getString(R.string.invite_friends_text_total_friends) + referralsSummary.totalSuccessInvitedFriend
        binding.textShortCode.text = referralCodeOf(referralsSummary)
    }

    override fun copyShareContent() {
        // Matches the content shown in showShareDialog.
        val shareContent = getString(R.string.PromotionSerialNo_Share_Content) + referralCodeOf(referralsSummary)
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text label", shareContent))
        showToast(R.string.PromotionSerialNo_ChooseShare_Success_CopySuccess)
    }

    @SuppressLint("SimpleDateFormat")
    fun updateSpecialActivity() {
        presenter.referralRewardCampaign?.let {
            // Campaign start and end are given in seconds
            if (it.startAt.toLong() < System.currentTimeMillis() / 1000 && it.endAt.toLong() > System.currentTimeMillis() / 1000) {
                binding.cdSpecialActivityDetail.visibility = View.VISIBLE
                binding.txtMore.visibility = View.GONE
                // Seconds are multiplied by 1000 because format takes milliseconds. Dates use the
                // device's default time zone and read as "start~end".
                val specialActivityStartAt = SimpleDateFormat("yyyy/MM/dd").format(it.startAt.toLong() * 1000) + "~" + SimpleDateFormat("yyyy/MM/dd").format(it.endAt.toLong() * 1000)
                val specialActivityMsgReward = "${it.rewardCredits}元停車金"
                val specialActivityMsg = getString(R.string.invite_friends_special_activity_msg, specialActivityStartAt, specialActivityMsgReward)
                val spannable = SpannableString(specialActivityMsg)
                // Colours the first specialActivityStartAt.length characters. This matches the
                // date range only when the formatted string resource begins with it.
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#0086ff")), 0, specialActivityStartAt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // indexOf finds the first occurrence of the reward text. The text must appear in
                // the message, since -1 would give setSpan a negative start.
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#eb6262")), specialActivityMsg.indexOf(specialActivityMsgReward), specialActivityMsg.indexOf(specialActivityMsgReward) + specialActivityMsgReward.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD), specialActivityMsg.indexOf(specialActivityMsgReward), specialActivityMsg.indexOf(specialActivityMsgReward) + specialActivityMsgReward.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvSpecialActivityMsg.text = spannable
                val linkDetail = it.eventDetailUrl
                // Without a URL, the "more" label is hidden and the card gets no click handler.
                if (linkDetail.isNullOrEmpty()) {
                    binding.txtSpecialActivityMore.visibility = View.GONE
                } else {
                    binding.cdSpecialActivityDetail.setOnClickListener {
                        overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_bottom_to_bottom)
                        WebBrowserActivity.launch(this, linkDetail)
                    }
                }
                // Skips the fallback below, which would hide the card again.
                return
            }
        }
        // Reached when there is no campaign or the current time is outside its window.
        binding.cdSpecialActivityDetail.visibility = View.GONE
        binding.txtMore.visibility = View.VISIBLE
    }

    override fun createPresenter(): InviteFriendPresenter = InviteFriendPresenter(this)

    override fun onDestroy() {
        // The pulse repeats without end, so it is stopped here; otherwise it would keep updating
        // the binding's views after destruction.
        pulseAnimator.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because every handler and animator uses it.
        binding = ActivityInviteFriendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun showShareDialog() {
        val title = getString(R.string.invite_friends_share_dialog_title)
        val description = getString(R.string.invite_friends_share_dialog_description)
        val content = "${getString(R.string.PromotionSerialNo_Share_Content)}${referralCodeOf(referralsSummary)}"
        ReferralCodeDialog(this, title, description, content).setOnFacebookShare {
            // Facebook shares the referral URL carrying the code as a query parameter. AUTOMATIC
            // lets the SDK choose how the dialog is shown.
            val linkContent = ShareLinkContent.Builder().setContentUrl(Uri.parse(referralLink(referralsSummary))).build()
            ShareDialog(this).show(linkContent, ShareDialog.Mode.AUTOMATIC)
        }.showDialog(supportFragmentManager)
    }
}

/*
 * Shows the screen that follows a successful friend invitation, with buttons to go to the main
 * screen, close, or read the referral policy. onCreate inflates the view binding, then init wires
 * the three click listeners and calls updateReferralCampaign. That method reads the presenter's
 * referral reward campaign and shows either a campaign card or the policy link, never both.
 */
package com.elrifen.page.invite

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.elrifen.BaseActivity
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.model.AppConfig
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityFriendInvitedSuccessBinding
import com.elrifen.util.IntentUtil
import java.text.SimpleDateFormat

class InviteFriendSuccessActivity() : BaseActivity<BasePresenter<BaseView>>() {

    private lateinit var binding: ActivityFriendInvitedSuccessBinding

    /**
     * Applies the slide animations, then opens the campaign's eventDetailUrl in
     * WebBrowserActivity. It is set as the card's click handler only when that URL is non-empty.
     */
    private fun openEventDetail(activity: InviteFriendSuccessActivity, referralRewardCampaign: AppConfig.ReferralReward, v: View) {
        activity.overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_bottom_to_bottom)
        WebBrowserActivity.launch(activity, referralRewardCampaign.eventDetailUrl)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before init, because init and updateReferralCampaign read
        // the lateinit binding.
        binding = ActivityFriendInvitedSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun goToMainActivity(activity: InviteFriendSuccessActivity, view: View) {
        IntentUtil.directToMainActivity(activity, 3)
    }

    /**
     * 關閉分享成功後的頁面
     */
    private fun closeScreen(activity: InviteFriendSuccessActivity, view: View) {
        activity.finish()
    }

    private fun openReferralPolicy(activity: InviteFriendSuccessActivity, v: View) {
        activity.overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_bottom_to_bottom)
        WebBrowserActivity.launch(activity, "https://app.example/mobileapp/policies/referral-code")
    }

    private fun init() {
        binding.buttonNext.setOnClickListener { goToMainActivity(this, it) }
        binding.close.setOnClickListener { closeScreen(this, it) }
        binding.txtMore.setOnClickListener { openReferralPolicy(this, it) }
        updateReferralCampaign()
    }

    fun updateReferralCampaign() {
        val referralRewardCampaign = presenter.referralRewardCampaign
        // The campaign card is shown only while the campaign is running (times are in seconds)
        if (referralRewardCampaign == null || referralRewardCampaign.startAt.toLong() >= System.currentTimeMillis() / 1000 || referralRewardCampaign.endAt.toLong() <= System.currentTimeMillis() / 1000) {
            // Both bounds are exclusive. With startAt 1000 and endAt 2000, the card shows only
            // while the current second is 1001 to 1999.
            binding.cdSpecialActivityDetail.visibility = View.GONE
            binding.txtMore.visibility = View.VISIBLE
        } else {
            binding.cdSpecialActivityDetail.visibility = View.VISIBLE
            binding.txtMore.visibility = View.GONE
            // startAt and endAt are in seconds, so they are multiplied by 1000 for
            // SimpleDateFormat, which uses the device's default time zone. Both ends are rendered
            // as yyyy/MM/dd and joined with ~.
            val dateRange: String = SimpleDateFormat("yyyy/MM/dd").format(referralRewardCampaign.startAt.toLong() * 1000) + "~" + SimpleDateFormat("yyyy/MM/dd").format(referralRewardCampaign.endAt.toLong() * 1000)
            // The reward text is rewardCredits followed by a fixed suffix, so 50 credits gives a
            // string that starts with 50.
            val money: String = "${referralRewardCampaign.rewardCredits}元停車金"
            val str: String = getString(R.string.invite_friends_special_activity_msg, dateRange, money)
            val activityMsg = SpannableString(str)
            // The blue span covers indices 0 to dateRange.length. It colours the right text only
            // if the string resource begins with the date-range argument.
            activityMsg.setSpan(
                ForegroundColorSpan(Color.parseColor("#0086ff")), 0, dateRange.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The red colour and the bold span below both cover the first occurrence of money in
            // the formatted message, so the string resource must contain the money argument.
            activityMsg.setSpan(
                ForegroundColorSpan(Color.parseColor("#eb6262")),
                str.indexOf(money),
                str.indexOf(money) + money.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            activityMsg.setSpan(
                StyleSpan(Typeface.BOLD),
                str.indexOf(money),
                str.indexOf(money) + money.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvSpecialActivityMsg.text = activityMsg
            // With no detail URL, the card gets no click handler and its more label is hidden.
            // Otherwise, tapping anywhere on the card opens the detail page.
            if (referralRewardCampaign.eventDetailUrl.isNullOrEmpty()) {
                binding.txtSpecialActivityMore.visibility = View.GONE
                return
            } else {
                binding.txtSpecialActivityMore.visibility = View.VISIBLE
                binding.cdSpecialActivityDetail.setOnClickListener {
                    openEventDetail(this, referralRewardCampaign, it)
                }
            }
        }
    }

}

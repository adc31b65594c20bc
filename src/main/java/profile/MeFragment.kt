/*
 * Shows the account tab: a member card, a coupon balance, an unread-notification badge, an advert
 * slot and a row of shortcuts to other screens. BoardPresenter is created with this fragment as
 * its BoardView, and the overridden show methods write what it reports into the view binding.
 * onResume asks the presenter for account and user data when logged in, or fills the guest layout
 * itself otherwise. Most shortcuts check presenter.isLoggedIn and open a login dialog instead of
 * the target screen for guests. The binding exists only between onCreateView and onDestroyView, so
 * view updates outside that window fail.
 */
package profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieDrawable
import com.elrifen.BaseFragment
import com.elrifen.model.UserProfile
import com.elrifen.model.board.Board
import com.elrifen.page.coupon.CouponActivity
import com.elrifen.page.coupon_record.CouponRecordActivity
import com.elrifen.page.invite.InviteFriendActivity
import com.elrifen.page.monthly_rent.MonthlyRentActivity
import com.elrifen.page.my_favorites.FavoriteCategoryActivity
import com.elrifen.page.notify_information.NotifyInformationActivity
import com.elrifen.page.setting.SettingActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentMeBinding
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.util.IntentUtil
import com.elrifen.util.LayoutUtil
import com.elrifen.util.listenClick
import com.bumptech.glide.Glide
import app.api.params.LoginDialog
import app.api.params.LoginRequestEvent
import org.greenrobot.eventbus.EventBus

class MeFragment : BaseFragment<BoardPresenter>(),
    BoardView {
    /**
     * Returns a plain instance with no arguments bundle, so nothing is read back from arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance(): MeFragment = MeFragment()
    }

    /**
     * Set in onCreateView and nulled in onDestroyView so the fragment holds no views after they
     * are destroyed; binding throws a NullPointerException if read while this is null.
     */
    private var _binding: FragmentMeBinding? = null
    private val binding get() = _binding!!

    /**
     * Hands this fragment over as the BoardView, so presenter results come back through the show
     * methods below.
     */
    override fun createPresenter() = BoardPresenter(this)

    /**
     * Writes the balance as plain digits, e.g. 120 becomes "120"; guests get 0 from onResume.
     */
    override fun showCouponBalance(amount: Int) {
        binding.txtBalance.text = amount.toString()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a login or logout made on another screen is picked up when the
        // tab returns; only the guest branch resets the card and balance here.
        if (presenter.isLoggedIn) {
            presenter.fetchAccount()
            presenter.fetchUserInfo()
        } else {
            showCouponBalance(0)
            bindGuestView()
        }
        // The advert check and badge refresh run for guests and members alike.
        presenter.checkMemberCardAD(context)
        updateBadge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The member-card and login-button listeners are not set here because their targets depend
        // on login state.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        with(binding) {
            setting.setOnClickListener { onSettingClick(it) }

            pkcoin.setOnClickListener { onPkcoinClick(it) }
            llNotification.setOnClickListener { onNotificationClick(it) }
            llCupon.setOnClickListener { onCouponClick(it) }
            llCredit.setOnClickListener { onCreditCardClick(it) }
            llFavorites.setOnClickListener { onFavoritesClick(it) }
            llMonthly.setOnClickListener { onMonthlyRentClick(it) }
            llReport.setOnClickListener { onReportClick(it) }
            llReferal.setOnClickListener { onReferralClick(it) }
            llMycupon.setOnClickListener { onMyCouponClick(it) }
        }
    }

    private fun onNotificationClick(view: View) {
        if (presenter.isLoggedIn) {
            NotifyInformationActivity.start(view.context)
        } else {
            showLoginDialog()
        }
    }

    /**
     * For guests the LoginRequestEvent is posted sticky before the dialog opens, so an EventBus
     * subscriber that registers afterwards still receives it; the same event object goes to the
     * dialog.
     */
    private fun onCouponClick(view: View) {
        if (presenter.isLoggedIn) {
            startActivity(Intent(context, CouponActivity::class.java))
        } else {
            val event = LoginRequestEvent()
            EventBus.getDefault().postSticky(event)
            showLoginDialog(event)
        }
    }

    /**
     * When the host is not a MainActivity, getMainActivity returns null and a logged-in tap does
     * nothing.
     */
    private fun onCreditCardClick(view: View) {
        if (presenter.isLoggedIn) {
            getMainActivity()?.onClickCreditCard()
        } else {
            showLoginDialog(LoginDialog())
        }
    }

    private fun onFavoritesClick(view: View) {
        if (presenter.isLoggedIn) {
            startActivity(Intent(context(), FavoriteCategoryActivity::class.java))
        } else {
            showLoginDialog()
        }
    }

    private fun onMonthlyRentClick(view: View) {
        if (presenter.isLoggedIn) {
            startActivity(Intent(context, MonthlyRentActivity::class.java))
        } else {
            showLoginDialog()
        }
    }

    /**
     * Opens the address picker with no login check, so guests can use it too.
     */
    private fun onReportClick(view: View) {
        presenter.openAddressPicker()
    }

    private fun onReferralClick(view: View) {
        if (presenter.isLoggedIn) {
            startActivity(Intent(context, InviteFriendActivity::class.java))
        } else {
            showLoginDialog()
        }
    }

    private fun onMyCouponClick(view: View) {
        if (presenter.isLoggedIn) {
            startActivity(Intent(context, CouponRecordActivity::class.java))
        } else {
            showLoginDialog()
        }
    }

    /**
     * Settings is reachable without logging in.
     */
    private fun onSettingClick(view: View) {
        startActivity(Intent(context, SettingActivity::class.java))
    }

    /**
     * Behaves like the coupon shortcut: CouponActivity for members, a sticky login request plus
     * dialog for guests.
     */
    private fun onPkcoinClick(view: View) {
        if (presenter.isLoggedIn) {
            startActivity(Intent(context, CouponActivity::class.java))
        } else {
            val event = LoginRequestEvent()
            EventBus.getDefault().postSticky(event)
            showLoginDialog(event)
        }
    }

    private fun updateBadge() {
        // The flag is stored as a string, so only the exact value "true" shows the badge; any
        // other value hides it.
        val isUnred = PreferenceRepository().newNotification == "true"
        if (isUnred) {
            binding.badge.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // when it toggles.
            binding.badge.visibility = View.INVISIBLE
        }
    }

    /**
     * Puts every part of the member card back into its guest state, since the same views may still
     * hold a member's data after a logout; both the card and the login button lead to login.
     */
    private fun bindGuestView() {
        with(binding) {
            btnLogin.setOnClickListener { onLoginClick(it) }
            btnLogin.text = ""
            llMemberCard.background = context?.let { ContextCompat.getDrawable(it, R.mipmap.member_card) }
            txtMemberText.text = "\u514d\u8cbb\u8a3b\u518a\uff0e\u4eab\u53d7\u512a\u8cea\u670d\u52d9\uff01"
            llMemberCard.setOnClickListener { onMemberCardClick(it) }
            contractIcon.setImageResource(R.mipmap.invalid_name)
            basicDesc.visibility = View.INVISIBLE
        }
    }

    private fun onLoginClick(view: View) {
        IntentUtil.directToLogin(view.context)
    }

    private fun onMemberCardClick(view: View) {
        IntentUtil.directToLogin(view.context)
    }

    /**
     * Member-card and login-button targets once logged in; both open the same service-plans page
     * in the in-app browser and do nothing while the fragment has no context.
     */
    private fun onMemberCardPlansClick(view: View) {
        context?.let {
            WebBrowserActivity.launch(it, "https://app.example/mobileapp/service_plans")
        }
    }

    private fun onLoginPlansClick(view: View) {
        context?.let {
            WebBrowserActivity.launch(it, "https://app.example/mobileapp/service_plans")
        }
    }

    private fun getMainActivity(): MainActivity? {
        if (activity != null && activity is MainActivity) {
            return activity as MainActivity
        }
        return null
    }
    /**
     * setOnClickListener keeps only the latest listener, so these replace the guest ones from
     * bindGuestView and taps open the plans page instead of login.
     */
    override fun showUserLevel(memberLevelPo: UserProfile.MemberLevel?, rentalContractPo: UserProfile.RentalContract?) {
        with(binding) {
            llMemberCard.setOnClickListener { onMemberCardPlansClick(it) }
            btnLogin.setOnClickListener { onLoginPlansClick(it) }

            if (memberLevelPo != null) {
                // hide_name is nullable: null or false shows the name, and only true blanks it.
                if (memberLevelPo.hide_name != true) {
                    txtMemberText.text = memberLevelPo.name
                } else {
                    txtMemberText.text = ""
                }

                Glide.with(imgMemberCard)
                    .load(memberLevelPo.image_url)
                    .clone()
                    .into(imgMemberCard)
                // Cleared here and overwritten below when a rental contract exists, so the button
                // ends up showing the contract name or nothing.
                btnLogin.text = ""

                // Only the "Basic" level shows basicDesc; "Elite" and every other uid hide it.
                when(memberLevelPo.uid) {
                    "Basic" -> basicDesc.isVisible = true
                    "Elite" -> basicDesc.isVisible = false
                    else -> basicDesc.isVisible = false
                }
            } else {
                // With no member level the card falls back to the basic-membership background and
                // shows basicDesc, as for a Basic member.
                llMemberCard.background = context?.let {
                    ContextCompat.getDrawable(it, R.mipmap.membership_basic)
                }

                txtMemberText.text = "\u5165\u9580\u6703\u54e1"
                basicDesc.isVisible = true
            }

            // The contract icon is sized to 15 by 22 dp converted to pixels, e.g. 30 by 44 at a
            // density of 2; with no contract a general placeholder icon is shown instead.
            rentalContractPo?.let {
                btnLogin.text = it.name
                Glide.with(contractIcon)
                    .load(it.iconUrl)
                    .override(
                        LayoutUtil.dp2px(15f).toInt(),
                        LayoutUtil.dp2px(22f).toInt())
                    .into(contractIcon)
            } ?: run {
                contractIcon.setImageResource(R.mipmap.invalid_name_general)
            }
        }
    }

    override fun showNoAd() {
        binding.imgCardAD.isVisible = false
    }

    /**
     * Returns before touching the binding when isActive() is false. Both bullhorn views are hidden
     * first, then exactly one is shown: the Lottie view looping forever when
     * afterEffectAnimationJsonUrl is set, otherwise the image view loaded from the medium image.
     */
    override fun showAd(baseAD: Board) {
        if (!isActive()) return
        binding.imgCardAD.isVisible = true
        binding.imageBullhorn.isVisible = false
        binding.lottieBullhorn.isVisible = false

        baseAD.afterEffectAnimationJsonUrl?.let {
            binding.lottieBullhorn.isVisible = true
            binding.imageBullhorn.isVisible = false

            binding.lottieBullhorn.setAnimationFromUrl(baseAD.afterEffectAnimationJsonUrl)
            binding.lottieBullhorn.repeatCount = LottieDrawable.INFINITE
            binding.lottieBullhorn.playAnimation()

            // Each tap first reports the click to the presenter, then runs the advert's action
            // with this fragment's activity and context.
            binding.lottieBullhorn.listenClick {
                presenter.onAdClicked(baseAD, context)
                LottieAdAction(baseAD, baseActivity, context()).run()
            }
        } ?: run {
            binding.imageBullhorn.isVisible = true
            binding.lottieBullhorn.isVisible = false

            Glide.with(binding.imageBullhorn)
                .load(baseAD.images?.medium)
                .into(binding.imageBullhorn)

            binding.imageBullhorn.listenClick {
                presenter.onAdClicked(baseAD, context)
                ImageAdAction(baseAD, baseActivity, context()).run()
            }
        }
    }

}

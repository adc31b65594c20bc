/*
 * Shows one payment method as a pager page. The card arrives serialized in the fragment arguments,
 * onCreate restores it, and onViewCreated chooses by card id what to add to the scroll container.
 * Ordinary cards get a PaymentContentInfoView set up from the card's flags and gateway type, whose
 * switches and buttons call ManageCreditCardPresenter or start another activity and finish the
 * host. The binding exists only between onCreateView and onDestroyView, so every binding!! access
 * must run in that window.
 */
package app.payment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.parkinglot.view.PaymentContentInfoView
import com.elrifen.BaseFragment
import com.elrifen.model.CreditCard
import com.elrifen.page.enter_wallet_plus_money.EnterWalletPlusMoneyActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentManageCreditCardBinding
import linepay.LinePayActivity

class ManageCreditCardFragment : BaseFragment<ManageCreditCardPresenter>() {

  private lateinit var creditCard: CreditCard
  private var binding: FragmentManageCreditCardBinding? = null

  companion object Factory {

    /**
     * The card is stored under the key credit_Card, which onCreate reads back and casts to a
     * non-null CreditCard, so callers must pass a real card even though the parameter allows null.
     */
    fun newInstance(creditCard: CreditCard?): ManageCreditCardFragment {
      val args = Bundle()
      args.putSerializable("credit_Card", creditCard)
      val manageCreditCardFragment = ManageCreditCardFragment()
      manageCreditCardFragment.arguments = args
      return manageCreditCardFragment
    }
  }

  override fun createPresenter(): ManageCreditCardPresenter {
    return ManageCreditCardPresenter(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    creditCard = requireArguments().getSerializable("credit_Card") as CreditCard
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentManageCreditCardBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding lets the destroyed view tree be released; nothing may reach binding!!
    // after this point.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The placeholder id adds nothing and leaves the container empty, the formosa id adds a static
    // info cell, and every other id builds the full content view.
    when (creditCard.id) {
      "empty_credit_card" -> {
        // placeholder card: nothing to show
      }
      "formosa_credit_card" -> {
        addFormosaContent()
      }
      else -> {
        buildCardView()
      }
    }
  }

  private fun addFormosaContent() {
    val formosaView = View.inflate(context(), R.layout.cell_formosa_payment_content_info, null)
    val scrollContainer = binding!!.scrollContainer
    scrollContainer.addView(formosaView)
    val moreBtn = formosaView.findViewById<Button>(R.id.more)
    // The More button opens a web page and then finishes the host activity.
    moreBtn.setOnClickListener { v -> openHelpPage(v) }
  }

  private fun openHelpPage(v: View) {
    WebBrowserActivity.launch(
      context(),
      "https://app.example/mobileapp/partner_cards"
    )
    requireActivity().finish()
  }

  private fun buildCardView() {
    val contentInfoView = PaymentContentInfoView(context())
    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    contentInfoView.layoutParams = layoutParams
    // Credit-type cards hide both wallet sections first, but the gateway checks below run
    // afterwards and can change visibility again, so a credit-type PLUSPAY card ends with reward
    // points hidden.
    if (creditCard.isTypeCredit) {
      contentInfoView.setPlusPayVisible(false)
      contentInfoView.setLinePayVisible(false)
      // When both flags are true, the expired text wins over the expiring-soon text.
      if (creditCard.isExpiredSoon || creditCard.isExpired) {
        contentInfoView.setCreditCardNoticeVisible(true)
        val creditNotice = if (creditCard.isExpired) {
          getString(R.string.payment_credit_is_expired)
        } else {
          getString(R.string.payment_credit_will_expired_soon)
        }
        contentInfoView.setCreditNotice(creditNotice)
      } else {
        contentInfoView.setCreditCardNoticeVisible(false)
      }
      if (creditCard.isRewardPointsConfigurable){
        contentInfoView.setRewardPointVisible(true)
        val rewardPointContentString = creditCard.rewardPointsCheckboxLabel
        contentInfoView.setContent(rewardPointContentString)
        // The stored state is set before the listener is attached, so restoring it sends no enable
        // or disable request.
        contentInfoView.getRewardSwitch()!!.isChecked = creditCard.isRewardPointsEnabled
        contentInfoView.getRewardSwitch()!!
          .setOnCheckedChangeListener { _, enabled ->
            if (enabled){
              presenter.onRewardSwitchedOn()
              presenter.enableRewardPoints(creditCard.id)
            } else {
              presenter.onRewardSwitchedOff()
              presenter.disableRewardPoints(creditCard.id)
            }
          }
      } else {
        contentInfoView.setRewardPointVisible(false)
      }
    }

    if ("PLUSPAY" == creditCard.paymentGatewayType) {
      contentInfoView.setRewardPointVisible(false)
      contentInfoView.setLinePayVisible(false)
      contentInfoView.setPlusPayVisible(true)
      contentInfoView.getPlusPayNext()!!.setOnSubmitListener {
        startActivity(Intent(context(), EnterWalletPlusMoneyActivity::class.java))
        requireActivity().finish()
      }
      contentInfoView.setContent(getString(R.string.payment_plus_pay_content))

      // A parsed value above zero, such as 30, is formatted into the first notice; 0 or a negative
      // value selects the second notice, which takes no argument; a non-numeric string makes
      // parseInt throw NumberFormatException.
      if (Integer.parseInt(creditCard.expireDate) > 0) {
        val plusPayNotice = getString(R.string.payment_plus_pay_notice1, creditCard.expireDate)
        contentInfoView.setPlusPayNotice(plusPayNotice)
      } else {
        val linePayNotice = getString(R.string.payment_plus_pay_notice2)
        contentInfoView.setPlusPayNotice(linePayNotice)
      }

    }
    if ("LINE_PAY" == creditCard.paymentGatewayType) {
      contentInfoView.setPlusPayVisible(false)
      contentInfoView.setRewardPointVisible(false)
      contentInfoView.setLinePayVisible(true)
      // The presenter is notified before the activity starts, then the host finishes, so going
      // back from the next screen skips this page.
      contentInfoView.getLinePayNext()!!.setOnSubmitListener {
        presenter.onLinePayStarted()
        startActivity(Intent(context(), LinePayActivity::class.java))
        requireActivity().finish()
      }
      contentInfoView.setContent(getString(R.string.payment_line_pay_content))

      if (Integer.parseInt(creditCard.expireDate) > 0) {
        val plusPayNotice = getString(R.string.payment_line_pay_notice1, creditCard.expireDate)
        contentInfoView.setLinePayNotice(plusPayNotice)
      } else {
        val linePayNotice = getString(R.string.payment_line_pay_notice2)
        contentInfoView.setLinePayNotice(linePayNotice)
      }
    }

    // Added after every section is set up; a card that matches none of the branches is still added
    // with the view's default content.
    binding!!.scrollContainer.addView(contentInfoView)
  }
}

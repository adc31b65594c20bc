/*
 * Shows and edits a receipt setting: the user picks two-way, three-way or donation, and each
 * choice reveals its own section of fields. The ReceiptInfo passed in through newInstance fills
 * the controls once in init, before any listener exists, so restoring that state reports nothing
 * to the host. After that, radio groups, focus listeners and text watchers send every change
 * straight to the host through five callback interfaces it must implement; the fragment never
 * writes the edited values back into receiptInfo. The binding lives from onCreateView to
 * onDestroyView, and the callbacks live from onAttach to onDetach.
 */
package app.receipt

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import app.ui2.makeClickable
import app.ui2.setSpannableText
import com.elrifen.BaseFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.model.ReceiptInfo
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityReceiptSettingBinding
import com.elrifen.util.IntentUtil

class ReceiptSettingFragment : BaseFragment<BasePresenter<BaseView>>() {

    /**
     * Non-null only between onCreateView and onDestroyView; read it through requireBinding.
     */
    private var binding: ActivityReceiptSettingBinding? = null
    /**
     * Set in onCreate from the arguments and read by init; if the fragment was built without
     * arguments it stays unset and init throws.
     */
    private lateinit var receiptInfo: ReceiptInfo

    /**
     * All five callback fields point at the same host context cast to different interfaces; each
     * is null before onAttach and after onDetach, and the safe calls below skip them then.
     */
    private var receiptListener: ReceiptTitleListener? = null
    private var carrierListener: ReceiptPhoneListener? = null
    private var donateListener: ReceiptFieldListener? = null

    private var threeWayTitleListener: ReceiptRemarkListener? = null
    private var uniNumListener: ReceiptCodeListener? = null

    /**
     * Throws IllegalStateException when no view exists, so init and every listener body must only
     * run while the view is alive.
     */
    private val requireBinding get() = checkNotNull(binding)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each cast throws ClassCastException if the host does not implement that interface, so
        // the host must implement all five.
        receiptListener = context as ReceiptTitleListener
        carrierListener = context as ReceiptPhoneListener
        donateListener = context as ReceiptFieldListener
        threeWayTitleListener = context as ReceiptRemarkListener
        uniNumListener = context as ReceiptCodeListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in newInstance.
            receiptInfo = it.getSerializable("user_receipt_info") as ReceiptInfo
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ActivityReceiptSettingBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        receiptListener = null
        carrierListener = null
        donateListener = null
        threeWayTitleListener = null
        uniNumListener = null
    }

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter(this)

    override fun onStop() {
        // The presenter is stopped before the fragment's own onStop runs.
        presenter.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs before any listener below is registered, so the checks and texts it restores
        // do not call back into the host.
        init()

        // Two-way receipt carrier type: member, mobile barcode or citizen certificate card
        requireBinding.rgReceiptTwoWayType.setOnCheckedChangeListener { _, checkedId ->
            val title = view.findViewById<RadioButton>(requireBinding.rgReceiptTwoWayType.checkedRadioButtonId)
            when (title) {
                requireBinding.rbTwoWayMember -> {
                    receiptListener?.onTitleChanged("two")
                    carrierListener?.onPhoneChanged("")
                }
                requireBinding.rbTwoWayMobile -> {
                    receiptListener?.onTitleChanged("two_mobile")
                    carrierListener?.onPhoneChanged(requireBinding.twoWayMobileContent.text.toString())
                }
                requireBinding.rbTwoWayCard -> {
                    receiptListener?.onTitleChanged("two_moica")
                    carrierListener?.onPhoneChanged(requireBinding.twoWayCardContent.text.toString())
                }
            }
            // Keeps only the two-way section visible, whichever option fired.
            requireBinding.rbReceiptTwoWaySession.visibility = View.VISIBLE
            requireBinding.rbReceiptThreeWaySession.visibility = View.GONE
            requireBinding.rbReceiptDonateSession.visibility = View.GONE
        }

        requireBinding.rgReceiptDonateType.setOnCheckedChangeListener { _, checkedId ->
            this.onDonateOptionChecked(view, checkedId)
        }

        // Switching the receipt type reports the new title and shows exactly one section; the
        // two-way and donation branches also reset their sub-choice to its first option.
        requireBinding.rgReceiptType.setOnCheckedChangeListener { group, checkedId ->
            when (view.findViewById<RadioButton>(checkedId)) {
                requireBinding.rbReceiptTwoWay -> {
                    // Checking member also fires the two-way group listener if the choice changes,
                    // which reports the same title and empty carrier again.
                    requireBinding.rbTwoWayMember.isChecked = true
                    receiptListener?.onTitleChanged("two")
                    carrierListener?.onPhoneChanged("")
                    requireBinding.rbReceiptTwoWaySession.visibility = View.VISIBLE
                    requireBinding.rbReceiptThreeWaySession.visibility = View.GONE
                    requireBinding.rbReceiptDonateSession.visibility = View.GONE
                }
                requireBinding.rbReceiptThreeWay -> {
                    receiptListener?.onTitleChanged("three")
                    // Three-way reports the current title and number fields at once, since their
                    // watchers only fire on later edits.
                    threeWayTitleListener?.onRemarkChanged(requireBinding.threeWayTitleContent.text.toString())
                    uniNumListener?.onCodeChanged(requireBinding.threeWayUniNumContent.text.toString())
                    requireBinding.rbReceiptTwoWaySession.visibility = View.GONE
                    requireBinding.rbReceiptThreeWaySession.visibility = View.VISIBLE
                    requireBinding.rbReceiptDonateSession.visibility = View.GONE
                }
                requireBinding.rbReceiptDonate -> {
                    receiptListener?.onTitleChanged("donate")
                    // Donation always resets to the 5299 button and reports that code; the
                    // donation group listener may report it a second time.
                    requireBinding.rbDonate5299.isChecked = true
                    donateListener?.onFieldChanged("5299")
                    requireBinding.rbReceiptTwoWaySession.visibility = View.GONE
                    requireBinding.rbReceiptThreeWaySession.visibility = View.GONE
                    requireBinding.rbReceiptDonateSession.visibility = View.VISIBLE
                }
            }
        }

        // Every edit is reported, including clearing the field.
        requireBinding.threeWayTitleContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                threeWayTitleListener?.onRemarkChanged(requireBinding.threeWayTitleContent.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        requireBinding.threeWayUniNumContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                uniNumListener?.onCodeChanged(requireBinding.threeWayUniNumContent.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // Runs on both gaining and losing focus because hasFocus is not checked; either way Other
        // becomes selected, which reports the field's current text through onDonateOptionChecked.
        requireBinding.rbDonateContent.setOnFocusChangeListener { _, hasFocus ->
            if (!requireBinding.rbDonateOther.isChecked) {
                requireBinding.rbDonateOther.isChecked = true
            }
        }

        requireBinding.rbDonateContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An emptied field reports nothing, so the host keeps the last non-empty code it
                // received.
                if (requireBinding.rbDonateContent.text.isNotEmpty()) {
                    donateListener?.onFieldChanged(requireBinding.rbDonateContent.text.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        requireBinding.twoWayMobileContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !requireBinding.rbTwoWayMobile.isChecked) {
                requireBinding.rbTwoWayMobile.isChecked = true
            }
        }

        requireBinding.twoWayMobileContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only non-empty text is reported, and the watcher does not check which option is
                // selected.
                if (requireBinding.twoWayMobileContent.text.isNotEmpty()) {
                    carrierListener?.onPhoneChanged(requireBinding.twoWayMobileContent.text.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        requireBinding.twoWayCardContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !requireBinding.rbTwoWayCard.isChecked) {
                requireBinding.rbTwoWayCard.isChecked = true
            }
        }

        requireBinding.twoWayCardContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // As with the mobile field, clearing the text sends nothing.
                if (requireBinding.twoWayCardContent.text.isNotEmpty()) {
                    carrierListener?.onPhoneChanged(requireBinding.twoWayCardContent.text.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    private fun init() {
        // Turns part of the heading into a link that opens the support email.
        requireBinding.settingTitle.setSpannableText(buildSettingTitle())

        // Two-way is the default section; each branch below then sets all three visibilities
        // explicitly.
        requireBinding.rbReceiptTwoWaySession.visibility = View.VISIBLE
        requireBinding.rbReceiptThreeWaySession.visibility = View.GONE
        requireBinding.rbReceiptDonateSession.visibility = View.GONE
        // Maps the stored type string to controls. For example, "two_mobile" with a carrier number
        // checks two-way and mobile and fills the mobile field; any value not listed falls back to
        // two-way member.
        when (receiptInfo.receiptType) {
            "donate" -> {
                requireBinding.rbReceiptTwoWaySession.visibility = View.GONE
                requireBinding.rbReceiptThreeWaySession.visibility = View.GONE
                requireBinding.rbReceiptDonateSession.visibility = View.VISIBLE
                requireBinding.rbReceiptDonate.isChecked = true
            }
            "two" -> {
                requireBinding.rbReceiptTwoWaySession.visibility = View.VISIBLE
                requireBinding.rbReceiptThreeWaySession.visibility = View.GONE
                requireBinding.rbReceiptDonateSession.visibility = View.GONE
                requireBinding.rbReceiptTwoWay.isChecked = true
                requireBinding.rbTwoWayMember.isChecked = true
            }
            "three" -> {
                requireBinding.rbReceiptTwoWaySession.visibility = View.GONE
                requireBinding.rbReceiptThreeWaySession.visibility = View.VISIBLE
                requireBinding.rbReceiptDonateSession.visibility = View.GONE
                requireBinding.rbReceiptThreeWay.isChecked = true
                // Copies the stored number and title into their fields; nothing is reported
                // because no watcher is attached yet.
                requireBinding.threeWayUniNumContent.setText(receiptInfo.receiptUniformSerialNumber)
                requireBinding.threeWayTitleContent.setText(receiptInfo.receiptTitle)
            }
            "two_mobile" -> {
                requireBinding.rbReceiptTwoWaySession.visibility = View.VISIBLE
                requireBinding.rbReceiptThreeWaySession.visibility = View.GONE
                requireBinding.rbReceiptDonateSession.visibility = View.GONE
                requireBinding.rbReceiptTwoWay.isChecked = true
                requireBinding.rbTwoWayMobile.isChecked = true
                // The carrier field is filled only when a number is stored.
                receiptInfo.receiptCarrierNumber?.let {
                    requireBinding.twoWayMobileContent.setText(receiptInfo.receiptCarrierNumber)
                }
            }
            "two_moica" -> {
                requireBinding.rbReceiptTwoWaySession.visibility = View.VISIBLE
                requireBinding.rbReceiptThreeWaySession.visibility = View.GONE
                requireBinding.rbReceiptDonateSession.visibility = View.GONE
                requireBinding.rbReceiptTwoWay.isChecked = true
                requireBinding.rbTwoWayCard.isChecked = true
                receiptInfo.receiptCarrierNumber?.let {
                    requireBinding.twoWayCardContent.setText(receiptInfo.receiptCarrierNumber)
                }
            }
            else -> {
                requireBinding.rbReceiptTwoWaySession.visibility = View.VISIBLE
                requireBinding.rbReceiptThreeWaySession.visibility = View.GONE
                requireBinding.rbReceiptDonateSession.visibility = View.GONE
                requireBinding.rbReceiptTwoWay.isChecked = true
                requireBinding.rbTwoWayMember.isChecked = true
            }
        }

        // Preset love codes have their own buttons; any other code goes to the free-text field
        when (receiptInfo.receiptLoveCode) {
            "5299" -> {
                // This block runs whatever the receipt type, so a stored code preselects its
                // donation button even while the donation section starts hidden.
                requireBinding.rbDonate5299.isChecked = true
            }
            "8957282" -> {
                requireBinding.rbDonate8957282.isChecked = true
            }
            "885521" -> {
                requireBinding.rbDonate885521.isChecked = true
            }
            else -> {
                requireBinding.rbDonateOther.isChecked = true
                requireBinding.rbDonateContent.setText(receiptInfo.receiptLoveCode)
            }
        }
    }

    /**
     * Translates the checked donation button into a code for the host. Each preset button sends
     * its fixed code, Other sends the free-text field as it is now (possibly empty), and a null id
     * or an id matching none of the four buttons sends an empty string.
     */
    private fun onDonateOptionChecked(view: View, checkedId: Int?) {
        if (checkedId == null) {
            donateListener?.onFieldChanged("")
        } else {
            when(view.findViewById<RadioButton>(checkedId)){
                requireBinding.rbDonate5299 -> {
                    donateListener?.onFieldChanged("5299")
                }
                requireBinding.rbDonate8957282 -> {
                    donateListener?.onFieldChanged("8957282")
                }
                requireBinding.rbDonate885521 -> {
                    donateListener?.onFieldChanged("885521")
                }
                requireBinding.rbDonateOther -> {
                    // Unlike the field's watcher, this path reports the text even when it is
                    // empty.
                    donateListener?.onFieldChanged(requireBinding.rbDonateContent.text.toString())
                }
                else -> {
                    donateListener?.onFieldChanged("")
                }
            }
        }
    }

    private fun buildSettingTitle(): SpannableString {
        // The same color is used for the normal and pressed states, so the link looks unchanged
        // when tapped; it is also drawn without underline.
        val color = ContextCompat.getColor(requireContext(), R.color.pk_blue2)
        return SpannableString(getString(R.string.receipt_tab_setting_title)).also {
            it.makeClickable(
                clickableString = getString(R.string.receipt_tab_setting_title_link_wording),
                clickCallback = { sendSupportEmail() },
                normalColor = color,
                pressedColor = color,
                underline = false
            )
        }
    }

    private fun sendSupportEmail() {
        val appName = getString(R.string.CFBundleDisplayName)
        val emailSubject = getString(R.string.AboutUs_Email_Subject)
        // For example, app name A and subject B give "[A]B".
        val subject = "[$appName]$emailSubject"
        IntentUtil.sendCustomerService(requireContext(), subject)
    }

    companion object {
        /**
         * Stores the receipt under the key that onCreate reads; create the fragment this way, or
         * receiptInfo is never set.
         */
        fun newInstance(receiptInfo: ReceiptInfo): ReceiptSettingFragment = ReceiptSettingFragment()
            .apply { arguments = Bundle().also { it.putSerializable("user_receipt_info", receiptInfo) } }
    }
}

/*
 * Edits receipt settings across two pager tabs, one for settings and one for the mailing address.
 * init asks the presenter to load the stored record, and the presenter replies with showReceipt,
 * selectReceiptType or showEmptyView. The tab pages report edits through the listener callbacks,
 * and each callback writes one field of the shared receipt object. Save runs submitReceipt, which
 * checks the address pair and the fields the chosen type needs, then sends a ReceiptRequest
 * through presenter.setReceiptInfo. Results come back as showSuccessToast or showMessage.
 */
package com.elrifen.page.receipt

import android.os.Bundle
import android.view.View
import com.elrifen.BaseActivity
import com.elrifen.model.ReceiptInfo
import com.elrifen.network.param.ReceiptRequest
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityReceiptBinding
import app.dialogs.MaterialDialog
import app.dialogs.ReportFailureToastDialog
import app.dialogs.ReportSuccessToastDialog
import app.receipt.ReceiptAddressListener
import app.receipt.ReceiptCodeListener
import app.receipt.ReceiptFieldListener
import app.receipt.ReceiptPagerAdapter
import app.receipt.ReceiptPhoneListener
import app.receipt.ReceiptPresenter
import app.receipt.ReceiptRemarkListener
import app.receipt.ReceiptSettingView
import app.receipt.ReceiptTitleListener
import app.validation.LoveCodeValidator
import app.validation.MobileCodeValidator
import app.validation.MoicaCodeValidator
import app.validation.UniformNumberValidator

/**
 *  第一格為setting，第二格為Address
 */
class ReceiptActivity : BaseActivity<ReceiptPresenter>(), ReceiptSettingView,
    ReceiptAddressListener, ReceiptTitleListener, ReceiptPhoneListener, ReceiptFieldListener, ReceiptRemarkListener,
    ReceiptCodeListener {
    private lateinit var binding: ActivityReceiptBinding
    /**
     * Working record: callbacks write single fields into it, showReceipt swaps in the loaded
     * record, and submitReceipt and buildReceiptRequest read it.
     */
    private var receipt = ReceiptInfo()

    // 統一編號驗證
    private var uniNumFormat = UniformNumberValidator()

    // 愛心碼驗證
    private var loveCodeFormat = LoveCodeValidator()

    // 自然人憑證載具驗證
    private var moicaCarryNumFormat = MoicaCodeValidator()

    // 手機/電子發票專用驗證
    private var mobileCarryNumFormat = MobileCodeValidator()

    /**
     * Fills the phone from the locally kept value only when the record has none, whether null or
     * empty, so an existing number is left unchanged.
     */
    private fun fillDefaultTel() {
        if (receipt.receiptTel.isNullOrEmpty()) {
            receipt.receiptTel = presenter.getLocalReceiptInfo()
        }
    }

    private fun submitReceipt() {
        // The address and recipient name must be both filled or both empty, and != is true only
        // when exactly one of them is empty. For example, address "Main St" with name "" gives
        // false != true, so the user is asked for the name.
        if (receipt.receiptAddress.isEmpty() != receipt.receiptRecipientName.isEmpty()) {
            if (receipt.receiptAddress.isEmpty()) {
                showValidationError("請輸入地址")
            } else {
                showValidationError("請輸入收件人姓名")
            }
            return
        }
        // With no mailing address the phone is cleared, so a phone number is only sent together
        // with an address.
        if (receipt.receiptAddress.isEmpty()) {
            receipt.receiptTel = ""
        }
        // Each type checks only its own fields and stops at the first failure. Any type outside
        // these four skips validation and is sent as it is.
        when (receipt.receiptType) {
            "donate" -> {
                if (!loveCodeFormat.validate(receipt.receiptLoveCode)) {
                    showToast(getString(loveCodeFormat.errorResId))
                    return
                }
            }
            "three" -> {
                if (receipt.receiptTitle.isEmpty()) {
                    showToast(R.string.please_fill_the_invoice_header)
                    return
                }
                if (!uniNumFormat.validate(receipt.receiptUniformSerialNumber)) {
                    showToast(getString(uniNumFormat.errorResId))
                    return
                }
            }
            "two_mobile", "two_moica" -> {
                // Both carrier types share this branch, and the type then picks the validator for
                // the same carrierNumber field.
                if (receipt.receiptType == "two_mobile") {
                    if (!mobileCarryNumFormat.validate(receipt.receiptCarrierNumber)) {
                        showToast(getString(mobileCarryNumFormat.errorResId))
                        return
                    }
                }
                if (receipt.receiptType == "two_moica") {
                    if (!moicaCarryNumFormat.validate(receipt.receiptCarrierNumber)) {
                        showToast(getString(moicaCarryNumFormat.errorResId))
                        return
                    }
                }
            }
        }
        presenter.setReceiptInfo(buildReceiptRequest())
    }

    /**
     * The order matches pager positions: index 1 is the address page that showValidationError
     * switches to.
     */
    private fun getTabTitles(): Array<String> {
        return arrayOf(
            context().getString(R.string.receipt_tab_setting),
            context().getString(R.string.receipt_tab_address)
        )
    }

    private fun buildReceiptRequest(): ReceiptRequest {
        // The request shape follows the type. Donate sends the love code with 0 as the last
        // argument, three sends the title and uniform number, and every other type sends the
        // carrier number.
        return when (receipt.receiptType) {
            "donate" -> ReceiptRequest(
                receipt.receiptType,
                receipt.receiptRecipientName,
                receipt.receiptAddress,
                receipt.receiptTel,
                receipt.receiptLoveCode,
                0
            )
            "three" -> ReceiptRequest(
                receipt.receiptType,
                receipt.receiptRecipientName,
                receipt.receiptAddress,
                receipt.receiptTel,
                receipt.receiptTitle,
                receipt.receiptUniformSerialNumber
            )
            else -> ReceiptRequest(
                receipt.receiptType,
                receipt.receiptRecipientName,
                receipt.receiptAddress,
                receipt.receiptTel,
                receipt.receiptCarrierNumber
            )
        }
    }

    private fun closeScreen() {
        finish()
    }

    private fun init() {
        // set navigation click
        binding.toolbar.setNavigationOnClickListener { closeScreen() }
        // set save receipt action
        binding.toolbarSave.setOnClickListener {
            submitReceipt()
        }
        // load setting
        presenter.getReceiptInfo()
    }

    private fun showValidationError(message: String) {
        // Shows no dialog when the activity is already closing, since its window is going away.
        if (isFinishing) {
            return
        }
        val builder = MaterialDialog.Builder(this)
        builder.setMessage(message)
        builder.setCenterText(getString(R.string.understood))
        // Acknowledging the dialog moves the pager to the address page, where the missing field is
        // entered.
        builder.setCenterAction { binding.viewPager.setCurrentItem(1) }
        builder.show()
    }

    override fun createPresenter(): ReceiptPresenter = ReceiptPresenter(this)

    override fun onAddressEdited(address: String, name: String) {
        receipt.receiptAddress = address
        // Each address edit overwrites the phone with the locally stored value, whatever the
        // record held before.
        receipt.receiptTel = presenter.getLocalReceiptInfo()
        receipt.receiptRecipientName = name
    }

    override fun onFieldChanged(loveCode: String) {
        receipt.receiptLoveCode = loveCode
    }

    override fun onCodeChanged(uniNum: String) {
        receipt.receiptUniformSerialNumber = uniNum
    }

    override fun showReceipt(receipt: ReceiptInfo) {
        this.receipt = receipt
        // Runs after the record is replaced so the default phone lands in the new object. The save
        // button is made visible once a record has arrived.
        fillDefaultTel()
        binding.toolbarSave.visibility = View.VISIBLE
    }

    override fun onTitleChanged(type: String) {
        // The value becomes receiptType, which selects the validation branch in submitReceipt and
        // the request form in buildReceiptRequest.
        receipt.receiptType = type
    }

    override fun onRemarkChanged(title: String) {
        receipt.receiptTitle = title
    }

    override fun showMessage(message: String) {
        ReportFailureToastDialog(message).showDialog(supportFragmentManager)
    }

    override fun onPhoneChanged(carrierNum: String) {
        // The carrier number is checked by the mobile or the moica validator, depending on the
        // type.
        receipt.receiptCarrierNumber = carrierNum
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun selectReceiptType(selectedPosition: Int) {
        val pagerTitles = getTabTitles()
        // The pages are built from the object that receipt refers to at this moment.
        binding.viewPager?.adapter = ReceiptPagerAdapter(supportFragmentManager, pagerTitles, receipt)
        binding.tabLayout?.setupWithViewPager(binding.viewPager)
        binding.layoutEmpty?.visibility = View.GONE
        binding.layoutAllSession?.visibility = View.VISIBLE
        binding.viewPager?.currentItem = 0
    }

    override fun showEmptyView() {
        // The reverse of selectReceiptType: the empty layout replaces the tabbed content.
        binding.layoutEmpty.visibility = View.VISIBLE
        binding.layoutAllSession.visibility = View.GONE
    }

    override fun showSuccessToast(message: String) {
        ReportSuccessToastDialog(message).showDialog(supportFragmentManager)
    }
}

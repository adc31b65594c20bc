/*
 * Shows and edits a receipt's recipient details. The ReceiptInfo given to newInstance is read back
 * from the arguments in onCreate and copied into the phone, name and address fields in
 * onViewCreated. Each later edit to the name or address is reported to the hosting context through
 * ReceiptAddressListener. The binding exists only from onCreateView to onDestroyView, and the
 * listener only from onAttach to onDetach.
 */
package app.receipt

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrifen.BaseFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.model.ReceiptInfo
import com.elrifen.parkinglot.databinding.ActivityReceiptAddressBinding

class ReceiptAddressFragment : BaseFragment<BasePresenter<BaseView>>() {

    private var listener: ReceiptAddressListener? = null
    private var binding: ActivityReceiptAddressBinding? = null
    /**
     * Throws NullPointerException outside the onCreateView to onDestroyView window, because
     * binding is null there.
     */
    private val requireBinding get() = binding!!
    private lateinit var receiptInfo: ReceiptInfo

    companion object {
        /**
         * The receipt is stored as a Serializable under "user_receipt_info", the key onCreate
         * reads back.
         */
        fun newInstance(receipt: ReceiptInfo): ReceiptAddressFragment {
            val args = Bundle().apply {
                putSerializable("user_receipt_info", receipt)
            }
            return ReceiptAddressFragment().apply {
                arguments = args
            }
        }
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement ReceiptAddressListener, or this cast throws
        // ClassCastException on attach.
        listener = context as ReceiptAddressListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, receiptInfo stays uninitialized and the first read in onViewCreated
        // throws UninitializedPropertyAccessException.
        arguments?.let {
            receiptInfo = it.getSerializable("user_receipt_info") as ReceiptInfo
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityReceiptAddressBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editReceiptPhone = requireBinding.receiptPhone
        // The phone is only displayed; it gets no watcher, so changes to it are not reported.
        editReceiptPhone.text = receiptInfo.receiptTel

        val editReceiptName = requireBinding.receiptName
        editReceiptName.setText(receiptInfo.receiptRecipientName)

        val editReceiptAddress = requireBinding.receiptAddress
        editReceiptAddress.setText(receiptInfo.receiptAddress)

        // Both watchers send the full current address and name, in that order, so the host gets
        // both values even when only one field changed.
        editReceiptName?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                listener?.onAddressEdited(requireBinding.receiptAddress.text.toString(), requireBinding.receiptName.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        editReceiptAddress?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                listener?.onAddressEdited(requireBinding.receiptAddress.text.toString(), requireBinding.receiptName.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }
}

/*
 * Shows an order confirmation for the first product in the array, with its price, delivery fee,
 * coupon discount and the total to pay. Constructing it shows it at once through showDialog, so
 * setOnConfirm is called afterwards; the callback is read only when confirm is clicked.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogShoppingCheckBinding
import com.elrifen.util.ExtensionUtil
import app.shop.model.ShopProduct
import app.shop.model.ShoppingOrder
import com.elrifen.util.ExtensionUtil.toNumberFormat

class ShoppingCheckDialog(
    manager: FragmentManager,
    private val goodsArr: Array<ShopProduct>,
    private val discount: ShoppingOrder.ShoppingCouponCode?
) : BaseDialogFragment<BasePresenter<BaseView>>() {

    init {
        showDialog(manager)
    }

    override fun getLayoutResource(): Int = R.layout.dialog_shopping_check
    private var binding: DialogShoppingCheckBinding? = null
    private val b get() = binding!!

    private var onConfirm: () -> Unit = {}
    fun setOnConfirm(onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
    }

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogShoppingCheckBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only goodsArr[0] is used; an empty array throws here when the view is created.
        b.tvSubTitle.text = goodsArr[0].name
        b.tvNumber.text = goodsArr[0].count.toString()
        b.tvAmount.text = (goodsArr[0].count * goodsArr[0].sellingAmount).toString()
        b.tvFare.text = goodsArr[0].supplier.delivery.amount.toString()
        // Without a coupon the discount counts as 0, shown as "-0", and the total below uses the
        // same fallback.
        b.tvPromotionAmount.text = "-" + (discount?.discountAmount ?: 0).toString()
        // Total is price times count plus delivery minus discount: count 2, sellingAmount 150,
        // delivery 60 and a 30 discount give 330, while tvAmount shows 300 and tvPromotionAmount
        // "-30".
        b.tvRealPayAmount.text = getString(R.string.amount_nt, (goodsArr[0].sellingAmount * goodsArr[0].count + goodsArr[0].supplier.delivery.amount - (discount?.discountAmount ?: 0)).toNumberFormat())
        b.tvCancel.setOnClickListener { dismiss() }
        b.tvConfirm.setOnClickListener {
            // The callback runs while the dialog is still showing; dismissal follows.
            onConfirm()
            dismiss()
        }
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_bg_corner_white)
    }
}

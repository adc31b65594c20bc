/*
 * Interface a screen implements to show payment records and toggle loading.
 */
package mivitix

import com.elrifen.BaseView
import com.elrifen.model.PaymentRecord

interface ContractRecordView :BaseView{
    fun showOrders(dataList: List<PaymentRecord>)
    fun setLoading(boolean: Boolean)
}

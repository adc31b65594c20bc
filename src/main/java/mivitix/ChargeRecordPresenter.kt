package mivitix

import com.elrifen.BasePresenter

class ChargeRecordPresenter(view: ContractRecordView) : BasePresenter<ContractRecordView>(view) {

    fun fetchChargeRecords2() {
        view.showLoading()
        networkService.getApi().getChargeRecords(true)
            .p0(re.a_2.b())
            .Y(yd.a_2.a())
            .X { it.data }
            .H {
                view.hideLoading()
            }
            .m0(
                { if (it.isNotEmpty()) view.showOrders(it) else view.setLoading(true) },
                { errorHandling(it) },
            )
            .also { addDisposable(it) }

    }
}

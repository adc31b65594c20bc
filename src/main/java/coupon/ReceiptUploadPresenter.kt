package coupon

import bg.y_2
import com.elrifen.BasePresenter

class ReceiptUploadPresenter(view: ReceiptView): BasePresenter<ReceiptView>(view) {

    fun prefillEmail() {
        view.showEmail(repository.email)
    }

    fun uploadReceipt(
        id: Int,
        latitude: Double,
        longitude: Double,
        consumption: Int,
        file: y_2.c_2
    ) {
        // Paired with hideLoading below, which runs on success and on error.
        view.showLoading()
        addDisposable(
            networkService.couponService()
                .uploadReceipt(id, latitude, longitude, consumption, file)
                .X { response -> response.data }
                .p0(re.a_2.b())
                .Y(yd.a_2.a())
                .H { view.hideLoading() }
                .m0(
                    { response ->
                        if (response.result == "ok") {
                            view.showSuccess()
                        } else {
                            view.showFailure()
                        }
                    },
                    { view.showFailure() })
        )
    }
}

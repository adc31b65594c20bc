package mvp

import yb.c_2

/**
 * One failed payment, with each property tagged by its c_2 label.
 */
data class PayFailLog(
    @c_2("訂單編號") val slipNumber: String,
    @c_2("錯誤代碼") val errorCode: String,
    @c_2("錯誤訊息}") val errorMessage: String
)

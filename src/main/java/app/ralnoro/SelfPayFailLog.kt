package app.ralnoro

import yb.c_2

/**
 * Record of a failed self payment: slip number, error code and message.
 */
data class SelfPayFailLog(

    @c_2("訂單編號")
    val slipNumber: String,

    @c_2("錯誤代碼")
    val errorCode: String,

    @c_2("錯誤訊息}")
    val errorMessage: String
)

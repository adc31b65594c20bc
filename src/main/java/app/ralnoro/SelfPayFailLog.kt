/*
 * Gson record of a failed self-payment, with order number, code and message; errorMessage accepts
 * either key spelling.
 */
package app.ralnoro

import com.google.gson.annotations.SerializedName

data class SelfPayFailLog(

    @SerializedName("訂單編號")
    val slipNumber: String,

    @SerializedName("錯誤代碼")
    val errorCode: String,

    @SerializedName(value = "錯誤訊息}", alternate = ["錯誤訊息"])
    val errorMessage: String
)

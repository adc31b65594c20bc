package mvp

import com.google.gson.annotations.SerializedName

/**
 * One failed payment, with each property tagged by its SerializedName label.
 */
data class PayFailLog(
    @SerializedName("訂單編號") val slipNumber: String,
    @SerializedName("錯誤代碼") val errorCode: String,
    @SerializedName(value = "錯誤訊息}", alternate = ["錯誤訊息"]) val errorMessage: String
)

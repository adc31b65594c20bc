/*
 * Maps order states to error code strings and turns a code string into a user-facing message, so
 * the output of getErrorCodeString can be passed to getErrorMessage. The private constants are
 * exposed only through read-only getters, and every lookup uses exact string equality. The sealed
 * class shows no subclasses, so all use goes through its companion.
 */
package com.elrifen.model

sealed class PaymentErrorCode {
    companion object {

        private const val EXPIRED = "EXPIRED"
        private const val ALREADY_PAID = "ALREADY-PAID"
        private const val PAY_ORDER_FAIL = "REQUEST-PAYMENT-FAIL"
        private const val VENDOR_API_CONNECTION_ERROR = "VENDOR-API-CONNECTION-ERROR"
        private const val UNKNOWN = "UNKNOW"
        private const val NO_BILL_FOUND = "NO-BILL-FOUND"
        private const val SHORT_TERM_PRE_SLIP_PAID_TIMES_EXCEED = "SHORT-TERM-PER-SLIP-PAID-TIMES-EXCEED"
        private const val OTHER_ERROR = "OTHER-ERROR"

        val alreadyPaid: String
            get() = ALREADY_PAID

        val expired: String
            get() = EXPIRED

        val noBillFound: String
            get() = NO_BILL_FOUND

        val otherError: String
            get() = OTHER_ERROR

        val payOrderFail: String
            get() = PAY_ORDER_FAIL

        val shortTermPreSlipPaidTimesExceed: String
            get() = SHORT_TERM_PRE_SLIP_PAID_TIMES_EXCEED

        val unknown: String
            get() = UNKNOWN

        val vendorAPiConnectionError: String
            get() = VENDOR_API_CONNECTION_ERROR

        /**
         * Any OrderState not named in the branches gets otherError, which has no message of its
         * own in getErrorMessage and so ends up as an empty string there.
         */
        fun getErrorCodeString(code: OrderState): String {
            return when (code) {
                OrderState.Cancelled -> expired
                OrderState.Pending -> alreadyPaid
                OrderState.Paid -> payOrderFail
                OrderState.Unknown -> vendorAPiConnectionError
                OrderState.Expired -> unknown
                OrderState.Refunded -> shortTermPreSlipPaidTimesExceed
                OrderState.Failed -> noBillFound
                else -> otherError
            }
        }

        /**
         * Checks run in a fixed order, and matching is exact, so a code that differs in case or
         * spacing falls through to the empty result. Example: noBillFound fails the first three
         * checks, enters the inner branch and returns the not-found text, while otherError or any
         * unlisted string returns an empty string.
         */
        fun getErrorMessage(payFailLog: String): String {
            val isExpired = payFailLog == expired
            var s = "本次費用請您於 20 日內至全國 7-11、全家、OK、萊爾富超商門市多媒體機進行繳費，造成您的不便，敬請見諒。"
            if (isExpired) {
                s = "此訂單已超過繳款期限，請您於 20 日內至全國 7-11、全家、OK、萊爾富超商門市多媒體機進行繳費。"
            } else if (payFailLog == alreadyPaid) {
                s = "此訂單已在其他地方完成繳費，您無需再次繳款。"
            } else if (payFailLog == payOrderFail) {
                s = "付款失敗，信用卡資訊錯誤，請至付款設定中，刪除卡號再重新建立卡片"
            } else if (payFailLog != vendorAPiConnectionError && payFailLog != unknown) {
                // connection errors and unknown codes keep the default message
                s = if (payFailLog == shortTermPreSlipPaidTimesExceed) {
                    "短時間內該單的付款次數過於頻繁，相同訂單請勿在短時間內重複繳費，請稍後再試。"
                } else if (payFailLog == noBillFound) {
                    "查無此單，此訂單可能已在其他地方完成繳費或不存在，您無需再次繳款。"
                } else {
                    ""
                }
            }
            return s
        }

        /**
         * Returns the code unchanged, so the title shown is the raw code string.
         */
        fun getErrorTitle(payFailLog: String): String {
            return payFailLog
        }
    }
}

package app.api.params

/** Container for a redeem code and a referral code */
class RedeemReferralCodes(
    val redeemCode: String,
    val referralCode: String
)

package app.api.params

/** A simple string wrapper */
internal class ReferralParam(
    val referralCode: String
)

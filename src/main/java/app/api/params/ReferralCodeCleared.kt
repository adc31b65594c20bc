package app.api.params

/** Posted when a stored referral code has been used and cleared */
class ReferralCodeCleared

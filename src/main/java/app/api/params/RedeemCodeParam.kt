/*
 * Wraps a single redeem code string as one request parameter.
 */
package app.api.params

class RedeemCodeParam(
    val redeemCode: String
)

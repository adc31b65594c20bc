package app.api.params

/** Posted before login when the coupon page was asked for */
class LoginRequestEvent

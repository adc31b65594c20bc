package app.api.params

/** Posted before login when the card list was asked for */
class LoginDialog

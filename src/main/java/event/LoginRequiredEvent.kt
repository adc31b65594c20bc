package event

import login.LoginSources

/** Handed to the login dialog with the place the login was asked from */
class LoginRequiredEvent(
    val source: LoginSources
)

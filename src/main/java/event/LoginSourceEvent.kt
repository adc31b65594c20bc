package event

import login.LoginSources

/** Posted before login with the place the login was asked from */
class LoginSourceEvent(
    val source: LoginSources
)

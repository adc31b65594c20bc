package app.api.params

/** Posted once a login has finished */
class LoginCompleted

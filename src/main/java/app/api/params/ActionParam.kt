/*
 * Pairs a LoginSources action with a URL; the one-argument constructor leaves url as an empty
 * string.
 */
package app.api.params

import login.LoginSources

/** An action with an optional URL */
internal class ActionParam {
    val action: LoginSources
    val url: String

    constructor(action: LoginSources) {
        this.action = action
        this.url = ""
    }

    constructor(action: LoginSources, url: String) {
        this.action = action
        this.url = url
    }
}

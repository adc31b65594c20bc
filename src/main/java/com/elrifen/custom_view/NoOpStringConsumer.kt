/*
 * A shared (String) -> Unit function that ignores every string passed in.
 */
package com.elrifen.custom_view

internal object NoOpStringConsumer : (String) -> Unit {

    override fun invoke(str: String) {}
}

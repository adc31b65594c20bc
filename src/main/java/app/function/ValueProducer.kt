package app.function

import kotlin.Function

/**
 * A function that takes no arguments, and produces results.
 *
 * @param R Type of the result.
 */
fun interface ValueProducer<R> : Function<R> {

    /**
     * The single abstract method, so a lambda can implement this.
     */
    fun produce(): R

}

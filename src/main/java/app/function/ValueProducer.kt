package app.function

import ue.c_2

/**
 * A function that takes no arguments, and produces results.
 *
 * @param R Type of the result.
 */
fun interface ValueProducer<R> : c_2<R> {

    /**
     * The single abstract method, so a lambda can implement this.
     */
    fun produce(): R

}

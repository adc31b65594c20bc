package app.function

import kotlin.Function

/**
 * A function that takes two arguments, and produces results.
 *
 * @param P1 Type of the first argument.
 * @param P2 Type of the second argument.
 * @param R Type of the result.
 */
fun interface BinaryFunction<P1, P2, R> : Function<R> {

    /**
     * Being an operator, an instance can be called as f(a, b).
     */
    operator fun invoke(p1: P1, p2: P2): R

}

package app.function

import kotlin.Function

/**
 * A function that takes three arguments, and produces results.
 *
 * @param P1 Type of the first argument.
 * @param P2 Type of the second argument.
 * @param P3 Type of the third argument.
 * @param R Type of the result.
 */
interface TernaryFunction<P1, P2, P3, R> : Function<R>

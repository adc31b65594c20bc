package app.function

import kotlin.Function

/**
 * A function that takes four arguments, and produces results.
 *
 * @param P1 Type of the first argument.
 * @param P2 Type of the second argument.
 * @param P3 Type of the third argument.
 * @param P4 Type of the fourth argument.
 * @param R Type of the result.
 */
fun interface QuaternaryFunction<P1, P2, P3, P4, R> : Function<R> {

    /**
     * Operator invoke lets an instance be called as f(a, b, c, d).
     */
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R

}

package comparisons

/**
 * A [Comparator] that imposes the natural ordering on values of a given type.
 */
internal object NaturalOrder : Comparator<Comparable<Any>> {
    override public fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    /**
     * Reversing returns the shared ReverseOrder object, so no new comparator is created.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseOrder
    }
}

package comparisons

/**
 * A [Comparator] that imposes the reverse of the natural ordering on values of a given type.
 */
internal object ReverseOrder : Comparator<Comparable<Any>> {
    override public fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        // Arguments are swapped, so larger values sort first; reversing again yields NaturalOrder.
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrder
    }
}

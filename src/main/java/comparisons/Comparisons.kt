package comparisons

/**
 * Compares two nullable [Comparable] values. Null values are considered less than non-null values.
 */
public fun <T: Comparable<*>> compareValues(a: T?, b: T?): Int {
    // Identity also covers both being null, so two nulls compare equal before the null checks run.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Returns a comparator that imposes the natural ordering of elements.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrder as Comparator<T>

/*
 * Callback pairing a two-value match test with a handler for a selected value.
 */
package callbacks

interface ActionListener<R> {
    fun matches(any: Any?, any2: Any?): Boolean
    fun onSelected(any: Any?)
}

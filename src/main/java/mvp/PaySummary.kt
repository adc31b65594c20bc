/*
 * Tracks a batch of payments and calls onChangedListener once the counted results reach total.
 */
package mvp

import java.io.Serializable

class PaySummary constructor(private val total: Int = 1) : Serializable{


    var count: Int = 0
        set(value) {
            field = value
            notifyIfComplete()
        }
    val fialLogs = arrayListOf<PayFailLog>()
    var offset: Int = 0

    private val labels = arrayListOf<String>()

    var onChangedListener: (fail : Int, success : Int)-> Unit = {_,_ -> }

    private fun notifyIfComplete() {
        // Example: with total 5 and offset 2, setting count to 3 gives 5, so the listener gets (2,
        // 3); changing offset alone never runs this check.
        val isComplete: Boolean = (total == count + offset)
        if (isComplete) {
            onChangedListener(offset, count)
        }
    }
    /**
     * Equality and the hash use only total.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaySummary) return false

        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        return total.hashCode()
    }

    override fun toString(): String {
        return "PaySummary(total=$total)"
    }
}

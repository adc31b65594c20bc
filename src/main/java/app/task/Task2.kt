package app.task

abstract class Task2(
    val name: String,
    val persistent: Boolean = true

) {
    var queue: TaskQueue? = null
        private set

    /** Binds this task to [queue]; a task may belong to only one queue. */
    fun assignQueue(queue: TaskQueue) {

        val oldQueue = this.queue
        // Reassigning the same queue does nothing; any other queue throws IllegalStateException.
        if (oldQueue === queue) return
        check(oldQueue == null) { "task is in multiple queues" }
        this.queue = queue
    }

    var nextRun: Long = -1L

    abstract fun execute(): Long

    override fun toString(): String = name
}

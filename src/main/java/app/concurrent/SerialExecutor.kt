/*
 * Queues tasks and passes them to the wrapped executor one after another, in submission order:
 * each wrapped task, even if it throws, schedules the next from its finally block.
 */
package app.concurrent

import java.util.ArrayDeque
import java.util.concurrent.Executor

public class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var current: Runnable? = null
    private val lock = Any()

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(
                Runnable {
                    try {
                        command.run()
                    } finally {
                        scheduleNext()
                    }
                }
            )
            // A chain starts only when nothing is running; otherwise the running task's finally
            // block picks this task up later.
            if (current == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            current = tasks.poll()
            current?.let(executor::execute)
        }
    }
}

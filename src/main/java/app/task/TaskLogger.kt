/*
 * Formats task-queue log lines and nanosecond durations. log delegates to writeLogLine, which
 * writes at FINE level.
 */
package app.task

import java.util.logging.Logger

fun Logger.log(task: Task2, taskQueue: TaskQueue, message: String) = writeLogLine(this, task, taskQueue, message)

fun formatDuration(duration: Long): String {
    val s: String
    when {
        duration <= -999500000L -> {
            s = "${(duration - 500000000) / 1000000000} s "
        }

        duration <= -999500L -> {
            s = "${(duration - 500000) / 1000000} ms"
        }

        duration <= 0L -> {
            s = "${(duration - 500) / 1000} \u00B5s"
        }

        // Adding half a unit rounds; negatives subtract it, because division truncates toward
        // zero. For example, 999499 gives 999 µs, while 999500 falls through to
        // (999500+500000)/1000000 = 1 ms.
        duration < 999500L -> {
            s = "${(duration + 500) / 1000} \u00B5s"
        }

        duration < 999500000L -> {
            s = "${(duration + 500000) / 1000000} ms"
        }

        else -> {
            s = "${(duration + 500000000) / 1000000000} s "
        }
    }
    return String.format("%6s", s)
}

private fun writeLogLine(logger: Logger, task: Task2, taskQueue: TaskQueue, message: String) {
    val completed = String.format("%-22s", message)
    logger.fine("${taskQueue.name} $completed: ${task.name}")
}

package app.api

import java.util.concurrent.locks.ReentrantLock

/**
 * Process-wide holder of the lock that lets only one request refresh the access token at a time.
 */
class Global private constructor() {

    val lock = ReentrantLock()

    companion object {
        private val instance = Global()

        fun getInstance() = instance
    }
}

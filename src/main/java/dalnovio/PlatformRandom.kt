/*
 * Gives RandomBase its Random through a ThreadLocal, created lazily when each thread first reads
 * it.
 */
package dalnovio

import java.util.Random

class PlatformRandom : RandomBase() {

    // One Random instance per thread
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val random: Random
        get() = implStorage.get()
}

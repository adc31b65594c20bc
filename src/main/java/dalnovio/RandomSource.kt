package dalnovio

import platform.PlatformSupport
import java.io.Serializable

/**
 * Abstract source of random numbers.
 */
public abstract class RandomSource {

    public abstract fun nextBits(): Int

    /** Default source that delegates to the platform's random source. */
    public companion object Default : RandomSource(), Serializable {
        /**
         * Resolved once when the companion initializes; every call then reuses this platform
         * source.
         */
        private val defaultRandom: RandomSource = PlatformSupport.instance.defaultRandom()

        override fun nextBits(): Int = defaultRandom.nextBits()
    }
}

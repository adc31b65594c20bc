/*
 * Looks up Throwable's addSuppressed and getSuppressed methods once by reflection and exposes an
 * overridable hook that attaches one throwable to another as suppressed. If no matching method is
 * found, the hook does nothing.
 */
package exceptions

import java.lang.reflect.Method

open class ThrowableSuppressor {
  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    // The exception is recorded on cause; a null method skips the call silently.
    ReflectiveMethods.addSuppressedMethod?.invoke(cause, exception)
  }

  open fun createStrategy(): kf.c_2 = kf.b_2()
}

private object ReflectiveMethods {
  @JvmField
  val addSuppressedMethod: Method?

  @JvmField
  val getSuppressedMethod: Method?

  init {
    val throwableMethods = Throwable::class.java.methods
    var addSuppressedMethod: Method? = null
    for (method in throwableMethods) {
      if (method.name != "addSuppressed") continue
      // single() throws unless the candidate has exactly one parameter, which would fail this
      // object's initialization.
      if (method.parameterTypes.single() != Throwable::class.java) continue

      addSuppressedMethod = method
      break
    }
    this.addSuppressedMethod = addSuppressedMethod
    var getSuppressedMethod: Method? = null
    for (method in throwableMethods) {
      // Matched by name alone; the first match is kept.
      if (method.name != "getSuppressed") continue

      getSuppressedMethod = method
      break
    }
    this.getSuppressedMethod = getSuppressedMethod
  }
}

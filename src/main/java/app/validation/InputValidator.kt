/*
 * Abstract input check: subclasses supply validate, which tells whether a string passes, and
 * errorResId.
 */
package app.validation

abstract class InputValidator {

    abstract val errorResId: Int

    abstract fun validate(input: String): Boolean
}

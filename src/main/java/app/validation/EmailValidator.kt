/*
 * Accepts input only when the whole string matches Android's EMAIL_ADDRESS pattern.
 */
package app.validation

import android.util.Patterns

import com.elrifen.parkinglot.R

class EmailValidator: InputValidator() {

    override val errorResId: Int = R.string.Email_Format_Error

    override fun validate(input: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(input).matches()
}

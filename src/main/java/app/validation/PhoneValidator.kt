/*
 * Accepts any phone input exactly ten characters long; the characters themselves are not checked.
 */
package app.validation

import com.elrifen.parkinglot.R

class PhoneValidator: InputValidator() {

    override val errorResId: Int = R.string.enter_phone_text_length_error

    override fun validate(input: String): Boolean {
        return input.length == 10
    }
}

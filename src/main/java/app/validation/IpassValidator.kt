/*
 * Accepts digit-only input of exactly 11 or exactly 16 characters; 12 to 15 digits fail.
 */
package app.validation

import com.elrifen.parkinglot.R

class IpassValidator : InputValidator() {

    override val errorResId = R.string.add_ipass_text_plate_error

    override fun validate(input: String): Boolean {
        return input.matches(Regex("^[0-9]{11}$")) ||
                input.matches(Regex("^[0-9]{16}$"))
    }
}

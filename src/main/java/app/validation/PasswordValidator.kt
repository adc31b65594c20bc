/*
 * Accepts an eight-digit password unless all of its characters are the same.
 */
package app.validation

import com.elrifen.parkinglot.R

class PasswordValidator: InputValidator() {

    override val errorResId = R.string.set_pwd_warninig

    override fun validate(input: String): Boolean {
        var valid = true

        // All characters identical (e.g. 11111111) -> invalid
        var checkSame = 1
        // checkSame stays 1 only while each character equals the previous one; once it drops to 0
        // it stays 0. For "11111111" it ends at 1, and for "11111112" it ends at 0.
        for (i in 1 until input.length) {
            if (input[i - 1] == input[i] && checkSame != 0) {
                checkSame = 1
            } else {
                checkSame = 0
            }
        }

        // The eight-digit format is checked first; the all-same result matters only for input that
        // passes it, and empty input fails here.
        if (!input.matches(Regex("^[0-9]{8}$"))) {
            valid = false
        } else if (checkSame != 0) {
            valid = false
        }

        return valid
    }
}

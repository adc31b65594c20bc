/*
 * Accepts plates of uppercase letters or digits: two or three characters, a dash, then two to four
 * characters; or four characters, a dash, then two.
 */
package app.validation

import com.elrifen.parkinglot.R

class CarPlateValidator: InputValidator() {

    override val errorResId = R.string.add_car_plate_text_plate_error

    override fun validate(input: String): Boolean {
        // For example, "ABC-1234" passes, but "abc-1234" fails because lowercase letters are
        // excluded.
        return input.matches(Regex("^[0-9A-Z]{2}-[0-9A-Z]{2,4}$")) ||
                input.matches(Regex("^[0-9A-Z]{3}-[0-9A-Z]{2,4}$")) ||
                input.matches(Regex("^[0-9A-Z]{4}-[0-9A-Z]{2}$"))
    }
}

/*
 * Accepts any expiry input exactly five characters long, such as "12/30", without checking digits
 * or the date.
 */
package app.validation

import com.elrifen.parkinglot.R

class ExpiryDateValidator: InputValidator() {

    override val errorResId: Int = R.string.add_payment_card_text_date_error

    override fun validate(input: String): Boolean {
        return input.length == 5
    }
}

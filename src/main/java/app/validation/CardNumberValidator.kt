/*
 * Accepts a card number of at least 15 characters once spaces are removed, so "1234 5678 9012 345"
 * passes.
 */
package app.validation

import com.elrifen.parkinglot.R

class CardNumberValidator: InputValidator() {

    override val errorResId: Int = R.string.add_payment_card_text_card_error

    override fun validate(input: String): Boolean {
        return input.replace(" ", "").length >= 15
    }
}

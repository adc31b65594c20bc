/*
 * Accepts any CVC of three or more characters; the content is not checked, so "abc" passes.
 */
package app.validation

import com.elrifen.parkinglot.R

class CvcValidator: InputValidator() {

    override val errorResId: Int = R.string.add_payment_card_text_cvc_error

    override fun validate(input: String): Boolean {
        return input.length >= 3
    }
}

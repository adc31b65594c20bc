/*
 * Counts characters of any kind, with no upper bound and no digit check.
 */
package app.validation

import com.elrifen.parkinglot.R

class UniformNumberValidator: InputValidator() {

    override val errorResId: Int = R.string.receipt_warning_uni_num

    /** 長度至少8碼。 */
    override fun validate(input: String): Boolean {
        return input.length >= 8
    }
}

/*
 * Accepts two uppercase letters followed by fourteen digits, e.g. "AB12345678901234"; lowercase
 * letters or any other length fail.
 */
package app.validation

import com.elrifen.parkinglot.R

class MoicaCodeValidator: InputValidator() {

    override val errorResId: Int = R.string.receipt_warning_moicacode_num

    /** 1. 共16碼，為兩碼大寫英文+14碼數字。  */
    /** 2. 前兩碼須為大寫英文，後14碼為數字0~9。 */
    /** 3. 英文大寫與數字皆允許出現重複字號。 */
    override fun validate(input: String): Boolean {
        return (input.matches(Regex("^[A-Z]{2}[0-9]{14}$")))
    }
}

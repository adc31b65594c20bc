/*
 * Checks a mobile barcode as a leading slash plus seven allowed characters.
 */
package app.validation

import com.elrifen.parkinglot.R

class MobileCodeValidator: InputValidator() {

    override val errorResId: Int = R.string.receipt_warning_mobilecode_num

    /** 1. 共7碼，可為英文大寫、數字0~9及特殊符號(+、-、.、/)，共8碼。  */
    /** 2. 前1碼須為特殊符號“/”。 */
    /** 3. 英文大寫、數字及特殊符號 皆允許出現重複字號。  */
    override fun validate(input: String): Boolean {
        // The slash is allowed only in first place, so "/AB+-.12" passes but "/AB/1234" fails.
        return (input.matches(Regex("^[/][A-Z0-9+\\-.]{7}$")))
    }
}

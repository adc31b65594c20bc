/*
 * Allows x or X in any position, so "x12" passes, while "12" and "12345678" fail on length.
 */
package app.validation

import com.elrifen.parkinglot.R

class LoveCodeValidator: InputValidator() {

    override val errorResId: Int = R.string.receipt_warning_lovecode_num

    /** 使用數字0~9，共3~7碼。 */
    override fun validate(input: String): Boolean {
        /** 有支援字母X,x **/
        return input.matches(Regex("^[xX0-9]{3,7}$"))
    }
}

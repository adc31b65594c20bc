package app.validation

import com.elrifen.parkinglot.R

/**
 * Accepts any six-character OTP; only the length is checked, not the characters.
 */
class OtpValidator: InputValidator() {

    override val errorResId: Int = R.string.LoginSignUp_OTP_Error_OTPLengthError

    override fun validate(input: String) : Boolean = input.length == 6
}

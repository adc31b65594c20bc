package app.register

import com.elrifen.BaseView

interface EnterPhoneView : BaseView {
    val phoneNumber: String
    val email: String
    /**
     * 0 is passed on a valid submit, 1 when the phone reaches 10 characters.
     */
    fun clearFieldError(field: Int)
    /**
     * Field 0 is email, 1 is phone.
     */
    fun showFieldError(field: Int, message: String?)
    fun setSubmitEnabled(enabled: Boolean)
    fun showMessage(message: String?)
    fun finish()
    fun clearPhoneField()
}

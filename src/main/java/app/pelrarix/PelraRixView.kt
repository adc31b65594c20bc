/*
 * Screen contract that PelraRixPresenter calls to read the entered password and to show errors,
 * validity and save success.
 */
package app.pelrarix

import android.widget.EditText
import com.elrifen.BaseView

interface PelraRixView : BaseView {
    
    fun getPassword(): String
    
    fun showPasswordError(editText: EditText)
    
    fun hideError()
    
    fun showErrorResource(errorResId: Int)
    
    fun showErrorMessage(errorMessage: String)
    
    fun showPasswordValid()
    
    fun onPasswordSaved()
}

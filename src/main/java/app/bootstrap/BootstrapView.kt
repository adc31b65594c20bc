/*
 * Screen contract for the bootstrap presenter: photo URI and load outcomes.
 */
package app.bootstrap

import android.net.Uri
import com.elrifen.BaseView

interface BootstrapView : BaseView {

    val photoUri: Uri?

    fun showFetchError()

    fun showBootstrapLoaded()
}

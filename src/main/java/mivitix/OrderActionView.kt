/*
 * Callbacks through which an order action reports success or failure to the screen.
 */
package mivitix

import com.elrifen.BaseView

interface OrderActionView: BaseView {
    fun showOrderSuccess()
    fun showOrderError()
}

package mapstyle

import com.elrifen.BaseView

/**
 * Map style page: one of the two styles shows as checked.
 */
interface SelectMapStyleView : BaseView {

    fun showStandardSelected()

    fun showSilverSelected()
}

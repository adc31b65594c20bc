/*
 * A function object for Rx map that unwraps a paged auto-pay response and returns only its data.
 */
package app.quatatix

import com.elrifen.model.ParkingSpaceBrandRegistration
import com.elrifen.network.response.PagedResponse

internal object ExtractAutoPayFunction : (PagedResponse<ParkingSpaceBrandRegistration>) -> ParkingSpaceBrandRegistration {
    override fun invoke(it: PagedResponse<ParkingSpaceBrandRegistration>): ParkingSpaceBrandRegistration = it.data
}

/*
 * Seven singleton order states; a when over them needs all seven, Unknown included, or an else.
 */
package com.elrifen.model

import java.io.Serializable

sealed class OrderState: Serializable {
    object Pending: OrderState()
    object Paid: OrderState()
    object Failed: OrderState()
    object Cancelled: OrderState()
    object Expired: OrderState()
    object Refunded: OrderState()
    object Unknown: OrderState()
}

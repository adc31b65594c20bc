/*
 * Models a bill's payment state; unrecognised state strings raise PaymentStateUnknownException.
 */
package com.elrifen.model

import java.io.Serializable

sealed class PaymentState : Serializable {
    object Pending : PaymentState()
    object Unpaid : PaymentState()

    class PaymentStateUnknownException : RuntimeException()
}

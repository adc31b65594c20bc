/*
 * Two singleton invoice states; being sealed, a when over them must handle both.
 */
package com.elrifen.model

import java.io.Serializable

sealed class InvoiceState : Serializable {
    object Issued : InvoiceState()
    object Voided : InvoiceState()
}

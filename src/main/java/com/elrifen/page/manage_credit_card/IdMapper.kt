/*
 * Maps a BankRef to its id, for use with RxJava map.
 */
package com.elrifen.page.manage_credit_card

import app.model.card.CreditCardCategory

internal object IdMapper: (CreditCardCategory.BankRef) -> String {
    override fun invoke(bankRef: CreditCardCategory.BankRef) = bankRef.id
}

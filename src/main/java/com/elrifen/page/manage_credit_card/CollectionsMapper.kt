package com.elrifen.page.manage_credit_card

import app.model.card.CreditCardCategory
import wd.g_2
import wd.j_2

/**
 * Used in onPageSelected to reach each promotion's parkinglotCollections.
 */
internal object CollectionsMapper: (CreditCardCategory.Promotion) -> j_2<out CreditCardCategory.BankRef> {
    override fun invoke(p1: CreditCardCategory.Promotion): j_2<out CreditCardCategory.BankRef> = g_2.Q(p1.parkinglotCollections)
}

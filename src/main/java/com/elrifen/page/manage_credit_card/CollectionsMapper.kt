/*
 * Turns one card promotion into an Observable that emits each entry of its parkinglotCollections,
 * for use with RxJava flatMap.
 */
package com.elrifen.page.manage_credit_card

import app.model.card.CreditCardCategory
import io.reactivex.Observable
import io.reactivex.ObservableSource
internal object CollectionsMapper: (CreditCardCategory.Promotion) -> ObservableSource<out CreditCardCategory.BankRef> {
    override fun invoke(promotion: CreditCardCategory.Promotion): ObservableSource<out CreditCardCategory.BankRef> = Observable.fromIterable(promotion.parkinglotCollections)
}

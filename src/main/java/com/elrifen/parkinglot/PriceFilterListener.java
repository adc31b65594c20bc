/*
 * Bridges a price filter's change callback into an RxJava stream: each price the filter reports is
 * pushed through the held emitter with onNext.
 */
package com.elrifen.parkinglot;

import com.elrifen.custom_view.PriceFilter;
import io.reactivex.ObservableEmitter;


public final class PriceFilterListener implements PriceFilter.OnPriceFilterChangeListener {
    public final ObservableEmitter controller;

    public PriceFilterListener(ObservableEmitter controller) {
        this.controller = controller;
    }

    @Override
    public final void onPriceChanged(int price) {
        controller.onNext(price);
    }
}

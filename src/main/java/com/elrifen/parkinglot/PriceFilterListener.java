package com.elrifen.parkinglot;

import com.elrifen.custom_view.PriceFilter;

import wd.h_2;

public final class PriceFilterListener implements PriceFilter.OnPriceFilterChangeListener {
    public final h_2 controller;

    public PriceFilterListener(h_2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onPriceChanged(int price) {
        // Forwards each price change to the controller unchanged.
        controller.c(price);
    }
}

/*
 * Binds the order success screen's message view: inject looks up R.id.placeorder_finalmsg in the
 * source and assigns it to the target's field, and reset sets that field back to null.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

public class PlaceOrderSuccess$$ViewInjector<T extends PlaceOrderSuccess> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.placeorder_finalmsg, "field 'placeorder_finalmsg'");
        target.placeorder_finalmsg = finder.castView(view, R.id.placeorder_finalmsg, "field 'placeorder_finalmsg'");
    }

    @Override public void reset(T target) {
        target.placeorder_finalmsg = null;
    }
}

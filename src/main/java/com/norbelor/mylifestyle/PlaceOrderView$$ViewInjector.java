/*
 * Binds the four views of the cart review screen by id: the product list, the total label, the
 * clear-cart link and the next button. inject assigns each field from the source, and reset sets
 * the same four fields back to null.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

public class PlaceOrderView$$ViewInjector<T extends PlaceOrderView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails, naming the quoted field, if the id is absent from the inflated
        // layout.
        view = finder.findRequiredView(source, R.id.get_products_list, "field 'get_products_list'");
        target.get_products_list = finder.castView(view, R.id.get_products_list, "field 'get_products_list'");
        view = finder.findRequiredView(source, R.id.totalorderamt, "field 'totalorderamt'");
        target.totalorderamt = finder.castView(view, R.id.totalorderamt, "field 'totalorderamt'");
        view = finder.findRequiredView(source, R.id.product_clearcart, "field 'product_clearcart'");
        target.product_clearcart = finder.castView(view, R.id.product_clearcart, "field 'product_clearcart'");
        view = finder.findRequiredView(source, R.id.placeorder_next, "field 'placeorder_next'");
        target.placeorder_next = finder.castView(view, R.id.placeorder_next, "field 'placeorder_next'");
    }

    @Override public void reset(T target) {
        target.get_products_list = null;
        target.totalorderamt = null;
        target.product_clearcart = null;
        target.placeorder_next = null;
    }
}

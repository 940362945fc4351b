/*
 * Binds the product list and the category title of the product screen by id: inject assigns both
 * fields from the source, and reset sets both back to null.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

public class ProdDisp$$ViewInjector<T extends ProdDisp> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails, naming the quoted field, if the layout lacks that id.
        view = finder.findRequiredView(source, R.id.product_display_listview, "field 'product_display_listview'");
        target.product_display_listview = finder.castView(view, R.id.product_display_listview, "field 'product_display_listview'");
        view = finder.findRequiredView(source, R.id.category_name, "field 'category_name'");
        target.category_name = finder.castView(view, R.id.category_name, "field 'category_name'");
    }

    @Override public void reset(T target) {
        target.product_display_listview = null;
        target.category_name = null;
    }
}

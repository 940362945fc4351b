/*
 * Wires ProductDisplay's list, counter text and button fields to views in its layout. inject finds
 * each required view by resource id in the given source, casts it to the field's declared type and
 * assigns it, and reset sets the same three fields back to null. The activity's
 * ButterKnife.inject(this) call runs inject, so the fields hold nothing before it.
 */
package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ProductDisplay$$ViewInjector<T extends ProductDisplay> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.get_products_list, "field 'get_products_listview'");
    target.get_products_listview = finder.castView(view, R.id.get_products_list, "field 'get_products_listview'");
    view = finder.findRequiredView(source, R.id.shopproductscount_products, "field 'shopproductscount_products'");
    target.shopproductscount_products = finder.castView(view, R.id.shopproductscount_products, "field 'shopproductscount_products'");
    view = finder.findRequiredView(source, R.id.myshop_shoppingproducts_fab, "field 'myshop_shoppingproducts_fab'");
    target.myshop_shoppingproducts_fab = finder.castView(view, R.id.myshop_shoppingproducts_fab, "field 'myshop_shoppingproducts_fab'");
  }

  @Override public void reset(T target) {
    target.get_products_listview = null;
    target.shopproductscount_products = null;
    target.myshop_shoppingproducts_fab = null;
  }
}

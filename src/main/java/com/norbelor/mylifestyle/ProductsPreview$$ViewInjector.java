/*
 * Binds ProductsPreview's four view fields (a TextView, a Spinner, a Button and a CheckBox) from
 * its layout. inject looks up each required view by id in the source, casts it to the field's type
 * and assigns it, and reset sets all four fields to null. The activity's ButterKnife.inject(this)
 * call is what triggers inject.
 */
package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ProductsPreview$$ViewInjector<T extends ProductsPreview> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.voucher_totamount, "field 'voucher_totamount'");
    target.voucher_totamount = finder.castView(view, R.id.voucher_totamount, "field 'voucher_totamount'");
    view = finder.findRequiredView(source, R.id.voucher_mop, "field 'voucher_mop'");
    target.voucher_mop = finder.castView(view, R.id.voucher_mop, "field 'voucher_mop'");
    view = finder.findRequiredView(source, R.id.voucher_submit, "field 'voucher_submit'");
    target.voucher_submit = finder.castView(view, R.id.voucher_submit, "field 'voucher_submit'");
    view = finder.findRequiredView(source, R.id.freesuit, "field 'freesuit'");
    target.freesuit = finder.castView(view, R.id.freesuit, "field 'freesuit'");
  }

  @Override public void reset(T target) {
    target.voucher_totamount = null;
    target.voucher_mop = null;
    target.voucher_submit = null;
    target.freesuit = null;
  }
}

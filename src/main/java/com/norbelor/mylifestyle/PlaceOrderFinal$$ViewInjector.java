/*
 * Binds and clears the views of a PlaceOrderFinal screen. inject finds five required ids in source
 * and casts each view to the type of its field, and reset sets the same five fields to null.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

public class PlaceOrderFinal$$ViewInjector<T extends com.norbelor.mylifestyle.PlaceOrderFinal> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field order, and a missing id throws at that point with the earlier fields
   * already assigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.placeorderfinal_totalorderamt, "field 'placeorderfinal_totalorderamt'");
    target.placeorderfinal_totalorderamt = finder.castView(view, R.id.placeorderfinal_totalorderamt, "field 'placeorderfinal_totalorderamt'");
    view = finder.findRequiredView(source, R.id.placeorderfinal_availbal, "field 'placeorderfinal_availbal'");
    target.placeorderfinal_availbal = finder.castView(view, R.id.placeorderfinal_availbal, "field 'placeorderfinal_availbal'");
    view = finder.findRequiredView(source, R.id.placeorderfinal_transpass, "field 'placeorderfinal_transpass'");
    target.placeorderfinal_transpass = finder.castView(view, R.id.placeorderfinal_transpass, "field 'placeorderfinal_transpass'");
    view = finder.findRequiredView(source, R.id.placeorderfinal_check, "field 'placeorderfinal_check'");
    target.placeorderfinal_check = finder.castView(view, R.id.placeorderfinal_check, "field 'placeorderfinal_check'");
    view = finder.findRequiredView(source, R.id.placeorderfinal, "field 'placeorderfinal'");
    target.placeorderfinal = finder.castView(view, R.id.placeorderfinal, "field 'placeorderfinal'");
  }

  /**
   * Clears each field inject assigns, so the activity no longer holds those views.
   */
  @Override public void reset(T target) {
    target.placeorderfinal_totalorderamt = null;
    target.placeorderfinal_availbal = null;
    target.placeorderfinal_transpass = null;
    target.placeorderfinal_check = null;
    target.placeorderfinal = null;
  }
}

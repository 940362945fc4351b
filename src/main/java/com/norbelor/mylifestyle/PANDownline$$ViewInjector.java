/*
 * Binds the three view fields of PANDownline (the downline id field, its button and the heading)
 * to views looked up by id, and nulls them in reset. Each lookup throws if the id is absent or the
 * view has another type. PANDownline calls inject after setContentView.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

public class PANDownline$$ViewInjector<T extends com.norbelor.mylifestyle.PANDownline> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pan_downlineid_et, "field 'pan_downlineid_et'");
    target.pan_downlineid_et = finder.castView(view, R.id.pan_downlineid_et, "field 'pan_downlineid_et'");
    view = finder.findRequiredView(source, R.id.pan_downline_bt, "field 'pan_downline_bt'");
    target.pan_downline_bt = finder.castView(view, R.id.pan_downline_bt, "field 'pan_downline_bt'");
    view = finder.findRequiredView(source, R.id.kyc_downline_heading, "field 'kyc_downline_heading'");
    target.kyc_downline_heading = finder.castView(view, R.id.kyc_downline_heading, "field 'kyc_downline_heading'");
  }

  /**
   * Clears the same three fields that inject set.
   */
  @Override public void reset(T target) {
    target.pan_downlineid_et = null;
    target.pan_downline_bt = null;
    target.kyc_downline_heading = null;
  }
}

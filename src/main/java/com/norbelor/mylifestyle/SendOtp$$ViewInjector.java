/*
 * Copies five views from a layout source into a SendOtp activity's fields and clears them again
 * for ButterKnife. Each id is fetched with findRequiredView, which fails with the quoted field
 * name when the id is missing. castView then converts the view to the field's declared type.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

public class SendOtp$$ViewInjector<T extends SendOtp> implements ButterKnife.Injector<T> {
  /**
   * Each lookup stands alone. The first required id that cannot be found stops the remaining
   * assignments.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sendotp_enterphonenum, "field 'sendotp_enterphonenum'");
    target.sendotp_enterphonenum = finder.castView(view, R.id.sendotp_enterphonenum, "field 'sendotp_enterphonenum'");
    view = finder.findRequiredView(source, R.id.sendotp_button, "field 'sendotp_button'");
    target.sendotp_button = finder.castView(view, R.id.sendotp_button, "field 'sendotp_button'");
    view = finder.findRequiredView(source, R.id.phonenumber_layout, "field 'phonenumber_layout'");
    target.phonenumber_layout = finder.castView(view, R.id.phonenumber_layout, "field 'phonenumber_layout'");
    view = finder.findRequiredView(source, R.id.sendotp_layout, "field 'sendotp_layout'");
    target.sendotp_layout = finder.castView(view, R.id.sendotp_layout, "field 'sendotp_layout'");
    view = finder.findRequiredView(source, R.id.verifyotp_button, "field 'verifyotp_button'");
    target.verifyotp_button = finder.castView(view, R.id.verifyotp_button, "field 'verifyotp_button'");
  }

  /**
   * Nulls exactly the five fields inject set, so the activity no longer holds references to its
   * views.
   */
  @Override public void reset(T target) {
    target.sendotp_enterphonenum = null;
    target.sendotp_button = null;
    target.phonenumber_layout = null;
    target.sendotp_layout = null;
    target.verifyotp_button = null;
  }
}

/*
 * Binds the four views of the forgot-password screen to fields of a ForgotPassword target, and
 * clears them again. inject looks up each view by its resource id in the given source, casts it to
 * the field's widget type and assigns it. reset sets the same four fields back to null.
 */
package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

public class ForgotPassword$$ViewInjector<T extends com.norbelor.mylifestyle.ForgotPassword> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source instead of leaving the field
    // null, and the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.userid_forgot, "field 'userid_forgot'");
    target.userid_forgot = (EditText) finder.castView(view, R.id.userid_forgot, "field 'userid_forgot'");
    view = finder.findRequiredView(source, R.id.dob_forgot, "field 'dob_forgot'");
    target.dob_forgot = (EditText) finder.castView(view, R.id.dob_forgot, "field 'dob_forgot'");
    view = finder.findRequiredView(source, R.id.dob_datepicker_forgot, "field 'dob_datepicker_forgot'");
    target.dob_datepicker_forgot = (ImageButton) finder.castView(view, R.id.dob_datepicker_forgot, "field 'dob_datepicker_forgot'");
    view = finder.findRequiredView(source, R.id.forgot_submit, "field 'forgot_submit'");
    target.forgot_submit = (Button) finder.castView(view, R.id.forgot_submit, "field 'forgot_submit'");
  }

  /**
   * Nulls exactly the fields inject assigned, so the target keeps no references to the old views.
   */
  @Override public void reset(T target) {
    target.userid_forgot = null;
    target.dob_forgot = null;
    target.dob_datepicker_forgot = null;
    target.forgot_submit = null;
  }
}

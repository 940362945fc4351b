/*
 * Binds four views of a Registration screen to its fields and later clears them. inject finds each
 * required view by id in source through the Finder, casts it to the field's type, and passes a
 * field label that the Finder can use when a view is missing or of the wrong type. reset sets the
 * same four fields to null.
 */
package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Registration$$ViewInjector<T extends Registration> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.termswebview, "field 'termswebview'");
    target.termswebview = finder.castView(view, R.id.termswebview, "field 'termswebview'");
    view = finder.findRequiredView(source, R.id.reg_checkbox, "field 'reg_checkbox'");
    target.reg_checkbox = finder.castView(view, R.id.reg_checkbox, "field 'reg_checkbox'");
    view = finder.findRequiredView(source, R.id.reg_signature, "field 'reg_signature'");
    target.reg_signature = finder.castView(view, R.id.reg_signature, "field 'reg_signature'");
    view = finder.findRequiredView(source, R.id.reg_checkbox2, "field 'reg_checkbox2'");
    target.reg_checkbox2 = finder.castView(view, R.id.reg_checkbox2, "field 'reg_checkbox2'");
  }

  /**
   * Undoes inject field by field, so the target no longer holds references to these views.
   */
  @Override public void reset(T target) {
    target.termswebview = null;
    target.reg_checkbox = null;
    target.reg_signature = null;
    target.reg_checkbox2 = null;
  }
}

/*
 * Binds the four password-change views of a ChangePassword screen to its fields and clears them
 * again. inject looks up each view by its resource id in the given source and casts it into the
 * matching field of the target. reset sets the same four fields to null, so the target no longer
 * holds the views.
 */
package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

public class ChangePassword$$ViewInjector<T extends ChangePassword> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in ButterKnife's error when no view with this id is
    // found in the source.
    view = finder.findRequiredView(source, R.id.change_oldpassword, "field 'change_oldpassword'");
    target.change_oldpassword = finder.castView(view, R.id.change_oldpassword, "field 'change_oldpassword'");
    view = finder.findRequiredView(source, R.id.change_newpassword, "field 'change_newpassword'");
    target.change_newpassword = finder.castView(view, R.id.change_newpassword, "field 'change_newpassword'");
    view = finder.findRequiredView(source, R.id.change_confirmpassword, "field 'change_confirmpassword'");
    target.change_confirmpassword = finder.castView(view, R.id.change_confirmpassword, "field 'change_confirmpassword'");
    view = finder.findRequiredView(source, R.id.change_submit, "field 'change_submit'");
    target.change_submit = finder.castView(view, R.id.change_submit, "field 'change_submit'");
  }

  @Override public void reset(T target) {
    target.change_oldpassword = null;
    target.change_newpassword = null;
    target.change_confirmpassword = null;
    target.change_submit = null;
  }
}

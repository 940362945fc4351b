/*
 * Binds the nine view fields of PANDetails to views in its inflated layout, and clears them again.
 * inject walks the fields in a fixed order, each time finding the view by id under source and
 * casting it to the field's declared type; reset sets the same fields back to null. PANDetails
 * calls inject in onCreate right after setContentView, so every id must be in that layout by then.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

public class PANDetails$$ViewInjector<T extends com.norbelor.mylifestyle.PANDetails> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists under source, putting the quoted
    // field name in the message, so a missing id stops inject at that field and leaves the later
    // fields unset.
    view = finder.findRequiredView(source, R.id.pan_userid, "field 'pan_userid'");
    // castView casts to the field's declared type; a view of another class under this id fails
    // here rather than at first use.
    target.pan_userid = finder.castView(view, R.id.pan_userid, "field 'pan_userid'");
    view = finder.findRequiredView(source, R.id.pan_name, "field 'pan_name'");
    target.pan_name = finder.castView(view, R.id.pan_name, "field 'pan_name'");
    view = finder.findRequiredView(source, R.id.pan_enterpan, "field 'pan_enterpan'");
    target.pan_enterpan = finder.castView(view, R.id.pan_enterpan, "field 'pan_enterpan'");
    view = finder.findRequiredView(source, R.id.pan_camera, "field 'pan_camera'");
    target.pan_camera = finder.castView(view, R.id.pan_camera, "field 'pan_camera'");
    view = finder.findRequiredView(source, R.id.pan_tick, "field 'pan_tick'");
    target.pan_tick = finder.castView(view, R.id.pan_tick, "field 'pan_tick'");
    view = finder.findRequiredView(source, R.id.pan_submit, "field 'pan_submit'");
    target.pan_submit = finder.castView(view, R.id.pan_submit, "field 'pan_submit'");
    view = finder.findRequiredView(source, R.id.textview_layout, "field 'textview_layout'");
    target.textview_layout = finder.castView(view, R.id.textview_layout, "field 'textview_layout'");
    view = finder.findRequiredView(source, R.id.upload_layout, "field 'upload_layout'");
    target.upload_layout = finder.castView(view, R.id.upload_layout, "field 'upload_layout'");
    view = finder.findRequiredView(source, R.id.pan_textview, "field 'pan_textview'");
    target.pan_textview = finder.castView(view, R.id.pan_textview, "field 'pan_textview'");
  }

  /**
   * Nulls the same nine fields inject set, so the target keeps no reference to those views
   * afterwards.
   */
  @Override public void reset(T target) {
    target.pan_userid = null;
    target.pan_name = null;
    target.pan_enterpan = null;
    target.pan_camera = null;
    target.pan_tick = null;
    target.pan_submit = null;
    target.textview_layout = null;
    target.upload_layout = null;
    target.pan_textview = null;
  }
}

/*
 * Binds the acknowledgement-number field, the camera and tick images and the submit button of a
 * GSTAckUpload target to their views, and reset sets the same fields back to null.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

public class GSTAckUpload$$ViewInjector<T extends com.norbelor.mylifestyle.GSTAckUpload> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gstack_acknnownumber, "field 'gstack_acknnownumber'");
    // castView is generic, so each result takes the declared type of the field it is assigned to
    // without an explicit cast.
    target.gstack_acknnownumber = finder.castView(view, R.id.gstack_acknnownumber, "field 'gstack_acknnownumber'");
    view = finder.findRequiredView(source, R.id.gstack_camera, "field 'gstack_camera'");
    target.gstack_camera = finder.castView(view, R.id.gstack_camera, "field 'gstack_camera'");
    view = finder.findRequiredView(source, R.id.gstack_tick, "field 'gstack_tick'");
    target.gstack_tick = finder.castView(view, R.id.gstack_tick, "field 'gstack_tick'");
    view = finder.findRequiredView(source, R.id.gstack_submit, "field 'gstack_submit'");
    target.gstack_submit = finder.castView(view, R.id.gstack_submit, "field 'gstack_submit'");
  }

  @Override public void reset(T target) {
    target.gstack_acknnownumber = null;
    target.gstack_camera = null;
    target.gstack_tick = null;
    target.gstack_submit = null;
  }
}

/*
 * Binds the thirteen view fields of an UploadGST to the views of a source through a ButterKnife
 * Finder, and later clears them. inject looks up each id with findRequiredView, whose string names
 * the field in the error raised when the view is absent, then casts the view to the field's
 * declared type with castView. reset nulls the same thirteen fields, so the target keeps no views
 * after teardown. Both methods list the fields in the same order, and any field added to one
 * belongs in the other too.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

public class UploadGST$$ViewInjector<T extends com.norbelor.mylifestyle.UploadGST> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines reuses the single local view, so the lookup of one id must be followed by
   * its cast before the next lookup replaces it; the cast's type comes from the field being
   * assigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gst_statelist, "field 'gst_statelist'");
    target.gst_statelist = finder.castView(view, R.id.gst_statelist, "field 'gst_statelist'");
    view = finder.findRequiredView(source, R.id.gst_pan, "field 'gst_pan'");
    target.gst_pan = finder.castView(view, R.id.gst_pan, "field 'gst_pan'");
    view = finder.findRequiredView(source, R.id.gst_firstet, "field 'gst_firstet'");
    target.gst_firstet = finder.castView(view, R.id.gst_firstet, "field 'gst_firstet'");
    view = finder.findRequiredView(source, R.id.gst_secondet, "field 'gst_secondet'");
    target.gst_secondet = finder.castView(view, R.id.gst_secondet, "field 'gst_secondet'");
    view = finder.findRequiredView(source, R.id.gst_preview, "field 'gst_preview'");
    target.gst_preview = finder.castView(view, R.id.gst_preview, "field 'gst_preview'");
    view = finder.findRequiredView(source, R.id.gst_gstnum, "field 'gst_gstnum'");
    target.gst_gstnum = finder.castView(view, R.id.gst_gstnum, "field 'gst_gstnum'");
    view = finder.findRequiredView(source, R.id.gst_camera, "field 'gst_camera'");
    target.gst_camera = finder.castView(view, R.id.gst_camera, "field 'gst_camera'");
    view = finder.findRequiredView(source, R.id.gst_tick, "field 'gst_tick'");
    target.gst_tick = finder.castView(view, R.id.gst_tick, "field 'gst_tick'");
    view = finder.findRequiredView(source, R.id.gst_submit, "field 'gst_submit'");
    target.gst_submit = finder.castView(view, R.id.gst_submit, "field 'gst_submit'");
    view = finder.findRequiredView(source, R.id.uploadlayout, "field 'uploadlayout'");
    target.uploadlayout = finder.castView(view, R.id.uploadlayout, "field 'uploadlayout'");
    view = finder.findRequiredView(source, R.id.gst_layout, "field 'gst_layout'");
    target.gst_layout = finder.castView(view, R.id.gst_layout, "field 'gst_layout'");
    view = finder.findRequiredView(source, R.id.msg_layout, "field 'msg_layout'");
    target.msg_layout = finder.castView(view, R.id.msg_layout, "field 'msg_layout'");
    view = finder.findRequiredView(source, R.id.condition_tv, "field 'condition_tv'");
    target.condition_tv = finder.castView(view, R.id.condition_tv, "field 'condition_tv'");
  }

  /**
   * Mirrors inject field for field; a field missed here would keep its view after reset.
   */
  @Override public void reset(T target) {
    target.gst_statelist = null;
    target.gst_pan = null;
    target.gst_firstet = null;
    target.gst_secondet = null;
    target.gst_preview = null;
    target.gst_gstnum = null;
    target.gst_camera = null;
    target.gst_tick = null;
    target.gst_submit = null;
    target.uploadlayout = null;
    target.gst_layout = null;
    target.msg_layout = null;
    target.condition_tv = null;
  }
}

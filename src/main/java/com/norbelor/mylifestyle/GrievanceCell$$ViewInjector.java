/*
 * Binds the nine widgets of the grievance form to the matching package-visible fields of
 * GrievanceCell, and clears them again. GrievanceCell.onCreate calls ButterKnife.inject, which
 * runs inject against the activity's content view once setContentView has run. inject looks up
 * each id through the Finder, casts the view to the field's widget type and stores it on the
 * target. reset nulls the same nine fields. Each field assigned here has a matching @InjectView
 * annotation in GrievanceCell.
 */
package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GrievanceCell$$ViewInjector<T extends GrievanceCell> implements ButterKnife.Injector<T> {
  /**
   * Each view is found with findRequiredView, so a layout missing one of these ids fails here
   * rather than leaving a null field. The quoted "field '...'" text only names the field in that
   * error. castView does the same for a view of the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grievance_nameofdist, "field 'grievance_nameofdist'");
    target.grievance_nameofdist = (EditText) finder.castView(view, R.id.grievance_nameofdist, "field 'grievance_nameofdist'");
    view = finder.findRequiredView(source, R.id.grievance_distid, "field 'grievance_distid'");
    target.grievance_distid = (EditText) finder.castView(view, R.id.grievance_distid, "field 'grievance_distid'");
    view = finder.findRequiredView(source, R.id.grievance_emailid, "field 'grievance_emailid'");
    target.grievance_emailid = (EditText) finder.castView(view, R.id.grievance_emailid, "field 'grievance_emailid'");
    view = finder.findRequiredView(source, R.id.grievance_contactno, "field 'grievance_contactno'");
    target.grievance_contactno = (EditText) finder.castView(view, R.id.grievance_contactno, "field 'grievance_contactno'");
    view = finder.findRequiredView(source, R.id.grievance_comptype, "field 'grievance_comptype'");
    target.grievance_comptype = (EditText) finder.castView(view, R.id.grievance_comptype, "field 'grievance_comptype'");
    view = finder.findRequiredView(source, R.id.grievance_remarks, "field 'grievance_remarks'");
    target.grievance_remarks = (EditText) finder.castView(view, R.id.grievance_remarks, "field 'grievance_remarks'");
    view = finder.findRequiredView(source, R.id.grievance_submit, "field 'grievance_submit'");
    target.grievance_submit = (Button) finder.castView(view, R.id.grievance_submit, "field 'grievance_submit'");
    view = finder.findRequiredView(source, R.id.grievancename_layout, "field 'grievancename_layout'");
    target.grievancename_layout = (LinearLayout) finder.castView(view, R.id.grievancename_layout, "field 'grievancename_layout'");
    view = finder.findRequiredView(source, R.id.grievance_name, "field 'grievance_name'");
    target.grievance_name = (TextView) finder.castView(view, R.id.grievance_name, "field 'grievance_name'");
  }

  /**
   * Drops every reference set in inject so the target no longer holds the views; the order of the
   * assignments has no effect.
   */
  @Override public void reset(T target) {
    target.grievance_nameofdist = null;
    target.grievance_distid = null;
    target.grievance_emailid = null;
    target.grievance_contactno = null;
    target.grievance_comptype = null;
    target.grievance_remarks = null;
    target.grievance_submit = null;
    target.grievancename_layout = null;
    target.grievance_name = null;
  }
}

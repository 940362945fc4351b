/*
 * Binds the seventeen TextView fields of a ThaiContGBV to views in its inflated layout, and clears
 * them again. inject looks up each resource id in source through the ButterKnife Finder and casts
 * the view to the field's type, one field after another. reset sets the same fields back to null.
 * ThaiContGBV calls ButterKnife.inject(this) right after setContentView, so the lookups run
 * against its own layout.
 */
package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ThaiContGBV$$ViewInjector<T extends ThaiContGBV> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the quoted field description when the id is absent
   * from source, so every id listed here must exist in the layout the target inflated. castView
   * likewise reports a view of the wrong type. The lookups run in turn, so a failure stops the
   * method and the later fields stay unassigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for every lookup; only the cast value is kept on the target.
    view = finder.findRequiredView(source, R.id.textview2, "field 'textview2'");
    target.textview2 = finder.castView(view, R.id.textview2, "field 'textview2'");
    view = finder.findRequiredView(source, R.id.thai_uniqueid, "field 'thai_uniqueid'");
    target.thai_uniqueid = finder.castView(view, R.id.thai_uniqueid, "field 'thai_uniqueid'");
    view = finder.findRequiredView(source, R.id.thai_name, "field 'thai_name'");
    target.thai_name = finder.castView(view, R.id.thai_name, "field 'thai_name'");
    view = finder.findRequiredView(source, R.id.thai_rank, "field 'thai_rank'");
    target.thai_rank = finder.castView(view, R.id.thai_rank, "field 'thai_rank'");
    view = finder.findRequiredView(source, R.id.thai_status, "field 'thai_status'");
    target.thai_status = finder.castView(view, R.id.thai_status, "field 'thai_status'");
    // The twelve org1/org2 fields for g35 and g75 follow the same target, achieved, required
    // pattern that ThaiContGBV.setText fills.
    view = finder.findRequiredView(source, R.id.org1_g35_targetbv, "field 'org1_g35_targetbv'");
    target.org1_g35_targetbv = finder.castView(view, R.id.org1_g35_targetbv, "field 'org1_g35_targetbv'");
    view = finder.findRequiredView(source, R.id.org1_g35_achievedbv, "field 'org1_g35_achievedbv'");
    target.org1_g35_achievedbv = finder.castView(view, R.id.org1_g35_achievedbv, "field 'org1_g35_achievedbv'");
    view = finder.findRequiredView(source, R.id.org1_g35_requiredbv, "field 'org1_g35_requiredbv'");
    target.org1_g35_requiredbv = finder.castView(view, R.id.org1_g35_requiredbv, "field 'org1_g35_requiredbv'");
    view = finder.findRequiredView(source, R.id.org2_g35_targetbv, "field 'org2_g35_targetbv'");
    target.org2_g35_targetbv = finder.castView(view, R.id.org2_g35_targetbv, "field 'org2_g35_targetbv'");
    view = finder.findRequiredView(source, R.id.org2_g35_achievedbv, "field 'org2_g35_achievedbv'");
    target.org2_g35_achievedbv = finder.castView(view, R.id.org2_g35_achievedbv, "field 'org2_g35_achievedbv'");
    view = finder.findRequiredView(source, R.id.org2_g35_requiredbv, "field 'org2_g35_requiredbv'");
    target.org2_g35_requiredbv = finder.castView(view, R.id.org2_g35_requiredbv, "field 'org2_g35_requiredbv'");
    view = finder.findRequiredView(source, R.id.org1_g75_targetbv, "field 'org1_g75_targetbv'");
    target.org1_g75_targetbv = finder.castView(view, R.id.org1_g75_targetbv, "field 'org1_g75_targetbv'");
    view = finder.findRequiredView(source, R.id.org1_g75_achievedbv, "field 'org1_g75_achievedbv'");
    target.org1_g75_achievedbv = finder.castView(view, R.id.org1_g75_achievedbv, "field 'org1_g75_achievedbv'");
    view = finder.findRequiredView(source, R.id.org1_g75_requiredbv, "field 'org1_g75_requiredbv'");
    target.org1_g75_requiredbv = finder.castView(view, R.id.org1_g75_requiredbv, "field 'org1_g75_requiredbv'");
    view = finder.findRequiredView(source, R.id.org2_g75_targetbv, "field 'org2_g75_targetbv'");
    target.org2_g75_targetbv = finder.castView(view, R.id.org2_g75_targetbv, "field 'org2_g75_targetbv'");
    view = finder.findRequiredView(source, R.id.org2_g75_achievedbv, "field 'org2_g75_achievedbv'");
    target.org2_g75_achievedbv = finder.castView(view, R.id.org2_g75_achievedbv, "field 'org2_g75_achievedbv'");
    view = finder.findRequiredView(source, R.id.org2_g75_requiredbv, "field 'org2_g75_requiredbv'");
    target.org2_g75_requiredbv = finder.castView(view, R.id.org2_g75_requiredbv, "field 'org2_g75_requiredbv'");
  }

  /**
   * Drops every reference that inject set, so the target no longer points at its views; the views
   * themselves are left untouched.
   */
  @Override public void reset(T target) {
    target.textview2 = null;
    target.thai_uniqueid = null;
    target.thai_name = null;
    target.thai_rank = null;
    target.thai_status = null;
    target.org1_g35_targetbv = null;
    target.org1_g35_achievedbv = null;
    target.org1_g35_requiredbv = null;
    target.org2_g35_targetbv = null;
    target.org2_g35_achievedbv = null;
    target.org2_g35_requiredbv = null;
    target.org1_g75_targetbv = null;
    target.org1_g75_achievedbv = null;
    target.org1_g75_requiredbv = null;
    target.org2_g75_targetbv = null;
    target.org2_g75_achievedbv = null;
    target.org2_g75_requiredbv = null;
  }
}

/*
 * Binds the views of ChkContGBV's layout to its fields and later clears them again, through
 * ButterKnife's Injector contract for that activity type. inject looks up each resource id in the
 * given source through the Finder, casts the found view to the field's declared type and stores
 * it. It must therefore run after the layout exists, as ChkContGBV.onCreate does by calling
 * ButterKnife.inject after setContentView. reset sets the same thirty fields back to null. Both
 * methods must list the same fields, or a field added to the activity would be bound but never
 * released, or released but never bound.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter lets this injector fill the fields of ChkContGBV or of any subclass, since
 * every field is reached through T.
 */
public class ChkContGBV$$ViewInjector<T extends com.norbelor.mylifestyle.ChkContGBV> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two calls in a fixed pattern. findRequiredView throws an exception naming the
   * field when the id is absent from source, so a layout missing one of these ids stops injection
   * at that field, with earlier fields set and later ones untouched. castView then converts the
   * View to the field's type, TextView or TableLayout, and fails the same way if the layout's view
   * has another class. The single local view is reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // contest_uniqueid and check_name are the two header labels that ChkContGBV.onCreate fills in.
    view = finder.findRequiredView(source, R.id.contest_uniqueid, "field 'contest_uniqueid'");
    target.contest_uniqueid = finder.castView(view, R.id.contest_uniqueid, "field 'contest_uniqueid'");
    view = finder.findRequiredView(source, R.id.check_name, "field 'check_name'");
    target.check_name = finder.castView(view, R.id.check_name, "field 'check_name'");
    // These two TableLayouts are the containers that setData switches between, showing one and
    // setting the other to GONE.
    view = finder.findRequiredView(source, R.id.first_table, "field 'first_table'");
    target.first_table = finder.castView(view, R.id.first_table, "field 'first_table'");
    view = finder.findRequiredView(source, R.id.second_table, "field 'second_table'");
    target.second_table = finder.castView(view, R.id.second_table, "field 'second_table'");
    // Cells of the first table for the org1 row: two targets, two achieved amounts, two remaining
    // requirements, a rank and two eligibility labels.
    view = finder.findRequiredView(source, R.id.org1_target1_notach, "field 'org1_target1_notach'");
    target.org1_target1_notach = finder.castView(view, R.id.org1_target1_notach, "field 'org1_target1_notach'");
    view = finder.findRequiredView(source, R.id.org1_target2_notach, "field 'org1_target2_notach'");
    target.org1_target2_notach = finder.castView(view, R.id.org1_target2_notach, "field 'org1_target2_notach'");
    view = finder.findRequiredView(source, R.id.org1_achevd1_notach, "field 'org1_achevd1_notach'");
    target.org1_achevd1_notach = finder.castView(view, R.id.org1_achevd1_notach, "field 'org1_achevd1_notach'");
    view = finder.findRequiredView(source, R.id.org1_achevd2_notach, "field 'org1_achevd2_notach'");
    target.org1_achevd2_notach = finder.castView(view, R.id.org1_achevd2_notach, "field 'org1_achevd2_notach'");
    view = finder.findRequiredView(source, R.id.org1_requi1_notach, "field 'org1_requi1_notach'");
    target.org1_requi1_notach = finder.castView(view, R.id.org1_requi1_notach, "field 'org1_requi1_notach'");
    view = finder.findRequiredView(source, R.id.org1_requi2_notach, "field 'org1_requi2_notach'");
    target.org1_requi2_notach = finder.castView(view, R.id.org1_requi2_notach, "field 'org1_requi2_notach'");
    view = finder.findRequiredView(source, R.id.org1_rank1, "field 'org1_rank1'");
    target.org1_rank1 = finder.castView(view, R.id.org1_rank1, "field 'org1_rank1'");
    view = finder.findRequiredView(source, R.id.org1_eligible1_notach, "field 'org1_eligible1_notach'");
    target.org1_eligible1_notach = finder.castView(view, R.id.org1_eligible1_notach, "field 'org1_eligible1_notach'");
    view = finder.findRequiredView(source, R.id.org1_eligible2_notach, "field 'org1_eligible2_notach'");
    target.org1_eligible2_notach = finder.castView(view, R.id.org1_eligible2_notach, "field 'org1_eligible2_notach'");
    // The same nine cells again, for the org2 row of the first table.
    view = finder.findRequiredView(source, R.id.org2_target1_notach, "field 'org2_target1_notach'");
    target.org2_target1_notach = finder.castView(view, R.id.org2_target1_notach, "field 'org2_target1_notach'");
    view = finder.findRequiredView(source, R.id.org2_target2_notach, "field 'org2_target2_notach'");
    target.org2_target2_notach = finder.castView(view, R.id.org2_target2_notach, "field 'org2_target2_notach'");
    view = finder.findRequiredView(source, R.id.org2_achevd1_notach, "field 'org2_achevd1_notach'");
    target.org2_achevd1_notach = finder.castView(view, R.id.org2_achevd1_notach, "field 'org2_achevd1_notach'");
    view = finder.findRequiredView(source, R.id.org2_achevd2_notach, "field 'org2_achevd2_notach'");
    target.org2_achevd2_notach = finder.castView(view, R.id.org2_achevd2_notach, "field 'org2_achevd2_notach'");
    view = finder.findRequiredView(source, R.id.org2_requi1_notach, "field 'org2_requi1_notach'");
    target.org2_requi1_notach = finder.castView(view, R.id.org2_requi1_notach, "field 'org2_requi1_notach'");
    view = finder.findRequiredView(source, R.id.org2_requi2_notach, "field 'org2_requi2_notach'");
    target.org2_requi2_notach = finder.castView(view, R.id.org2_requi2_notach, "field 'org2_requi2_notach'");
    view = finder.findRequiredView(source, R.id.org2_rank1, "field 'org2_rank1'");
    target.org2_rank1 = finder.castView(view, R.id.org2_rank1, "field 'org2_rank1'");
    view = finder.findRequiredView(source, R.id.org2_eligible1_notach, "field 'org2_eligible1_notach'");
    target.org2_eligible1_notach = finder.castView(view, R.id.org2_eligible1_notach, "field 'org2_eligible1_notach'");
    view = finder.findRequiredView(source, R.id.org2_eligible2_notach, "field 'org2_eligible2_notach'");
    target.org2_eligible2_notach = finder.castView(view, R.id.org2_eligible2_notach, "field 'org2_eligible2_notach'");
    // The last eight fields belong to the second table, which has one target, one achieved amount,
    // a rank and one eligibility label per row.
    view = finder.findRequiredView(source, R.id.org1_target1_ach, "field 'org1_target1_ach'");
    target.org1_target1_ach = finder.castView(view, R.id.org1_target1_ach, "field 'org1_target1_ach'");
    view = finder.findRequiredView(source, R.id.org1_achevd1_ach, "field 'org1_achevd1_ach'");
    target.org1_achevd1_ach = finder.castView(view, R.id.org1_achevd1_ach, "field 'org1_achevd1_ach'");
    view = finder.findRequiredView(source, R.id.org1_rank2, "field 'org1_rank2'");
    target.org1_rank2 = finder.castView(view, R.id.org1_rank2, "field 'org1_rank2'");
    view = finder.findRequiredView(source, R.id.org1_eligible1_ach, "field 'org1_eligible1_ach'");
    target.org1_eligible1_ach = finder.castView(view, R.id.org1_eligible1_ach, "field 'org1_eligible1_ach'");
    view = finder.findRequiredView(source, R.id.org2_target1_ach, "field 'org2_target1_ach'");
    target.org2_target1_ach = finder.castView(view, R.id.org2_target1_ach, "field 'org2_target1_ach'");
    view = finder.findRequiredView(source, R.id.org2_achevd1_ach, "field 'org2_achevd1_ach'");
    target.org2_achevd1_ach = finder.castView(view, R.id.org2_achevd1_ach, "field 'org2_achevd1_ach'");
    view = finder.findRequiredView(source, R.id.org2_rank2, "field 'org2_rank2'");
    target.org2_rank2 = finder.castView(view, R.id.org2_rank2, "field 'org2_rank2'");
    view = finder.findRequiredView(source, R.id.org2_eligible1_ach, "field 'org2_eligible1_ach'");
    target.org2_eligible1_ach = finder.castView(view, R.id.org2_eligible1_ach, "field 'org2_eligible1_ach'");
  }

  /**
   * Drops the references to every view bound by inject, so the activity no longer holds them,
   * without touching the views themselves. Any use of these fields after this and before another
   * inject sees null.
   */
  @Override public void reset(T target) {
    target.contest_uniqueid = null;
    target.check_name = null;
    target.first_table = null;
    target.second_table = null;
    target.org1_target1_notach = null;
    target.org1_target2_notach = null;
    target.org1_achevd1_notach = null;
    target.org1_achevd2_notach = null;
    target.org1_requi1_notach = null;
    target.org1_requi2_notach = null;
    target.org1_rank1 = null;
    target.org1_eligible1_notach = null;
    target.org1_eligible2_notach = null;
    target.org2_target1_notach = null;
    target.org2_target2_notach = null;
    target.org2_achevd1_notach = null;
    target.org2_achevd2_notach = null;
    target.org2_requi1_notach = null;
    target.org2_requi2_notach = null;
    target.org2_rank1 = null;
    target.org2_eligible1_notach = null;
    target.org2_eligible2_notach = null;
    target.org1_target1_ach = null;
    target.org1_achevd1_ach = null;
    target.org1_rank2 = null;
    target.org1_eligible1_ach = null;
    target.org2_target1_ach = null;
    target.org2_achevd1_ach = null;
    target.org2_rank2 = null;
    target.org2_eligible1_ach = null;
  }
}

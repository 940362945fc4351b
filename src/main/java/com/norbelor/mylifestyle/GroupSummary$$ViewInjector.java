/*
 * Binds the twenty-five TextViews of the group summary grid to GroupSummary's fields, and clears
 * them. GroupSummary.onCreate calls ButterKnife.inject, which runs inject after the layout is set.
 * The views form six column headings (org1week to org2month), a back control, and three rows of
 * six values: order counts (nooford_), order values (ordvalue_) and GBV (gbv_). Within each row,
 * the suffix order org1_week, org2_week, org3_week, org4_week, org1_month, org2_month matches the
 * heading order. reset nulls all twenty-five fields again.
 */
package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GroupSummary$$ViewInjector<T extends GroupSummary> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails during
   * injection with an error naming the field. Each view is then cast to TextView by castView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The six heading cells whose text GroupSummary.setText builds from WeekNo and MonthNo.
    view = finder.findRequiredView(source, R.id.org1week, "field 'org1week'");
    target.org1week = (TextView) finder.castView(view, R.id.org1week, "field 'org1week'");
    view = finder.findRequiredView(source, R.id.org2week, "field 'org2week'");
    target.org2week = (TextView) finder.castView(view, R.id.org2week, "field 'org2week'");
    view = finder.findRequiredView(source, R.id.org3week, "field 'org3week'");
    target.org3week = (TextView) finder.castView(view, R.id.org3week, "field 'org3week'");
    view = finder.findRequiredView(source, R.id.org4week, "field 'org4week'");
    target.org4week = (TextView) finder.castView(view, R.id.org4week, "field 'org4week'");
    view = finder.findRequiredView(source, R.id.org1month, "field 'org1month'");
    target.org1month = (TextView) finder.castView(view, R.id.org1month, "field 'org1month'");
    view = finder.findRequiredView(source, R.id.org2month, "field 'org2month'");
    target.org2month = (TextView) finder.castView(view, R.id.org2month, "field 'org2month'");
    // back is bound as a TextView, although GroupSummary uses it only as the click target that
    // closes the screen.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (TextView) finder.castView(view, R.id.back, "field 'back'");
    // The order-count row, filled from the NoOfOrder... keys.
    view = finder.findRequiredView(source, R.id.nooford_org1_week, "field 'nooford_org1_week'");
    target.nooford_org1_week = (TextView) finder.castView(view, R.id.nooford_org1_week, "field 'nooford_org1_week'");
    view = finder.findRequiredView(source, R.id.nooford_org2_week, "field 'nooford_org2_week'");
    target.nooford_org2_week = (TextView) finder.castView(view, R.id.nooford_org2_week, "field 'nooford_org2_week'");
    view = finder.findRequiredView(source, R.id.nooford_org3_week, "field 'nooford_org3_week'");
    target.nooford_org3_week = (TextView) finder.castView(view, R.id.nooford_org3_week, "field 'nooford_org3_week'");
    view = finder.findRequiredView(source, R.id.nooford_org4_week, "field 'nooford_org4_week'");
    target.nooford_org4_week = (TextView) finder.castView(view, R.id.nooford_org4_week, "field 'nooford_org4_week'");
    view = finder.findRequiredView(source, R.id.nooford_org1_month, "field 'nooford_org1_month'");
    target.nooford_org1_month = (TextView) finder.castView(view, R.id.nooford_org1_month, "field 'nooford_org1_month'");
    view = finder.findRequiredView(source, R.id.nooford_org2_month, "field 'nooford_org2_month'");
    target.nooford_org2_month = (TextView) finder.castView(view, R.id.nooford_org2_month, "field 'nooford_org2_month'");
    // The order-value row, in the same column order as the counts above.
    view = finder.findRequiredView(source, R.id.ordvalue_org1_week, "field 'ordvalue_org1_week'");
    target.ordvalue_org1_week = (TextView) finder.castView(view, R.id.ordvalue_org1_week, "field 'ordvalue_org1_week'");
    view = finder.findRequiredView(source, R.id.ordvalue_org2_week, "field 'ordvalue_org2_week'");
    target.ordvalue_org2_week = (TextView) finder.castView(view, R.id.ordvalue_org2_week, "field 'ordvalue_org2_week'");
    view = finder.findRequiredView(source, R.id.ordvalue_org3_week, "field 'ordvalue_org3_week'");
    target.ordvalue_org3_week = (TextView) finder.castView(view, R.id.ordvalue_org3_week, "field 'ordvalue_org3_week'");
    view = finder.findRequiredView(source, R.id.ordvalue_org4_week, "field 'ordvalue_org4_week'");
    target.ordvalue_org4_week = (TextView) finder.castView(view, R.id.ordvalue_org4_week, "field 'ordvalue_org4_week'");
    view = finder.findRequiredView(source, R.id.ordvalue_org1_month, "field 'ordvalue_org1_month'");
    target.ordvalue_org1_month = (TextView) finder.castView(view, R.id.ordvalue_org1_month, "field 'ordvalue_org1_month'");
    view = finder.findRequiredView(source, R.id.ordvalue_org2_month, "field 'ordvalue_org2_month'");
    target.ordvalue_org2_month = (TextView) finder.castView(view, R.id.ordvalue_org2_month, "field 'ordvalue_org2_month'");
    // The GBV row, the last of the three value rows, again in the same column order.
    view = finder.findRequiredView(source, R.id.gbv_org1_week, "field 'gbv_org1_week'");
    target.gbv_org1_week = (TextView) finder.castView(view, R.id.gbv_org1_week, "field 'gbv_org1_week'");
    view = finder.findRequiredView(source, R.id.gbv_org2_week, "field 'gbv_org2_week'");
    target.gbv_org2_week = (TextView) finder.castView(view, R.id.gbv_org2_week, "field 'gbv_org2_week'");
    view = finder.findRequiredView(source, R.id.gbv_org3_week, "field 'gbv_org3_week'");
    target.gbv_org3_week = (TextView) finder.castView(view, R.id.gbv_org3_week, "field 'gbv_org3_week'");
    view = finder.findRequiredView(source, R.id.gbv_org4_week, "field 'gbv_org4_week'");
    target.gbv_org4_week = (TextView) finder.castView(view, R.id.gbv_org4_week, "field 'gbv_org4_week'");
    view = finder.findRequiredView(source, R.id.gbv_org1_month, "field 'gbv_org1_month'");
    target.gbv_org1_month = (TextView) finder.castView(view, R.id.gbv_org1_month, "field 'gbv_org1_month'");
    view = finder.findRequiredView(source, R.id.gbv_org2_month, "field 'gbv_org2_month'");
    target.gbv_org2_month = (TextView) finder.castView(view, R.id.gbv_org2_month, "field 'gbv_org2_month'");
  }

  /**
   * Releases all twenty-five references set in inject; each line matches one assignment there.
   */
  @Override public void reset(T target) {
    target.org1week = null;
    target.org2week = null;
    target.org3week = null;
    target.org4week = null;
    target.org1month = null;
    target.org2month = null;
    target.back = null;
    target.nooford_org1_week = null;
    target.nooford_org2_week = null;
    target.nooford_org3_week = null;
    target.nooford_org4_week = null;
    target.nooford_org1_month = null;
    target.nooford_org2_month = null;
    target.ordvalue_org1_week = null;
    target.ordvalue_org2_week = null;
    target.ordvalue_org3_week = null;
    target.ordvalue_org4_week = null;
    target.ordvalue_org1_month = null;
    target.ordvalue_org2_month = null;
    target.gbv_org1_week = null;
    target.gbv_org2_week = null;
    target.gbv_org3_week = null;
    target.gbv_org4_week = null;
    target.gbv_org1_month = null;
    target.gbv_org2_month = null;
  }
}

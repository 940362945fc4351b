/*
 * Binds each widget field of a DashboardNew to the view carrying the matching id, and clears those
 * fields again. inject looks up every id through the ButterKnife Finder on the given source, casts
 * the view to the field's declared type and stores it. reset sets the same fields back to null.
 * ButterKnife.inject(this) in DashboardNew.onCreate leads here after setContentView, so the
 * lookups find the views of the dashboard_new layout. Both methods list the fields in the same
 * order, so a field added to DashboardNew needs a line in each.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The bound on T lets any subclass of DashboardNew, which inherits these fields, be filled by this
 * same injector.
 */
public class DashboardNew$$ViewInjector<T extends DashboardNew> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches, which is the activity itself when called from
   * ButterKnife.inject(this). A missing id makes findRequiredView throw an error that names the
   * field from the description string. So the first absent view stops injection, and every field
   * after it stays unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view and casts it into its
    // field before the next lookup overwrites the local.
    View view;
    // The quoted description appears only in the error messages of findRequiredView and castView,
    // so keep it in step with the field name when renaming.
    view = finder.findRequiredView(source, R.id.dash_date, "field 'dash_date'");
    // castView casts to the type of the target field, TextView here, and fails with the same
    // description if the view at that id has another type.
    target.dash_date = finder.castView(view, R.id.dash_date, "field 'dash_date'");
    view = finder.findRequiredView(source, R.id.dash_rank, "field 'dash_rank'");
    target.dash_rank = finder.castView(view, R.id.dash_rank, "field 'dash_rank'");
    view = finder.findRequiredView(source, R.id.dash_sponsor, "field 'dash_sponsor'");
    target.dash_sponsor = finder.castView(view, R.id.dash_sponsor, "field 'dash_sponsor'");
    view = finder.findRequiredView(source, R.id.dash_team, "field 'dash_team'");
    target.dash_team = finder.castView(view, R.id.dash_team, "field 'dash_team'");
    view = finder.findRequiredView(source, R.id.dash_today, "field 'dash_today'");
    target.dash_today = finder.castView(view, R.id.dash_today, "field 'dash_today'");
    view = finder.findRequiredView(source, R.id.dash_total, "field 'dash_total'");
    target.dash_total = finder.castView(view, R.id.dash_total, "field 'dash_total'");
    view = finder.findRequiredView(source, R.id.dash_miwalletbalance, "field 'dash_miwalletbalance'");
    target.dash_miwalletbalance = finder.castView(view, R.id.dash_miwalletbalance, "field 'dash_miwalletbalance'");
    view = finder.findRequiredView(source, R.id.dash_month, "field 'dash_month'");
    target.dash_month = finder.castView(view, R.id.dash_month, "field 'dash_month'");
    view = finder.findRequiredView(source, R.id.dash_fromdate, "field 'dash_fromdate'");
    target.dash_fromdate = finder.castView(view, R.id.dash_fromdate, "field 'dash_fromdate'");
    view = finder.findRequiredView(source, R.id.dash_todate, "field 'dash_todate'");
    target.dash_todate = finder.castView(view, R.id.dash_todate, "field 'dash_todate'");
    view = finder.findRequiredView(source, R.id.dash_kycstatus, "field 'dash_kycstatus'");
    target.dash_kycstatus = finder.castView(view, R.id.dash_kycstatus, "field 'dash_kycstatus'");
    view = finder.findRequiredView(source, R.id.dash_neftstatus, "field 'dash_neftstatus'");
    target.dash_neftstatus = finder.castView(view, R.id.dash_neftstatus, "field 'dash_neftstatus'");
    view = finder.findRequiredView(source, R.id.dash_panstatus, "field 'dash_panstatus'");
    target.dash_panstatus = finder.castView(view, R.id.dash_panstatus, "field 'dash_panstatus'");
    view = finder.findRequiredView(source, R.id.dash_gststatus, "field 'dash_gststatus'");
    target.dash_gststatus = finder.castView(view, R.id.dash_gststatus, "field 'dash_gststatus'");
    // Twelve week TextViews follow. week1 to week4 take headings, week11 to week41 take dates and
    // week12 to week42 take amounts, matching how DashboardNew.setText fills them.
    view = finder.findRequiredView(source, R.id.week1, "field 'week1'");
    target.week1 = finder.castView(view, R.id.week1, "field 'week1'");
    view = finder.findRequiredView(source, R.id.week2, "field 'week2'");
    target.week2 = finder.castView(view, R.id.week2, "field 'week2'");
    view = finder.findRequiredView(source, R.id.week3, "field 'week3'");
    target.week3 = finder.castView(view, R.id.week3, "field 'week3'");
    view = finder.findRequiredView(source, R.id.week4, "field 'week4'");
    target.week4 = finder.castView(view, R.id.week4, "field 'week4'");
    view = finder.findRequiredView(source, R.id.week11, "field 'week11'");
    target.week11 = finder.castView(view, R.id.week11, "field 'week11'");
    view = finder.findRequiredView(source, R.id.week21, "field 'week21'");
    target.week21 = finder.castView(view, R.id.week21, "field 'week21'");
    view = finder.findRequiredView(source, R.id.week31, "field 'week31'");
    target.week31 = finder.castView(view, R.id.week31, "field 'week31'");
    view = finder.findRequiredView(source, R.id.week41, "field 'week41'");
    target.week41 = finder.castView(view, R.id.week41, "field 'week41'");
    view = finder.findRequiredView(source, R.id.week12, "field 'week12'");
    target.week12 = finder.castView(view, R.id.week12, "field 'week12'");
    view = finder.findRequiredView(source, R.id.week22, "field 'week22'");
    target.week22 = finder.castView(view, R.id.week22, "field 'week22'");
    view = finder.findRequiredView(source, R.id.week32, "field 'week32'");
    target.week32 = finder.castView(view, R.id.week32, "field 'week32'");
    view = finder.findRequiredView(source, R.id.week42, "field 'week42'");
    target.week42 = finder.castView(view, R.id.week42, "field 'week42'");
    view = finder.findRequiredView(source, R.id.dash_alert, "field 'dash_alert'");
    target.dash_alert = finder.castView(view, R.id.dash_alert, "field 'dash_alert'");
    view = finder.findRequiredView(source, R.id.dash_totalpurchased, "field 'dash_totalpurchased'");
    target.dash_totalpurchased = finder.castView(view, R.id.dash_totalpurchased, "field 'dash_totalpurchased'");
    view = finder.findRequiredView(source, R.id.dash_balrequired, "field 'dash_balrequired'");
    target.dash_balrequired = finder.castView(view, R.id.dash_balrequired, "field 'dash_balrequired'");
    view = finder.findRequiredView(source, R.id.dash_orderstoday, "field 'dash_orderstoday'");
    target.dash_orderstoday = finder.castView(view, R.id.dash_orderstoday, "field 'dash_orderstoday'");
    view = finder.findRequiredView(source, R.id.dash_orderstotal, "field 'dash_orderstotal'");
    target.dash_orderstotal = finder.castView(view, R.id.dash_orderstotal, "field 'dash_orderstotal'");
    view = finder.findRequiredView(source, R.id.dash_valuetoday, "field 'dash_valuetoday'");
    target.dash_valuetoday = finder.castView(view, R.id.dash_valuetoday, "field 'dash_valuetoday'");
    view = finder.findRequiredView(source, R.id.dash_valuetotal, "field 'dash_valuetotal'");
    target.dash_valuetotal = finder.castView(view, R.id.dash_valuetotal, "field 'dash_valuetotal'");
    view = finder.findRequiredView(source, R.id.dash_consorderstoday, "field 'dash_consorderstoday'");
    target.dash_consorderstoday = finder.castView(view, R.id.dash_consorderstoday, "field 'dash_consorderstoday'");
    view = finder.findRequiredView(source, R.id.dash_consorderstotal, "field 'dash_consorderstotal'");
    target.dash_consorderstotal = finder.castView(view, R.id.dash_consorderstotal, "field 'dash_consorderstotal'");
    view = finder.findRequiredView(source, R.id.dash_consvaluetoday, "field 'dash_consvaluetoday'");
    target.dash_consvaluetoday = finder.castView(view, R.id.dash_consvaluetoday, "field 'dash_consvaluetoday'");
    view = finder.findRequiredView(source, R.id.dash_consvaluetotal, "field 'dash_consvaluetotal'");
    target.dash_consvaluetotal = finder.castView(view, R.id.dash_consvaluetotal, "field 'dash_consvaluetotal'");
    // These two are cast to Button, not TextView. DashboardNew attaches its click listener to them
    // right after injection, so they must be bound before that point.
    view = finder.findRequiredView(source, R.id.thailand_button, "field 'thailand_button'");
    target.thailand_button = finder.castView(view, R.id.thailand_button, "field 'thailand_button'");
    view = finder.findRequiredView(source, R.id.baku_contest, "field 'baku_contest'");
    target.baku_contest = finder.castView(view, R.id.baku_contest, "field 'baku_contest'");
  }

  /**
   * Drops every view reference bound by inject, in the same order, so the target no longer holds
   * views of its layout. After this, any use of these fields throws NullPointerException until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.dash_date = null;
    target.dash_rank = null;
    target.dash_sponsor = null;
    target.dash_team = null;
    target.dash_today = null;
    target.dash_total = null;
    target.dash_miwalletbalance = null;
    target.dash_month = null;
    target.dash_fromdate = null;
    target.dash_todate = null;
    target.dash_kycstatus = null;
    target.dash_neftstatus = null;
    target.dash_panstatus = null;
    target.dash_gststatus = null;
    target.week1 = null;
    target.week2 = null;
    target.week3 = null;
    target.week4 = null;
    target.week11 = null;
    target.week21 = null;
    target.week31 = null;
    target.week41 = null;
    target.week12 = null;
    target.week22 = null;
    target.week32 = null;
    target.week42 = null;
    target.dash_alert = null;
    target.dash_totalpurchased = null;
    target.dash_balrequired = null;
    target.dash_orderstoday = null;
    target.dash_orderstotal = null;
    target.dash_valuetoday = null;
    target.dash_valuetotal = null;
    target.dash_consorderstoday = null;
    target.dash_consorderstotal = null;
    target.dash_consvaluetoday = null;
    target.dash_consvaluetotal = null;
    target.thailand_button = null;
    target.baku_contest = null;
  }
}

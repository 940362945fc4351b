/*
 * Binds DashboardFrag's view fields to the views of its inflated layout, and later clears them.
 * inject looks up each field's resource id in source through the ButterKnife Finder, casts the
 * view it finds to the field's type and stores it on target. reset sets the same fields back to
 * null in the same order. DashboardFrag calls ButterKnife.inject with its newly inflated root view
 * as source, so none of these fields can be used before that call in onCreateView. A field added
 * to DashboardFrag with @InjectView needs a matching pair of lines in inject and a matching null
 * assignment in reset.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter T lets one injector serve DashboardFrag or any subclass of it. The fields are
 * written directly, so each must stay non-private and visible from this package.
 */
public class DashboardFrag$$ViewInjector<T extends com.norbelor.mylifestyle.DashboardFrag> implements ButterKnife.Injector<T>
{
  /**
   * The lookups run one after another with no rollback. If an id is absent from source,
   * findRequiredView throws an exception whose message names the field, such as field
   * 'circleView'. inject then stops, so that field and every later one stay unset while the
   * earlier ones keep their views.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    // One scratch variable is reused for every lookup; its value matters only between a find and
    // the cast that follows it.
    View view;
    // The description string only feeds error messages and has no effect on which view is bound;
    // it names the field so a failure can be traced.
    view = finder.findRequiredView(source, R.id.circleView, "field 'circleView'");
    // castView's result type is taken from the field, so circleView receives a CircleImageView. If
    // the layout has a different view class under this id, the cast fails with an exception naming
    // the field, rather than binding the wrong kind of view.
    target.circleView = finder.castView(view, R.id.circleView, "field 'circleView'");
    view = finder.findRequiredView(source, R.id.uploadphoto_txt, "field 'uploadphoto_txt'");
    target.uploadphoto_txt = finder.castView(view, R.id.uploadphoto_txt, "field 'uploadphoto_txt'");
    view = finder.findRequiredView(source, R.id.weekvalue, "field 'weekvalue'");
    target.weekvalue = finder.castView(view, R.id.weekvalue, "field 'weekvalue'");
    // documentstatus_layout is bound as a LinearLayout, so the view under this id in the layout
    // must be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.documentstatus_layout, "field 'documentstatus_layout'");
    target.documentstatus_layout = finder.castView(view, R.id.documentstatus_layout, "field 'documentstatus_layout'");
    view = finder.findRequiredView(source, R.id.monthvalue, "field 'monthvalue'");
    target.monthvalue = finder.castView(view, R.id.monthvalue, "field 'monthvalue'");
    view = finder.findRequiredView(source, R.id.dash_name, "field 'dash_name'");
    target.dash_name = finder.castView(view, R.id.dash_name, "field 'dash_name'");
    view = finder.findRequiredView(source, R.id.dash_userid, "field 'dash_userid'");
    target.dash_userid = finder.castView(view, R.id.dash_userid, "field 'dash_userid'");
    view = finder.findRequiredView(source, R.id.dash_username, "field 'dash_username'");
    target.dash_username = finder.castView(view, R.id.dash_username, "field 'dash_username'");
    view = finder.findRequiredView(source, R.id.dash_doj, "field 'dash_doj'");
    target.dash_doj = finder.castView(view, R.id.dash_doj, "field 'dash_doj'");
    view = finder.findRequiredView(source, R.id.dash_rank, "field 'dash_rank'");
    target.dash_rank = finder.castView(view, R.id.dash_rank, "field 'dash_rank'");
    view = finder.findRequiredView(source, R.id.dash_sponsor, "field 'dash_sponsor'");
    target.dash_sponsor = finder.castView(view, R.id.dash_sponsor, "field 'dash_sponsor'");
    view = finder.findRequiredView(source, R.id.dash_team, "field 'dash_team'");
    target.dash_team = finder.castView(view, R.id.dash_team, "field 'dash_team'");
    view = finder.findRequiredView(source, R.id.mygroup_buss_summ, "field 'mygroup_buss_summ'");
    target.mygroup_buss_summ = finder.castView(view, R.id.mygroup_buss_summ, "field 'mygroup_buss_summ'");
    view = finder.findRequiredView(source, R.id.clickhereforrepurchasbonus, "field 'clickhereforrepurchasbonus'");
    target.clickhereforrepurchasbonus = finder.castView(view, R.id.clickhereforrepurchasbonus, "field 'clickhereforrepurchasbonus'");
    view = finder.findRequiredView(source, R.id.myordersumm_txt, "field 'myordersumm_txt'");
    target.myordersumm_txt = finder.castView(view, R.id.myordersumm_txt, "field 'myordersumm_txt'");
    // Labels, dates and amounts are each bound in the order week 3, 2, 1, then present. Each
    // lookup is independent, so this order does not change the result.
    view = finder.findRequiredView(source, R.id.week3, "field 'week3'");
    target.week3 = finder.castView(view, R.id.week3, "field 'week3'");
    view = finder.findRequiredView(source, R.id.week2, "field 'week2'");
    target.week2 = finder.castView(view, R.id.week2, "field 'week2'");
    view = finder.findRequiredView(source, R.id.week1, "field 'week1'");
    target.week1 = finder.castView(view, R.id.week1, "field 'week1'");
    view = finder.findRequiredView(source, R.id.presentweek, "field 'presentweek'");
    target.presentweek = finder.castView(view, R.id.presentweek, "field 'presentweek'");
    view = finder.findRequiredView(source, R.id.week3date, "field 'week3date'");
    target.week3date = finder.castView(view, R.id.week3date, "field 'week3date'");
    view = finder.findRequiredView(source, R.id.week2date, "field 'week2date'");
    target.week2date = finder.castView(view, R.id.week2date, "field 'week2date'");
    view = finder.findRequiredView(source, R.id.week1date, "field 'week1date'");
    target.week1date = finder.castView(view, R.id.week1date, "field 'week1date'");
    view = finder.findRequiredView(source, R.id.presentweekdate, "field 'presentweekdate'");
    target.presentweekdate = finder.castView(view, R.id.presentweekdate, "field 'presentweekdate'");
    view = finder.findRequiredView(source, R.id.week3amt, "field 'week3amt'");
    target.week3amt = finder.castView(view, R.id.week3amt, "field 'week3amt'");
    view = finder.findRequiredView(source, R.id.week2amt, "field 'week2amt'");
    target.week2amt = finder.castView(view, R.id.week2amt, "field 'week2amt'");
    view = finder.findRequiredView(source, R.id.week1amt, "field 'week1amt'");
    target.week1amt = finder.castView(view, R.id.week1amt, "field 'week1amt'");
    view = finder.findRequiredView(source, R.id.presentweekamt, "field 'presentweekamt'");
    target.presentweekamt = finder.castView(view, R.id.presentweekamt, "field 'presentweekamt'");
    // DashboardFrag fills the views from dash_alert through monthno from its MiDashboard and
    // MyOrderSummary replies, so these ids must exist in the same layout as the profile views
    // above.
    view = finder.findRequiredView(source, R.id.dash_alert, "field 'dash_alert'");
    target.dash_alert = finder.castView(view, R.id.dash_alert, "field 'dash_alert'");
    view = finder.findRequiredView(source, R.id.dash_totalpurchased, "field 'dash_totalpurchased'");
    target.dash_totalpurchased = finder.castView(view, R.id.dash_totalpurchased, "field 'dash_totalpurchased'");
    view = finder.findRequiredView(source, R.id.dash_balrequired, "field 'dash_balrequired'");
    target.dash_balrequired = finder.castView(view, R.id.dash_balrequired, "field 'dash_balrequired'");
    view = finder.findRequiredView(source, R.id.ordersumm_weekno, "field 'ordersumm_weekno'");
    target.ordersumm_weekno = finder.castView(view, R.id.ordersumm_weekno, "field 'ordersumm_weekno'");
    view = finder.findRequiredView(source, R.id.nooford_today, "field 'nooford_today'");
    target.nooford_today = finder.castView(view, R.id.nooford_today, "field 'nooford_today'");
    view = finder.findRequiredView(source, R.id.nooford_currweeek, "field 'nooford_currweeek'");
    target.nooford_currweeek = finder.castView(view, R.id.nooford_currweeek, "field 'nooford_currweeek'");
    view = finder.findRequiredView(source, R.id.nooford_month, "field 'nooford_month'");
    target.nooford_month = finder.castView(view, R.id.nooford_month, "field 'nooford_month'");
    view = finder.findRequiredView(source, R.id.nooford_last6month, "field 'nooford_last6month'");
    target.nooford_last6month = finder.castView(view, R.id.nooford_last6month, "field 'nooford_last6month'");
    view = finder.findRequiredView(source, R.id.ordvalue_today, "field 'ordvalue_today'");
    target.ordvalue_today = finder.castView(view, R.id.ordvalue_today, "field 'ordvalue_today'");
    view = finder.findRequiredView(source, R.id.ordvalue_week, "field 'ordvalue_week'");
    target.ordvalue_week = finder.castView(view, R.id.ordvalue_week, "field 'ordvalue_week'");
    view = finder.findRequiredView(source, R.id.ordvalue_month, "field 'ordvalue_month'");
    target.ordvalue_month = finder.castView(view, R.id.ordvalue_month, "field 'ordvalue_month'");
    view = finder.findRequiredView(source, R.id.ordvalue_last6months, "field 'ordvalue_last6months'");
    target.ordvalue_last6months = finder.castView(view, R.id.ordvalue_last6months, "field 'ordvalue_last6months'");
    view = finder.findRequiredView(source, R.id.pbv_today, "field 'pbv_today'");
    target.pbv_today = finder.castView(view, R.id.pbv_today, "field 'pbv_today'");
    view = finder.findRequiredView(source, R.id.pbv_week, "field 'pbv_week'");
    target.pbv_week = finder.castView(view, R.id.pbv_week, "field 'pbv_week'");
    view = finder.findRequiredView(source, R.id.pbv_month, "field 'pbv_month'");
    target.pbv_month = finder.castView(view, R.id.pbv_month, "field 'pbv_month'");
    view = finder.findRequiredView(source, R.id.pbv_last6months, "field 'pbv_last6months'");
    target.pbv_last6months = finder.castView(view, R.id.pbv_last6months, "field 'pbv_last6months'");
    view = finder.findRequiredView(source, R.id.monthno, "field 'monthno'");
    target.monthno = finder.castView(view, R.id.monthno, "field 'monthno'");
    // The last five fields are ImageViews, so any other view class under these ids fails the cast
    // and stops inject at that field.
    view = finder.findRequiredView(source, R.id.notifimage, "field 'notifimage'");
    target.notifimage = finder.castView(view, R.id.notifimage, "field 'notifimage'");
    view = finder.findRequiredView(source, R.id.kyc_image, "field 'kyc_image'");
    target.kyc_image = finder.castView(view, R.id.kyc_image, "field 'kyc_image'");
    view = finder.findRequiredView(source, R.id.neft_image, "field 'neft_image'");
    target.neft_image = finder.castView(view, R.id.neft_image, "field 'neft_image'");
    view = finder.findRequiredView(source, R.id.pan_image, "field 'pan_image'");
    target.pan_image = finder.castView(view, R.id.pan_image, "field 'pan_image'");
    view = finder.findRequiredView(source, R.id.gst_image, "field 'gst_image'");
    target.gst_image = finder.castView(view, R.id.gst_image, "field 'gst_image'");
  }

  /**
   * Drops every reference that inject stored, field by field, so target no longer holds the old
   * views. After this, any DashboardFrag code that touches these fields before a new inject sees
   * null.
   */
  @Override public void reset(T target) {
    target.circleView = null;
    target.uploadphoto_txt = null;
    target.weekvalue = null;
    target.documentstatus_layout = null;
    target.monthvalue = null;
    target.dash_name = null;
    target.dash_userid = null;
    target.dash_username = null;
    target.dash_doj = null;
    target.dash_rank = null;
    target.dash_sponsor = null;
    target.dash_team = null;
    target.mygroup_buss_summ = null;
    target.clickhereforrepurchasbonus = null;
    target.myordersumm_txt = null;
    target.week3 = null;
    target.week2 = null;
    target.week1 = null;
    target.presentweek = null;
    target.week3date = null;
    target.week2date = null;
    target.week1date = null;
    target.presentweekdate = null;
    target.week3amt = null;
    target.week2amt = null;
    target.week1amt = null;
    target.presentweekamt = null;
    target.dash_alert = null;
    target.dash_totalpurchased = null;
    target.dash_balrequired = null;
    target.ordersumm_weekno = null;
    target.nooford_today = null;
    target.nooford_currweeek = null;
    target.nooford_month = null;
    target.nooford_last6month = null;
    target.ordvalue_today = null;
    target.ordvalue_week = null;
    target.ordvalue_month = null;
    target.ordvalue_last6months = null;
    target.pbv_today = null;
    target.pbv_week = null;
    target.pbv_month = null;
    target.pbv_last6months = null;
    target.monthno = null;
    target.notifimage = null;
    target.kyc_image = null;
    target.neft_image = null;
    target.pan_image = null;
    // gst_image is the last field here, just as it is the last one bound in inject. A field
    // cleared here but not bound there, or the reverse, would put the two methods out of step.
    target.gst_image = null;
  }
}

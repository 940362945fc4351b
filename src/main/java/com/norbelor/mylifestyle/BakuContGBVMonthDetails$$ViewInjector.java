/*
 * Binds and clears the fourteen TextView fields of a BakuContGBVMonthDetails screen: inject finds
 * each widget by R.id in the source and stores it in the field of the same name, and reset nulls
 * them all. BakuContGBVMonthDetails calls ButterKnife.inject(this) after setContentView, which
 * runs inject against that layout. The views are one status line, one month heading, and a target,
 * achieved and required value for each of org1 and org2 at both g35 and g75.
 */
package com.norbelor.mylifestyle;

import butterknife.ButterKnife;

public class BakuContGBVMonthDetails$$ViewInjector<T extends BakuContGBVMonthDetails> implements ButterKnife.Injector<T>
{
    /**
     * Each line looks the id up with findRequiredView, which fails with the quoted field
     * description when the layout lacks it. castView then fails with the same description if the
     * widget is not of the field's type. The first failure ends injection, leaving later fields
     * unset.
     */
    @Override public void inject (ButterKnife.Finder finder, final T target, Object source) {
        target.baku_status = finder.castView(finder.findRequiredView(source, R.id.baku_status, "field 'baku_status'"), R.id.baku_status, "field 'baku_status'");
        // Only the view references are assigned here; their text is filled in later by
        // BakuContGBVMonthDetails.setText from the forwarded JSON row.
        target.org1_g35_targetbv_baku = finder.castView(finder.findRequiredView(source, R.id.org1_g35_targetbv_baku, "field 'org1_g35_targetbv_baku'"), R.id.org1_g35_targetbv_baku, "field 'org1_g35_targetbv_baku'");
        target.org1_g35_achievedbv_baku = finder.castView(finder.findRequiredView(source, R.id.org1_g35_achievedbv_baku, "field 'org1_g35_achievedbv_baku'"), R.id.org1_g35_achievedbv_baku, "field 'org1_g35_achievedbv_baku'");
        target.org1_g35_requiredbv_baku = finder.castView(finder.findRequiredView(source, R.id.org1_g35_requiredbv_baku, "field 'org1_g35_requiredbv_baku'"), R.id.org1_g35_requiredbv_baku, "field 'org1_g35_requiredbv_baku'");
        target.org2_g35_targetbv_baku = finder.castView(finder.findRequiredView(source, R.id.org2_g35_targetbv_baku, "field 'org2_g35_targetbv_baku'"), R.id.org2_g35_targetbv_baku, "field 'org2_g35_targetbv_baku'");
        target.org2_g35_achievedbv_baku = finder.castView(finder.findRequiredView(source, R.id.org2_g35_achievedbv_baku, "field 'org2_g35_achievedbv_baku'"), R.id.org2_g35_achievedbv_baku, "field 'org2_g35_achievedbv_baku'");
        target.org2_g35_requiredbv_baku = finder.castView(finder.findRequiredView(source, R.id.org2_g35_requiredbv_baku, "field 'org2_g35_requiredbv_baku'"), R.id.org2_g35_requiredbv_baku, "field 'org2_g35_requiredbv_baku'");
        target.org1_g75_targetbv_baku = finder.castView(finder.findRequiredView(source, R.id.org1_g75_targetbv_baku, "field 'org1_g75_targetbv_baku'"), R.id.org1_g75_targetbv_baku, "field 'org1_g75_targetbv_baku'");
        target.org1_g75_achievedbv_baku = finder.castView(finder.findRequiredView(source, R.id.org1_g75_achievedbv_baku, "field 'org1_g75_achievedbv_baku'"), R.id.org1_g75_achievedbv_baku, "field 'org1_g75_achievedbv_baku'");
        target.org1_g75_requiredbv_baku = finder.castView(finder.findRequiredView(source, R.id.org1_g75_requiredbv_baku, "field 'org1_g75_requiredbv_baku'"), R.id.org1_g75_requiredbv_baku, "field 'org1_g75_requiredbv_baku'");
        target.org2_g75_targetbv_baku = finder.castView(finder.findRequiredView(source, R.id.org2_g75_targetbv_baku, "field 'org2_g75_targetbv_baku'"), R.id.org2_g75_targetbv_baku, "field 'org2_g75_targetbv_baku'");
        target.org2_g75_achievedbv_baku = finder.castView(finder.findRequiredView(source, R.id.org2_g75_achievedbv_baku, "field 'org2_g75_achievedbv_baku'"), R.id.org2_g75_achievedbv_baku, "field 'org2_g75_achievedbv_baku'");
        target.org2_g75_requiredbv_baku = finder.castView(finder.findRequiredView(source, R.id.org2_g75_requiredbv_baku, "field 'org2_g75_requiredbv_baku'"), R.id.org2_g75_requiredbv_baku, "field 'org2_g75_requiredbv_baku'");
        target.month_textview = finder.castView(finder.findRequiredView(source, R.id.month_textview, "field 'month_textview'"), R.id.month_textview, "field 'month_textview'");
    }
    /**
     * Nulls the same fourteen fields that inject set, so the activity stops holding the views.
     * Keep the two lists in step when adding a widget.
     */
    @Override public void reset (T target) {
        target.baku_status = null;
        target.org1_g35_targetbv_baku = null;
        target.org1_g35_achievedbv_baku = null;
        target.org1_g35_requiredbv_baku = null;
        target.org2_g35_targetbv_baku = null;
        target.org2_g35_achievedbv_baku = null;
        target.org2_g35_requiredbv_baku= null;
        target.org1_g75_targetbv_baku= null;
        target.org1_g75_achievedbv_baku= null;
        target.org1_g75_requiredbv_baku= null;
        target.org2_g75_targetbv_baku= null;
        target.org2_g75_achievedbv_baku= null;
        target.org2_g75_requiredbv_baku= null;
        target.month_textview= null;
    }
}

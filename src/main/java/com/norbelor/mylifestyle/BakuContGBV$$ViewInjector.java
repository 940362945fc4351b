/*
 * Binds and clears the eleven TextView fields of a BakuContGBV screen: inject looks each widget up
 * by R.id in the given source and stores it in the field of the same name, and reset sets them
 * back to null. BakuContGBV runs it through ButterKnife.inject(this) after setContentView, so
 * every id must exist in the bakucontest_gbv layout.
 */
package com.norbelor.mylifestyle;

import butterknife.ButterKnife;

/**
 * Assigns the widgets of the layout to the fields of BakuContGBV.
 */
public class BakuContGBV$$ViewInjector<T extends BakuContGBV> implements ButterKnife.Injector<T>
{
    /**
     * findRequiredView fails with the quoted field description if the id is absent, and castView
     * fails the same way if the widget is not of the field's type. The fields can be assigned here
     * because they are package-private and this class shares their package.
     */
    @Override public void inject (ButterKnife.Finder finder, final T target, Object source) {
        target.baku_uniqueid = finder.castView(finder.findRequiredView(source, R.id.baku_uniqueid, "field 'baku_uniqueid'"), R.id.baku_uniqueid, "field 'baku_uniqueid'");
        target.baku_name = finder.castView(finder.findRequiredView(source, R.id.baku_name, "field 'baku_name'"), R.id.baku_name, "field 'baku_name'");
        target.baku_rank = finder.castView(finder.findRequiredView(source, R.id.baku_rank, "field 'baku_rank'"), R.id.baku_rank, "field 'baku_rank'");
        target.month1 = finder.castView(finder.findRequiredView(source, R.id.month1, "field 'month1'"), R.id.month1, "field 'month1'");
        target.month2 = finder.castView(finder.findRequiredView(source, R.id.month2, "field 'month2'"), R.id.month2, "field 'month2'");
        target.month3 = finder.castView(finder.findRequiredView(source, R.id.month3, "field 'month3'"), R.id.month3, "field 'month3'");
        target.month4 = finder.castView(finder.findRequiredView(source, R.id.month4, "field 'month4'"), R.id.month4, "field 'month4'");
        target.month5 = finder.castView(finder.findRequiredView(source, R.id.month5, "field 'month5'"), R.id.month5, "field 'month5'");
        target.month6 = finder.castView(finder.findRequiredView(source, R.id.month6, "field 'month6'"), R.id.month6, "field 'month6'");
        target.month7 = finder.castView(finder.findRequiredView(source, R.id.month7, "field 'month7'"), R.id.month7, "field 'month7'");
        target.textview2_baku = finder.castView(finder.findRequiredView(source, R.id.textview2_baku, "field 'textview2_baku'"), R.id.textview2_baku, "field 'textview2_baku'");
    }

    /**
     * Mirrors inject line for line, so a widget added there also needs its null here.
     */
    @Override public void reset (T target) {
        target.baku_uniqueid = null;
        target.baku_name = null;
        target.baku_rank = null;
        target.month1 = null;
        target.month2 = null;
        target.month3 = null;
        target.month4 = null;
        target.month5= null;
        target.month6= null;
        target.month7= null;
        target.textview2_baku= null;
    }
}

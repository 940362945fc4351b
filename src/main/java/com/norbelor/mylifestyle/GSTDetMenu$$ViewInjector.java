/*
 * Binds GSTDetMenu's three button fields to views found by id in the given source, requiring each
 * view to exist and casting it to the field's type. reset clears the same three fields so the
 * activity no longer holds those views.
 */
package com.norbelor.mylifestyle;

import butterknife.ButterKnife;

public class GSTDetMenu$$ViewInjector<T extends GSTDetMenu>
    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        target.gst_acknow_rpt = finder.castView(finder.findRequiredView(source, R.id.gst_acknow_rpt, "field 'gst_acknow_rpt'"), R.id.gst_acknow_rpt, "field 'gst_acknow_rpt'");
        target.gst_acknow_update = finder.castView(finder.findRequiredView(source, R.id.gst_acknow_update, "field 'gst_acknow_update'"), R.id.gst_acknow_update, "field 'gst_acknow_update'");
        target.gst_history = finder.castView(finder.findRequiredView(source, R.id.gst_history, "field 'gst_history'"), R.id.gst_history, "field 'gst_history'");
    }

    @Override
    public void reset(T target)
    {
        target.gst_acknow_rpt = null;
        target.gst_acknow_update = null;
        target.gst_history = null;
    }
}

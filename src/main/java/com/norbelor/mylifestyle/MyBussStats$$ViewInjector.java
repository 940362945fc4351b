/*
 * Binds the twenty TextViews of a MyBussStats screen to its fields, and clears them again. inject
 * looks up each id in source through the finder and casts the view to the field's type. reset sets
 * the same twenty fields back to null. The two methods must name the same fields, so a view added
 * to MyBussStats needs a matching lookup and cast in inject and a matching null in reset.
 */
package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyBussStats$$ViewInjector<T extends MyBussStats> implements ButterKnife.Injector<T> {
    /**
     * source is what the finder searches, here the activity passed by ButterKnife.inject(this) in
     * MyBussStats.onCreate. The single view variable is reused for each lookup, and each lookup is
     * followed at once by its cast.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      // The quoted text is only the label the finder uses to describe the field when the id is
      // absent or the view has another type. It does not choose which field is assigned; the
      // left-hand side of the next line does.
      view = finder.findRequiredView(source, R.id.week4_bussstats, "field 'week4'");
      target.week4 = finder.castView(view, R.id.week4_bussstats, "field 'week4'");
      view = finder.findRequiredView(source, R.id.week3_bussstats, "field 'week3'");
      target.week3 = finder.castView(view, R.id.week3_bussstats, "field 'week3'");
      view = finder.findRequiredView(source, R.id.week2_bussstats, "field 'week2'");
      target.week2 = finder.castView(view, R.id.week2_bussstats, "field 'week2'");
      view = finder.findRequiredView(source, R.id.week1_bussstats, "field 'week1'");
      target.week1 = finder.castView(view, R.id.week1_bussstats, "field 'week1'");
      view = finder.findRequiredView(source, R.id.currweek_bussstats, "field 'currweek'");
      target.currweek = finder.castView(view, R.id.currweek_bussstats, "field 'currweek'");
      // The remaining fifteen pairs keep the same week4-to-currweek order for the pbv, gbvorg1 and
      // gbvorg2columns. MyBussStats.setText fills them from keys such as Week4PBV, Week4ORG1 and
      // Week4ORG2.
      view = finder.findRequiredView(source, R.id.week4_pbv, "field 'week4_pbv'");
      target.week4_pbv = finder.castView(view, R.id.week4_pbv, "field 'week4_pbv'");
      view = finder.findRequiredView(source, R.id.week3_pbv, "field 'week3_pbv'");
      target.week3_pbv = finder.castView(view, R.id.week3_pbv, "field 'week3_pbv'");
      view = finder.findRequiredView(source, R.id.week2_pbv, "field 'week2_pbv'");
      target.week2_pbv = finder.castView(view, R.id.week2_pbv, "field 'week2_pbv'");
      view = finder.findRequiredView(source, R.id.week1_pbv, "field 'week1_pbv'");
      target.week1_pbv = finder.castView(view, R.id.week1_pbv, "field 'week1_pbv'");
      view = finder.findRequiredView(source, R.id.currweek_pbv, "field 'currweek_pbv'");
      target.currweek_pbv = finder.castView(view, R.id.currweek_pbv, "field 'currweek_pbv'");
      view = finder.findRequiredView(source, R.id.week4_gbvorg1, "field 'week4_gbvorg1'");
      target.week4_gbvorg1 = finder.castView(view, R.id.week4_gbvorg1, "field 'week4_gbvorg1'");
      view = finder.findRequiredView(source, R.id.week3_gbvorg1, "field 'week3_gbvorg1'");
      target.week3_gbvorg1 = finder.castView(view, R.id.week3_gbvorg1, "field 'week3_gbvorg1'");
      view = finder.findRequiredView(source, R.id.week2_gbvorg1, "field 'week2_gbvorg1'");
      target.week2_gbvorg1 = finder.castView(view, R.id.week2_gbvorg1, "field 'week2_gbvorg1'");
      view = finder.findRequiredView(source, R.id.week1_gbvorg1, "field 'week1_gbvorg1'");
      target.week1_gbvorg1 = finder.castView(view, R.id.week1_gbvorg1, "field 'week1_gbvorg1'");
      view = finder.findRequiredView(source, R.id.currweek_gbvorg1, "field 'currweek_gbvorg1'");
      target.currweek_gbvorg1 = finder.castView(view, R.id.currweek_gbvorg1, "field 'currweek_gbvorg1'");
      view = finder.findRequiredView(source, R.id.week4_gbvorg2, "field 'week4_gbvorg2'");
      target.week4_gbvorg2 = finder.castView(view, R.id.week4_gbvorg2, "field 'week4_gbvorg2'");
      view = finder.findRequiredView(source, R.id.week3_gbvorg2, "field 'week3_gbvorg2'");
      target.week3_gbvorg2 = finder.castView(view, R.id.week3_gbvorg2, "field 'week3_gbvorg2'");
      view = finder.findRequiredView(source, R.id.week2_gbvorg2, "field 'week2_gbvorg2'");
      target.week2_gbvorg2 = finder.castView(view, R.id.week2_gbvorg2, "field 'week2_gbvorg2'");
      view = finder.findRequiredView(source, R.id.week1_gbvorg2, "field 'week1_gbvorg2'");
      target.week1_gbvorg2 = finder.castView(view, R.id.week1_gbvorg2, "field 'week1_gbvorg2'");
      view = finder.findRequiredView(source, R.id.currweek_gbvorg2, "field 'currweek_gbvorg2'");
      target.currweek_gbvorg2 = finder.castView(view, R.id.currweek_gbvorg2, "field 'currweek_gbvorg2'");
    }

    /**
     * Drops every view reference held by target. The fields stay null until inject runs again, so
     * any code reading them after a reset must wait for a new inject.
     */
    @Override public void reset(T target) {
      target.week4 = null;
      target.week3 = null;
      target.week2 = null;
      target.week1 = null;
      target.currweek = null;
      target.week4_pbv = null;
      target.week3_pbv = null;
      target.week2_pbv = null;
      target.week1_pbv = null;
      target.currweek_pbv = null;
      target.week4_gbvorg1 = null;
      target.week3_gbvorg1 = null;
      target.week2_gbvorg1 = null;
      target.week1_gbvorg1 = null;
      target.currweek_gbvorg1 = null;
      target.week4_gbvorg2 = null;
      target.week3_gbvorg2 = null;
      target.week2_gbvorg2 = null;
      target.week1_gbvorg2 = null;
      target.currweek_gbvorg2 = null;
    }
  }

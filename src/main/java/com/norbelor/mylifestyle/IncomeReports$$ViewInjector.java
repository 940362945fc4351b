/*
 * Binds four Button fields of IncomeReports to their views by id, and clears them again. inject
 * finds each view with findRequiredView, whose description string names the field in any error,
 * then casts it into the target. reset sets the same four fields back to null.
 * IncomeReports.onCreate needs inject to have run before it attaches listeners to these buttons.
 */
package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class IncomeReports$$ViewInjector<T extends com.norbelor.mylifestyle.IncomeReports> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weeklyonhold, "field 'weeklyonhold'");
    target.weeklyonhold = finder.castView(view, R.id.weeklyonhold, "field 'weeklyonhold'");
    view = finder.findRequiredView(source, R.id.monthlybonus, "field 'monthlybonus'");
    target.monthlybonus = finder.castView(view, R.id.monthlybonus, "field 'monthlybonus'");
    view = finder.findRequiredView(source, R.id.monthlyonhold, "field 'monthlyonhold'");
    target.monthlyonhold = finder.castView(view, R.id.monthlyonhold, "field 'monthlyonhold'");
    view = finder.findRequiredView(source, R.id.gstdetails, "field 'gstdetails'");
    target.gstdetails = finder.castView(view, R.id.gstdetails, "field 'gstdetails'");
  }

  @Override public void reset(T target) {
    target.weeklyonhold = null;
    target.monthlybonus = null;
    target.monthlyonhold = null;
    target.gstdetails = null;
  }
}

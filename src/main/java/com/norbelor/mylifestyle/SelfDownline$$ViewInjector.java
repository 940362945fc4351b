/*
 * Binds SelfDownline's four view fields for ButterKnife. inject finds each id in source through
 * the Finder, casts the view to the field's type and assigns it, and reset sets the same fields
 * back to null. findRequiredView stops with an error naming the field if the id is absent, so each
 * id must exist in the layout the activity sets before calling ButterKnife.inject.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

public class SelfDownline$$ViewInjector<T extends com.norbelor.mylifestyle.SelfDownline> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prev_currweek_layout, "field 'prev_currweek_layout'");
    target.prev_currweek_layout = finder.castView(view, R.id.prev_currweek_layout, "field 'prev_currweek_layout'");
    view = finder.findRequiredView(source, R.id.radio_currweek, "field 'radio_currweek'");
    target.radio_currweek = finder.castView(view, R.id.radio_currweek, "field 'radio_currweek'");
    view = finder.findRequiredView(source, R.id.radio_prevweek, "field 'radio_prevweek'");
    target.radio_prevweek = finder.castView(view, R.id.radio_prevweek, "field 'radio_prevweek'");
    view = finder.findRequiredView(source, R.id.next_selfdownline, "field 'next_selfdownline'");
    target.next_selfdownline = finder.castView(view, R.id.next_selfdownline, "field 'next_selfdownline'");
  }

  @Override public void reset(T target) {
    target.prev_currweek_layout = null;
    target.radio_currweek = null;
    target.radio_prevweek = null;
    target.next_selfdownline = null;
  }
}

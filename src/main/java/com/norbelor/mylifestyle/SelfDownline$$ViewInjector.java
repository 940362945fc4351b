package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

public class SelfDownline$$ViewInjector<T extends com.norbelor.mylifestyle.SelfDownline> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.prev_currweek_layout, "field 'prev_currweek_layout'");
    target.prev_currweek_layout = (LinearLayout) finder.castView(view, R.id.prev_currweek_layout, "field 'prev_currweek_layout'");
    view = (View) finder.findRequiredView(source, R.id.radio_currweek, "field 'radio_currweek'");
    target.radio_currweek = (RadioButton) finder.castView(view, R.id.radio_currweek, "field 'radio_currweek'");
    view = (View) finder.findRequiredView(source, R.id.radio_prevweek, "field 'radio_prevweek'");
    target.radio_prevweek = (RadioButton) finder.castView(view, R.id.radio_prevweek, "field 'radio_prevweek'");
    view = (View) finder.findRequiredView(source, R.id.next_selfdownline, "field 'next_selfdownline'");
    target.next_selfdownline = (Button) finder.castView(view, R.id.next_selfdownline, "field 'next_selfdownline'");
  }

  @Override public void reset(T target) {
    target.prev_currweek_layout = null;
    target.radio_currweek = null;
    target.radio_prevweek = null;
    target.next_selfdownline = null;
  }
}

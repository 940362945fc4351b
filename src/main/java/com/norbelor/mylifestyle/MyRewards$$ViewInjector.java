/*
 * Binds the three TextViews, the target-rank Spinner and the submit Button of a MyRewards screen
 * to its fields. reset clears the same five fields to null. Each lookup reports the quoted field
 * label when the id is absent from source, and castView converts the view to the field's declared
 * type.
 */
package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyRewards$$ViewInjector<T extends MyRewards> implements ButterKnife.Injector<T> {
    /**
     * Each find-then-cast pair handles one view. The pairs do not depend on one another, so their
     * order does not matter.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.myreward_uniqueid, "field 'myreward_uniqueid'");
      target.myreward_uniqueid = finder.castView(view, R.id.myreward_uniqueid, "field 'myreward_uniqueid'");
      view = finder.findRequiredView(source, R.id.myreward_name, "field 'myreward_name'");
      target.myreward_name = finder.castView(view, R.id.myreward_name, "field 'myreward_name'");
      view = finder.findRequiredView(source, R.id.myreward_rankachieved, "field 'myreward_rankachieved'");
      target.myreward_rankachieved = finder.castView(view, R.id.myreward_rankachieved, "field 'myreward_rankachieved'");
      view = finder.findRequiredView(source, R.id.myreward_targetrank, "field 'myreward_targetrank'");
      target.myreward_targetrank = finder.castView(view, R.id.myreward_targetrank, "field 'myreward_targetrank'");
      view = finder.findRequiredView(source, R.id.myreward_submit, "field 'myreward_submit'");
      target.myreward_submit = finder.castView(view, R.id.myreward_submit, "field 'myreward_submit'");
    }

    /**
     * After this call, the five fields stay null until inject runs again.
     */
    @Override public void reset(T target) {
      target.myreward_uniqueid = null;
      target.myreward_name = null;
      target.myreward_rankachieved = null;
      target.myreward_targetrank = null;
      target.myreward_submit = null;
    }
  }

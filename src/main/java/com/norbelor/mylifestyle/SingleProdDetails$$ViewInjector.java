/*
 * Binds the ten view fields of a SingleProdDetails instance, or a subclass, to views found by id
 * in source; SingleProdDetails triggers this through ButterKnife.inject(this) after
 * setContentView. For each field, findRequiredView looks up the id and castView converts the view
 * to the field's type, both given a description string that names the field for error messages.
 * reset sets the same ten fields back to null. A new bound field needs a matching lookup in inject
 * and a matching null in reset.
 */
package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SingleProdDetails$$ViewInjector<T extends SingleProdDetails> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description text when the layout has no view with this id,
    // so each id here must exist in the layout set before injection.
    view = finder.findRequiredView(source, R.id.single_prodimage, "field 'single_prodimage'");
    target.single_prodimage = finder.castView(view, R.id.single_prodimage, "field 'single_prodimage'");
    view = finder.findRequiredView(source, R.id.single_prodname, "field 'single_prodname'");
    target.single_prodname = finder.castView(view, R.id.single_prodname, "field 'single_prodname'");
    view = finder.findRequiredView(source, R.id.single_mrp, "field 'single_mrp'");
    target.single_mrp = finder.castView(view, R.id.single_mrp, "field 'single_mrp'");
    view = finder.findRequiredView(source, R.id.single_prodcode, "field 'single_prodcode'");
    target.single_prodcode = finder.castView(view, R.id.single_prodcode, "field 'single_prodcode'");
    view = finder.findRequiredView(source, R.id.single_contents, "field 'single_contents'");
    target.single_contents = finder.castView(view, R.id.single_contents, "field 'single_contents'");
    view = finder.findRequiredView(source, R.id.single_description, "field 'single_description'");
    target.single_description = finder.castView(view, R.id.single_description, "field 'single_description'");
    view = finder.findRequiredView(source, R.id.single_forwhom, "field 'single_forwhom'");
    target.single_forwhom = finder.castView(view, R.id.single_forwhom, "field 'single_forwhom'");
    view = finder.findRequiredView(source, R.id.single_when, "field 'single_when'");
    target.single_when = finder.castView(view, R.id.single_when, "field 'single_when'");
    view = finder.findRequiredView(source, R.id.text_condition, "field 'text_condition'");
    target.text_condition = finder.castView(view, R.id.text_condition, "field 'text_condition'");
    view = finder.findRequiredView(source, R.id.single_readmore, "field 'single_readmore'");
    target.single_readmore = finder.castView(view, R.id.single_readmore, "field 'single_readmore'");
  }

  /**
   * Nulls the same fields bound in inject, in the same order, so the target stops holding
   * references to its views.
   */
  @Override public void reset(T target) {
    target.single_prodimage = null;
    target.single_prodname = null;
    target.single_mrp = null;
    target.single_prodcode = null;
    target.single_contents = null;
    target.single_description = null;
    target.single_forwhom = null;
    target.single_when = null;
    target.text_condition = null;
    target.single_readmore = null;
  }
}

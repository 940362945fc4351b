/*
 * Binds the five view fields of RepurchaseBonus to views looked up by id in the given source when
 * ButterKnife.inject runs, and clears them again in reset. findRequiredView fails with an error
 * naming the field if the layout lacks the id, and castView converts the found view to the field's
 * declared type.
 */
package com.norbelor.mylifestyle;

import butterknife.ButterKnife;

public class RepurchaseBonus$$ViewInjector<T extends RepurchaseBonus> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.repurbonus_uniqueid = finder.castView(finder.findRequiredView(source, R.id.repurbonus_uniqueid, "field 'repurbonus_uniqueid'"), R.id.repurbonus_uniqueid, "field 'repurbonus_uniqueid'");
    target.repurbonus_name = finder.castView(finder.findRequiredView(source, R.id.repurbonus_name, "field 'repurbonus_name'"), R.id.repurbonus_name, "field 'repurbonus_name'");
    target.repurbonus_rank = finder.castView(finder.findRequiredView(source, R.id.repurbonus_rank, "field 'repurbonus_rank'"), R.id.repurbonus_rank, "field 'repurbonus_rank'");
    target.linetext = finder.castView(finder.findRequiredView(source, R.id.linetext, "field 'linetext'"), R.id.linetext, "field 'linetext'");
    target.repurchasebonus_list = finder.castView(finder.findRequiredView(source, R.id.repurchasebonus_list, "field 'repurchasebonus_list'"), R.id.repurchasebonus_list, "field 'repurchasebonus_list'");
  }

  /**
   * Sets every bound field back to null so the activity no longer refers to the old views.
   */
  @Override public void reset(T target) {
    target.repurbonus_uniqueid = null;
    target.repurbonus_name = null;
    target.repurbonus_rank = null;
    target.linetext = null;
    target.repurchasebonus_list = null;
  }
}

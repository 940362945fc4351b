/*
 * Binds the views of an NEFTDetails screen to its fields and clears them again. inject looks up
 * each view by its resource id in the given source, casts it to the field's declared type and
 * stores it on the target, while reset sets the same sixteen fields back to null.
 * ButterKnife.inject(this) in NEFTDetails.onCreate reaches this injector after setContentView, so
 * every id must already be in the inflated layout.
 */
package com.norbelor.mylifestyle;

import butterknife.ButterKnife;

/**
 * Bounding T by NEFTDetails lets the injector write the package-visible view fields of that
 * activity, or of any subclass, directly.
 */
public class NEFTDetails$$ViewInjector<T extends NEFTDetails> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails the whole
   * injection with an error naming the field from the description string, instead of leaving that
   * field null. castView then converts the found view to the field's type, such as TextView for
   * neft_userid or ImageView for address_tick.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.neft_userid = finder.castView(finder.findRequiredView(
        source, R.id.neft_userid, "field 'neft_userid'"), R.id.neft_userid, "field 'neft_userid'");
    target.neft_name = finder.castView(finder.findRequiredView(
        source, R.id.neft_name, "field 'neft_name'"), R.id.neft_name, "field 'neft_name'");
    target.neft_ifsccode = finder.castView(finder.findRequiredView(
        source, R.id.neft_ifsccode, "field 'neft_ifsccode'"), R.id.neft_ifsccode, "field 'neft_ifsccode'");
    target.neft_bankname = finder.castView(finder.findRequiredView(
        source, R.id.neft_bankname, "field 'neft_bankname'"), R.id.neft_bankname, "field 'neft_bankname'");
    target.neft_branchname = finder.castView(finder.findRequiredView(
        source, R.id.neft_branchname, "field 'neft_branchname'"), R.id.neft_branchname, "field 'neft_branchname'");
    target.neft_acctno = finder.castView(finder.findRequiredView(
        source, R.id.neft_acctno, "field 'neft_acctno'"), R.id.neft_acctno, "field 'neft_acctno'");
    target.address_camera = finder.castView(finder.findRequiredView(
        source, R.id.address_camera, "field 'address_camera'"), R.id.address_camera, "field 'address_camera'");
    target.address_tick = finder.castView(finder.findRequiredView(
        source, R.id.address_tick, "field 'address_tick'"), R.id.address_tick, "field 'address_tick'");
    target.id_camera = finder.castView(finder.findRequiredView(
        source, R.id.id_camera, "field 'id_camera'"), R.id.id_camera, "field 'id_camera'");
    target.id_tick = finder.castView(finder.findRequiredView(
        source, R.id.id_tick, "field 'id_tick'"), R.id.id_tick, "field 'id_tick'");
    target.bank_camera = finder.castView(finder.findRequiredView(
        source, R.id.bank_camera, "field 'bank_camera'"), R.id.bank_camera, "field 'bank_camera'");
    target.bank_tick = finder.castView(finder.findRequiredView(
        source, R.id.bank_tick, "field 'bank_tick'"), R.id.bank_tick, "field 'bank_tick'");
    target.neft_submit = finder.castView(finder.findRequiredView(
        source, R.id.neft_submit, "field 'neft_submit'"), R.id.neft_submit, "field 'neft_submit'");
    target.textview_layout_neft = finder.castView(finder.findRequiredView(
        source, R.id.textview_layout_neft, "field 'textview_layout_neft'"), R.id.textview_layout_neft, "field 'textview_layout_neft'");
    target.neft_textview = finder.castView(finder.findRequiredView(
        source, R.id.neft_textview, "field 'neft_textview'"), R.id.neft_textview, "field 'neft_textview'");
    target.uploadlayout_neft = finder.castView(finder.findRequiredView(
        source, R.id.uploadlayout_neft, "field 'uploadlayout_neft'"), R.id.uploadlayout_neft, "field 'uploadlayout_neft'");
  }

  /**
   * Nulls the same sixteen fields that inject sets, dropping the target's references to its views.
   * Any use of those fields after this throws NullPointerException.
   */
  @Override public void reset(T target) {
    target.neft_userid = null;
    target.neft_name = null;
    target.neft_ifsccode = null;
    target.neft_bankname = null;
    target.neft_branchname = null;
    target.neft_acctno = null;
    target.address_camera = null;
    target.address_tick = null;
    target.id_camera = null;
    target.id_tick = null;
    target.bank_camera = null;
    target.bank_tick = null;
    target.neft_submit = null;
    target.textview_layout_neft = null;
    target.neft_textview = null;
    target.uploadlayout_neft = null;
  }
}

/*
 * Binds the views of a PlaceOrderDet screen to its fields and clears them again. inject looks up
 * sixteen ids in source through the finder and casts each view to the type of its matching field.
 * reset sets those same sixteen fields back to null. PlaceOrderDet calls ButterKnife.inject(this)
 * in onCreate, which reaches this injector, and its own code reads the fields from then on.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T is bound to PlaceOrderDet or a subclass, so this class, in the same package, can write
 * target's package-private fields directly.
 */
public class PlaceOrderDet$$ViewInjector<T extends com.norbelor.mylifestyle.PlaceOrderDet> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent from source, so inject either fills every field
   * or stops at the first missing view with the earlier fields already set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, while each cast result goes into its own
    // field.
    View view;
    // The quoted text names the field in the error raised when the view is missing or cannot be
    // cast to the field's type.
    view = finder.findRequiredView(source, R.id.name_layout, "field 'name_layout'");
    target.name_layout = finder.castView(view, R.id.name_layout, "field 'name_layout'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'address_layout'");
    target.address_layout = finder.castView(view, R.id.address_layout, "field 'address_layout'");
    view = finder.findRequiredView(source, R.id.remarks_layout, "field 'remarks_layout'");
    target.remarks_layout = finder.castView(view, R.id.remarks_layout, "field 'remarks_layout'");
    view = finder.findRequiredView(source, R.id.selectprodtype_layout, "field 'selectprodtype_layout'");
    target.selectprodtype_layout = finder.castView(view, R.id.selectprodtype_layout, "field 'selectprodtype_layout'");
    view = finder.findRequiredView(source, R.id.billngamt_layout, "field 'billngamt_layout'");
    target.billngamt_layout = finder.castView(view, R.id.billngamt_layout, "field 'billngamt_layout'");
    view = finder.findRequiredView(source, R.id.downid_layout, "field 'downid_layout'");
    target.downid_layout = finder.castView(view, R.id.downid_layout, "field 'downid_layout'");
    view = finder.findRequiredView(source, R.id.placeorderdetails_layout, "field 'placeorderdetails_layout'");
    target.placeorderdetails_layout = finder.castView(view, R.id.placeorderdetails_layout, "field 'placeorderdetails_layout'");
    view = finder.findRequiredView(source, R.id.placeorder_name, "field 'placeorder_name'");
    target.placeorder_name = finder.castView(view, R.id.placeorder_name, "field 'placeorder_name'");
    view = finder.findRequiredView(source, R.id.placeorder_address, "field 'placeorder_address'");
    target.placeorder_address = finder.castView(view, R.id.placeorder_address, "field 'placeorder_address'");
    view = finder.findRequiredView(source, R.id.placeorder_remarks, "field 'placeorder_remarks'");
    target.placeorder_remarks = finder.castView(view, R.id.placeorder_remarks, "field 'placeorder_remarks'");
    view = finder.findRequiredView(source, R.id.placeorder_selectprodtype, "field 'placeorder_selectprodtype'");
    target.placeorder_selectprodtype = finder.castView(view, R.id.placeorder_selectprodtype, "field 'placeorder_selectprodtype'");
    view = finder.findRequiredView(source, R.id.placeorder_billingamt, "field 'placeorder_billingamt'");
    target.placeorder_billingamt = finder.castView(view, R.id.placeorder_billingamt, "field 'placeorder_billingamt'");
    view = finder.findRequiredView(source, R.id.placeorder_downlineid, "field 'placeorder_downlineid'");
    target.placeorder_downlineid = finder.castView(view, R.id.placeorder_downlineid, "field 'placeorder_downlineid'");
    view = finder.findRequiredView(source, R.id.placeorder_view, "field 'placeorder_view'");
    target.placeorder_view = finder.castView(view, R.id.placeorder_view, "field 'placeorder_view'");
    view = finder.findRequiredView(source, R.id.placeorder_add, "field 'placeorder_add'");
    target.placeorder_add = finder.castView(view, R.id.placeorder_add, "field 'placeorder_add'");
    view = finder.findRequiredView(source, R.id.getdetails_button, "field 'getdetails_button'");
    target.getdetails_button = finder.castView(view, R.id.getdetails_button, "field 'getdetails_button'");
  }

  /**
   * Nulls each field inject sets, so the target stops holding its views, and any later read of
   * these fields yields null.
   */
  @Override public void reset(T target) {
    target.name_layout = null;
    target.address_layout = null;
    target.remarks_layout = null;
    target.selectprodtype_layout = null;
    target.billngamt_layout = null;
    target.downid_layout = null;
    target.placeorderdetails_layout = null;
    target.placeorder_name = null;
    target.placeorder_address = null;
    target.placeorder_remarks = null;
    target.placeorder_selectprodtype = null;
    target.placeorder_billingamt = null;
    target.placeorder_downlineid = null;
    target.placeorder_view = null;
    target.placeorder_add = null;
    target.getdetails_button = null;
  }
}

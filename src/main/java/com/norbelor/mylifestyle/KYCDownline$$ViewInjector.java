/*
 * Binds the two KYC downline views to the target activity's fields by resource id, failing with an
 * error naming the field if either view is absent, and sets both fields back to null on reset.
 */
package com.norbelor.mylifestyle;

import butterknife.ButterKnife;

public class KYCDownline$$ViewInjector<T extends KYCDownline> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.kyc_downline_et = finder.castView(finder.findRequiredView(source, R.id.kyc_downline_et, "field 'kyc_downline_et'"), R.id.kyc_downline_et, "field 'kyc_downline_et'");
    target.kyc_downline_bt = finder.castView(finder.findRequiredView(source, R.id.kyc_downline_bt, "field 'kyc_downline_bt'"), R.id.kyc_downline_bt, "field 'kyc_downline_bt'");
  }

  @Override public void reset(T target) {
    target.kyc_downline_et = null;
    target.kyc_downline_bt = null;
  }
}

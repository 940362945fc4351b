/*
 * Binds nine view fields of SendAckOtp by id for ButterKnife. inject finds each required view in
 * source through the Finder and casts it to the declared field type, so a missing id stops
 * injection with an error that names the field. reset nulls the same nine fields. Every id here
 * has to be present in the sendack_otp layout, which SendAckOtp sets before calling
 * ButterKnife.inject.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

public class SendAckOtp$$ViewInjector<T extends com.norbelor.mylifestyle.SendAckOtp> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.otptimer, "field 'otptimer'");
    target.otptimer = finder.castView(view, R.id.otptimer, "field 'otptimer'");
    view = finder.findRequiredView(source, R.id.sendackotp_mobile, "field 'sendackotp_mobile'");
    target.sendackotp_mobile = finder.castView(view, R.id.sendackotp_mobile, "field 'sendackotp_mobile'");
    view = finder.findRequiredView(source, R.id.sendackotp_email, "field 'sendackotp_email'");
    target.sendackotp_email = finder.castView(view, R.id.sendackotp_email, "field 'sendackotp_email'");
    view = finder.findRequiredView(source, R.id.sendackotp_otp, "field 'sendackotp_otp'");
    target.sendackotp_otp = finder.castView(view, R.id.sendackotp_otp, "field 'sendackotp_otp'");
    view = finder.findRequiredView(source, R.id.getotp, "field 'getotp'");
    target.getotp = finder.castView(view, R.id.getotp, "field 'getotp'");
    view = finder.findRequiredView(source, R.id.resendotp, "field 'resendotp'");
    target.resendotp = finder.castView(view, R.id.resendotp, "field 'resendotp'");
    view = finder.findRequiredView(source, R.id.verifyotp, "field 'verifyotp'");
    target.verifyotp = finder.castView(view, R.id.verifyotp, "field 'verifyotp'");
    view = finder.findRequiredView(source, R.id.acknowledge, "field 'acknowledge'");
    target.acknowledge = finder.castView(view, R.id.acknowledge, "field 'acknowledge'");
    view = finder.findRequiredView(source, R.id.layout_enterotp, "field 'layout_enterotp'");
    target.layout_enterotp = finder.castView(view, R.id.layout_enterotp, "field 'layout_enterotp'");
  }

  /**
   * Must clear the same fields inject sets; adding a binding means adding a line to both methods.
   */
  @Override public void reset(T target) {
    target.otptimer = null;
    target.sendackotp_mobile = null;
    target.sendackotp_email = null;
    target.sendackotp_otp = null;
    target.getotp = null;
    target.resendotp = null;
    target.verifyotp = null;
    target.acknowledge = null;
    target.layout_enterotp = null;
  }
}

package com.norbelor.mylifestyle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SendAckOtp$$ViewInjector<T extends com.norbelor.mylifestyle.SendAckOtp> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.otptimer, "field 'otptimer'");
    target.otptimer = (TextView) finder.castView(view, R.id.otptimer, "field 'otptimer'");
    view = (View) finder.findRequiredView(source, R.id.sendackotp_mobile, "field 'sendackotp_mobile'");
    target.sendackotp_mobile = (EditText) finder.castView(view, R.id.sendackotp_mobile, "field 'sendackotp_mobile'");
    view = (View) finder.findRequiredView(source, R.id.sendackotp_email, "field 'sendackotp_email'");
    target.sendackotp_email = (EditText) finder.castView(view, R.id.sendackotp_email, "field 'sendackotp_email'");
    view = (View) finder.findRequiredView(source, R.id.sendackotp_otp, "field 'sendackotp_otp'");
    target.sendackotp_otp = (EditText) finder.castView(view, R.id.sendackotp_otp, "field 'sendackotp_otp'");
    view = (View) finder.findRequiredView(source, R.id.getotp, "field 'getotp'");
    target.getotp = (Button) finder.castView(view, R.id.getotp, "field 'getotp'");
    view = (View) finder.findRequiredView(source, R.id.resendotp, "field 'resendotp'");
    target.resendotp = (Button) finder.castView(view, R.id.resendotp, "field 'resendotp'");
    view = (View) finder.findRequiredView(source, R.id.verifyotp, "field 'verifyotp'");
    target.verifyotp = (Button) finder.castView(view, R.id.verifyotp, "field 'verifyotp'");
    view = (View) finder.findRequiredView(source, R.id.acknowledge, "field 'acknowledge'");
    target.acknowledge = (Button) finder.castView(view, R.id.acknowledge, "field 'acknowledge'");
    view = (View) finder.findRequiredView(source, R.id.layout_enterotp, "field 'layout_enterotp'");
    target.layout_enterotp = (LinearLayout) finder.castView(view, R.id.layout_enterotp, "field 'layout_enterotp'");
  }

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

/*
 * onReceive first checks the action and then the status code, so a bad intent ends the call early.
 * On SUCCESS it takes the first six-digit run from the message, hands it to the listener if one is
 * set, and broadcasts it. On TIMEOUT it only tells the listener. Any other status does nothing.
 * initOTPListener must run before the SMS arrives, or the callbacks are skipped and only the
 * broadcast is sent.
 */
package com.norbelor.mylifestyle.SMSRetriver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Reads the OTP out of the SMS that the SMS Retriever API hands over, passes it to the listener and
// broadcasts it as "broadCastName" (extras "message", "Condition") to the OTP screen.
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * find() takes the first six digits in a row anywhere in the text, so "Code 12345678" yields
     * 123456. A message with no such run produces neither a callback nor a broadcast.
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("\\d{6}");

    private OTPReceiveListener otpListener;

    public void initOTPListener(OTPReceiveListener receiver) {
        this.otpListener = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        // Missing extras or a missing status both end here without any callback.
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                // The "" default means a missing message body simply finds no match, rather than
                // failing.
                String sms = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "");
                Matcher matcher = OTP_PATTERN.matcher(sms);
                if (matcher.find()) {
                    String otp = matcher.group();
                    if (otpListener != null) {
                        otpListener.onOTPReceived(otp);
                    }
                    // The intent names only an action and no package or component, so every
                    // receiver registered for "broadCastName" gets it.
                    Intent otpIntent = new Intent("broadCastName");
                    otpIntent.putExtra("message", otp);
                    otpIntent.putExtra("Condition", "SUCCESS");
                    context.sendBroadcast(otpIntent);
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                if (otpListener != null) {
                    otpListener.onOTPTimeOut();
                }
                break;
        }
    }

    public interface OTPReceiveListener {

        void onOTPReceived(String otp);

        void onOTPTimeOut();
    }
}

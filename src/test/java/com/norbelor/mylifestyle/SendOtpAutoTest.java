package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonArray;
import com.mukesh.OtpView;
import com.norbelor.mylifestyle.utils.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SendOtpAutoTest extends AppTest {

    private Activity requestOtp(String mobile) throws Exception {
        Activity screen = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SendOtpAuto.class));
        ((EditText) screen.findViewById(R.id.sendotp_enterphonenum)).setText(mobile);
        screen.findViewById(R.id.sendotp_button).performClick();
        AppRunner.idle(1000);
        return screen;
    }

    private String sentCode() {
        JsonArray sms = server.data().getAsJsonArray("sms");
        String text = sms.get(sms.size() - 1).getAsJsonObject().get("Text").getAsString();
        return text.replaceAll(".*OTP is (\\d{6}).*", "$1");
    }

    // The code sent for the typed number is typed in; a wrong one is refused, the right one is stored
    // with the phone and opens the pre-login home.
    @Test
    public void typedCodeVerifiesPhone() throws Exception {
        Activity screen = requestOtp("9876543210");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sendotp_layout).getVisibility());
        OtpView otp = screen.findViewById(R.id.otp_view);

        otp.setOTP("000000".equals(sentCode()) ? "111111" : "000000");
        screen.findViewById(R.id.verifyotp_button).performClick();
        assertEquals("Invalid OTP. Please enter the correct OTP", ShadowToast.getTextOfLatestToast());

        otp.setOTP(sentCode());
        screen.findViewById(R.id.verifyotp_button).performClick();
        assertTrue(AppRunner.next(screen, 3000) instanceof BeforeLoginScreen);
        assertEquals("SUCCESS", SessionManager.getOtp());
        assertEquals("9876543210", SessionManager.getPhoneNumber());
        assertEquals(1, server.data().getAsJsonArray("installs").size());
    }

    // The SMS Retriever hands the SMS over; the receiver fills in the code and the phone is verified.
    // The closed screen receives no more.
    @Test
    public void retrievedSmsVerifiesPhone() throws Exception {
        Activity screen = requestOtp("9876543210");
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, server.data().getAsJsonArray("sms").get(0).getAsJsonObject().get("Text").getAsString());
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        assertTrue(AppRunner.next(screen, 3000) instanceof BeforeLoginScreen);
        assertEquals(sentCode(), ((OtpView) screen.findViewById(R.id.otp_view)).getOTP());

        // once the screen is closed, an SMS no longer reaches it
        AppRunner.close(screen);
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        AppRunner.idle(1000);
        assertEquals(1, server.data().getAsJsonArray("installs").size());
    }

    // A number the service refuses keeps the number field and shows its message.
    @Test
    public void invalidNumberIsRefused() throws Exception {
        Activity screen = requestOtp("5876543210");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.phonenumber_layout).getVisibility());
        assertEquals("Please Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());
    }
}

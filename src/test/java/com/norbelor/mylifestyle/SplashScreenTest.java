package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    // A2: with no stored user the launcher shows the splash, then the six slides with the skip control;
    // skipping without a verified phone leads to the OTP screen.
    @Test
    public void newUserSeesSplashThenSlides() throws Exception {
        Activity splash = AppRunner.launch();
        assertTrue(splash instanceof SplashScreen);
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar_cyclic).getVisibility());

        Activity slides = AppRunner.next(splash, 3000);
        assertTrue(slides instanceof SlideScreens);
        assertTrue(splash.isFinishing());
        ViewPager pager = slides.findViewById(R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        View skip = slides.findViewById(R.id.pageviewer_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        assertEquals(SendOtpAuto.class.getName(), shadowOf(slides).getNextStartedActivity().getComponent().getClassName());
    }
}

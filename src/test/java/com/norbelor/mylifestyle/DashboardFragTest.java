package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

public class DashboardFragTest extends AppTest {

    private static String text(MainActivity hub, int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    // C1: the home dashboard shows the member's MiDashboard and MyOrderSummary figures, the notification
    // and promotion sliders with the reply's images, and the document panel while a document is pending.
    @Test
    public void homeDashboardShowsMemberFigures() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        AppRunner.idle(1000);
        assertEquals(" : M1001", text(hub, R.id.dash_userid));
        assertEquals(" : asha1001", text(hub, R.id.dash_username));
        assertEquals(" : 12", text(hub, R.id.dash_team));
        assertEquals("1", text(hub, R.id.nooford_today));
        assertEquals("1500.00", text(hub, R.id.ordvalue_today));
        assertTrue(text(hub, R.id.weekvalue).matches("Week \\d+"));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.documentstatus_layout).getVisibility());
        assertEquals(2, ((ViewPager) hub.findViewById(R.id.pager_fragment)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) hub.findViewById(R.id.pager_fragment_promo)).getAdapter().getCount());
    }

    // C1: with every document uploaded the panel is hidden.
    @Test
    public void documentPanelHiddenWhenAllUploaded() throws Exception {
        MainActivity hub = signIn("M1002", "Ravi@456");
        AppRunner.idle(1000);
        assertEquals(View.GONE, hub.findViewById(R.id.documentstatus_layout).getVisibility());
    }
}

package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class DashboardFragTest extends AppTest {

    private static String text(MainActivity hub, int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    /** The colour of the view's pixel at (x, y) as it draws itself. */
    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    // The home dashboard shows the member's MiDashboard and MyOrderSummary figures, the notification
    // and promotion sliders with the reply's images (with the promotion dots), the week's PBV, the round
    // picture inside its circle, and the document panel while a document is pending.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeDashboardShowsMemberFigures() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        AppRunner.idle(1000);
        assertEquals(" : M1001", text(hub, R.id.dash_userid));
        assertEquals(" : asha1001", text(hub, R.id.dash_username));
        assertEquals(" : 12", text(hub, R.id.dash_team));
        assertEquals("1", text(hub, R.id.nooford_today));
        assertEquals("1500.00", text(hub, R.id.ordvalue_today));
        assertTrue(text(hub, R.id.weekvalue).matches("Week \\d+"));
        assertEquals("120.00", text(hub, R.id.presentweekamt));
        View picture = hub.findViewById(R.id.circleView);
        assertTrue(Color.alpha(pixel(picture, picture.getWidth() / 2, picture.getHeight() / 2)) > 0);
        assertEquals(0, Color.alpha(pixel(picture, 0, 0)));
        assertTrue(hub.findViewById(R.id.indicators_promo).getHeight() > 0);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.documentstatus_layout).getVisibility());
        assertEquals(2, ((ViewPager) hub.findViewById(R.id.pager_fragment)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) hub.findViewById(R.id.pager_fragment_promo)).getAdapter().getCount());
    }

    // With every document uploaded the panel is hidden.
    @Test
    public void documentPanelHiddenWhenAllUploaded() throws Exception {
        MainActivity hub = signIn("M1002", "Ravi@456");
        AppRunner.idle(1000);
        assertEquals(View.GONE, hub.findViewById(R.id.documentstatus_layout).getVisibility());
    }

    // A promotion slider's timer stops with its view, and one that the system recreates without its
    // images stays empty and still.
    @Test
    public void promotionSliderStopsWithItsView() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        AppRunner.idle(1000);
        FragmentManager sliders = hub.getSupportFragmentManager().findFragmentById(R.id.frame_container).getChildFragmentManager();
        MyViewPagerFragment_promo shown = (MyViewPagerFragment_promo) sliders.findFragmentById(R.id.frame_container_promos);
        sliders.beginTransaction().replace(R.id.frame_container_promos, new MyViewPagerFragment_promo()).commitNow();
        int index = shown.currentimageindex;
        AppRunner.idle(4500);
        assertEquals(index, shown.currentimageindex);
    }

    // A hub closed before the dashboard's figures have come takes them without failing.
    @Test
    public void hubClosedBeforeTheFigures() throws Exception {
        Activity login = login("M1001", "Asha@123");
        Intent hub = null;
        for (int i = 0; i < 30 && (hub == null || hub.getComponent() == null); i++) {
            AppRunner.idle(100);
            hub = shadowOf(login).getNextStartedActivity();
        }
        synchronized (server) {
            AppRunner.close(AppRunner.start(hub));
        }
        AppRunner.idle(1000);
        assertEquals(2, calls("MyOrderSummary").size() + calls("MiDashboard").size());
    }
}

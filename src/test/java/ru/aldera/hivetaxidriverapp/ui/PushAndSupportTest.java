/*
 * Checks two work-screen paths on a host from WorkScreenTest.work. A kind 1 message handed
 * straight to the messaging service must show in the dialog container and count as one stored push
 * until its close button is clicked. The menu's support item must load the URL held in the app
 * settings into a nested WebView.
 */
package ru.aldera.hivetaxidriverapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ui.menu.FWorkMenu;
import ru.aldera.hivetaxidriverapp.ui.push.FModelObjPushNews;
import ru.aldera.hivetaxidriverapp.ui.push.MyFirebaseMessagingService;
import ru.aldera.hivetaxidriverapp.ui.support.SupportFragment;

import static ru.aldera.hivetaxidriverapp.ui.WorkScreenTest.shows;
import static ru.aldera.hivetaxidriverapp.ui.WorkScreenTest.touch;
import static ru.aldera.hivetaxidriverapp.ui.WorkScreenTest.work;

@RunWith(RobolectricTestRunner.class)
public class PushAndSupportTest {

    @Test
    public void pushWhileWorkingPopsUpAndClosingMarksItRead() throws Exception {
        AppHost host = work(true);
        ActivityWork w = (ActivityWork) host.front;
        Map<String, String> data = new HashMap<>();
        data.put("kind", "1");
        data.put("text", "Fuel coupons at the office");
        // The service is built with Robolectric and called directly, with no Firebase delivery.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        assertTrue(host.runUntil(() -> shows(host, R.id.work_dialog_container, FModelObjPushNews.class), 3000));
        assertTrue(host.visibleTexts().contains("Fuel coupons at the office"));
        // Closing the dialog must take the stored count from 1 back to 0.
        assertEquals(1, App.instance.getDataBridge().countPushNews());
        w.findViewById(R.id.close).performClick();
        assertTrue(host.runUntil(() -> !shows(host, R.id.work_dialog_container, FModelObjPushNews.class), 3000));
        assertEquals(0, App.instance.getDataBridge().countPushNews());
    }

    @Test
    public void supportOpensTheFleetsSupportPage() throws Exception {
        AppHost host = work(true);
        ActivityWork w = (ActivityWork) host.front;
        // Set after start-up and before the menu opens, so the support screen must read it when
        // created.
        App.instance.settings.supportButtonUrl = "https://support.fleet.example/driver";
        w.findViewById(R.id.work_open_slide_menu).performClick();
        host.runUntil(() -> shows(host, R.id.work_menu_fragment_container, FWorkMenu.class), 2000);
        // Menu items are touched rather than clicked, as in the other menu tests.
        touch(w.findViewById(R.id.m_support));

        assertTrue(host.runUntil(() -> shows(host, R.id.item_menu_container, SupportFragment.class), 3000));
        // The WebView is the view of a child fragment of SupportFragment, so it is found through
        // the child fragment manager.
        WebView page = (WebView) w.getSupportFragmentManager().findFragmentById(R.id.item_menu_container)
                .getChildFragmentManager().findFragmentById(R.id.supportCommonWebViewFragment).getView();
        assertEquals("https://support.fleet.example/driver", shadowOf(page).getLastLoadedUrl());
    }
}

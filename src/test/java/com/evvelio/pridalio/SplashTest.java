/*
 * Starts the app's launch activity the way the launcher would and checks which screen the splash
 * opens next. A local HTTP server answers the country query through the http.proxyHost and
 * http.proxyPort properties. Analytics calls are counted from their log lines.
 */
package com.evvelio.pridalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String launch() throws Exception {
        // The launch activity comes from the package's launch intent, so the test follows whatever
        // the manifest names.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = null;
        // After 3 seconds of looper time, up to 100 rounds of a 50 ms real sleep plus an idle wait
        // about 5 seconds for background work to start an activity.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        // If nothing started, next is null and this throws, failing the test.
        System.out.println("The splash opened " + next.getComponent().getShortClassName());
        return next.getComponent().getClassName();
    }

    private String launchWithCountry(String code) throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        HttpServer server = countrycheck.CountryCheckServer.start(code, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            return launch();
        } finally {
            // The server stops even when launch throws.
            server.stop(0);
        }
    }

    private void noNetwork() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private long eventsIn300Seconds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        return ShadowLog.getLogsForTag("YandexMetrica").stream().filter(l -> l.msg.startsWith("reportEvent")).count();
    }

    @Test
    public void appStartActivatesAnalyticsWithTracking() {
        // Nothing is launched here, so these two lines come from application start.
        assertEquals("activate YOUR_APPMETRICA_API_KEY", ShadowLog.getLogsForTag("YandexMetrica").get(0).msg);
        assertEquals("enableActivityAutoTracking " + pridalio.class.getName(), ShadowLog.getLogsForTag("YandexMetrica").get(1).msg);
    }

    @Test
    public void withoutNetworkOpensMenu() throws Exception {
        noNetwork();
        assertEquals(Menu.class.getName(), launch());
    }

    @Test
    public void countryTwoOpensSssAndOtherCodesOpenMenu() throws Exception {
        assertEquals(sss.class.getName(), launchWithCountry("2"));
        assertEquals(Menu.class.getName(), launchWithCountry("7"));
    }

    @Test
    public void timedEventsAreReportedOnTheFirstLaunchOnly() throws Exception {
        noNetwork();
        launch();
        // The first launch reports five events over 300 simulated seconds; the second launch in
        // the same test reports none.
        assertEquals(5, eventsIn300Seconds());
        ShadowLog.clear();
        launch();
        assertEquals(0, eventsIn300Seconds());
    }
}

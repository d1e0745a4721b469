/*
 * Checks the application object, the purchase flags and the screens that show grids of ads fetched
 * from a remote list of places. The settings and trending screens load that list through their
 * adsLoader from the server AppHost starts and show it in ads_gridview. One test points the loader
 * at its own local HTTP server through the ads.service.url property to check parsing and which
 * paths get requested. Every test prepares the host first.
 */
package midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import midea.woop.hindieng.dictionary.AppHost;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;

@RunWith(RobolectricTestRunner.class)
public class AdsGridServiceTest {
    @Before
    public void setUp() {
        AppHost.prepare();
    }

    /**
     * The data string of the next intent the screen started, that is, the link a tap opened; this
     * throws a NullPointerException if the tap started nothing.
     */
    private static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void applicationStartsAndServesTheScreens() {
        assertNotNull(AppController.getInstance());
        assertNotNull(AppController.getInstance().getImageLoader());
        // Under the default locale is_qurela_ad_show starts true and is_purchased false.
        assertTrue(PurchaseStore.getInstance().getBoolean("is_qurela_ad_show"));
        assertFalse(PurchaseStore.getInstance().getBoolean("is_purchased"));
    }

    @Test
    @Config(qualifiers = "en-rIN")
    public void anExcludedCountryTurnsTheHouseAdFlagOff() {
        assertFalse(PurchaseStore.getInstance().getBoolean("is_qurela_ad_show"));
    }

    @Test
    public void settingsGridShowsPlaceFourAndEachLinkOpensItsPage() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.ads_gridview);
        // Waits for the download to reach the adapter; with the server AppHost starts, the
        // settings grid holds two ads.
        assertTrue(AppHost.settle(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Clicks the first ad by position, with no row view passed.
        grid.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.keyboard", opened(activity));
        activity.findViewById(R.id.btn_ratenowST).performClick();
        assertEquals("market://details?id=midea.woop.hindieng.dictionary", opened(activity));
        activity.findViewById(R.id.btn_moreappsST).performClick();
        // Only the prefix is checked, since the publisher part of the search link is not fixed
        // here.
        assertTrue(opened(activity).startsWith("market://search?q=pub:"));
        activity.findViewById(R.id.btn_privacyST).performClick();
        assertEquals(activity.getString(R.string.privacy_url), opened(activity));
        activity.findViewById(R.id.btn_Back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPurchasedUserSeesNoGrid() {
        // Set before the screen is built, so the screen already sees the purchase when it is
        // created.
        PurchaseStore.getInstance().putBoolean("is_purchased", true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Waiting for trendingAds proves the list did load, so the hidden grid is not just a
        // download still in progress.
        assertTrue(AppHost.settle(() -> activity.adsLoader.trendingAds.size() > 0));
        assertEquals(View.GONE, activity.findViewById(R.id.ads_gridview).getVisibility());
    }

    @Test
    public void trendingGridShowsPlaceSevenAndOpensStoreAndPolicy() {
        TrendingAppActivity activity = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.ads_gridview);
        // The trending grid holds three ads from the same server.
        assertTrue(AppHost.settle(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3));
        assertEquals(View.GONE, activity.findViewById(R.id.no_internet_layout).getVisibility());
        // Position 1 is the second ad in the grid.
        grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.translator", opened(activity));
        activity.findViewById(R.id.privacy).performClick();
        assertEquals(activity.getString(R.string.privacy_url), opened(activity));
    }

    @Test
    public void trendingWithoutNetworkShowsTheNotice() {
        Context context = AppController.getInstance();
        // With no active network the notice shows straight after setup, so no wait is needed.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TrendingAppActivity activity = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet_layout).getVisibility());
    }

    @Test
    public void loaderParsesPlacesUntilAMissingFieldAndReportsTheDownloadOnce() throws Exception {
        List<String> requests = new ArrayList<>();
        // Three places: id 1 is complete, id 4 has no icon and id 7 is complete again; parsing is
        // expected to stop at the missing icon, so only place 1's ad is kept and the settings and
        // trending lists stay empty.
        String reply = "{\"places\":[{\"id\":\"1\",\"ads\":[{\"name\":\"A\",\"package_name\":\"a.b\",\"icon\":\"x\"}]},"
                + "{\"id\":\"4\",\"ads\":[{\"name\":\"B\",\"package_name\":\"b.c\"}]},"
                + "{\"id\":\"7\",\"ads\":[{\"name\":\"C\",\"package_name\":\"c.d\",\"icon\":\"y\"}]}]}";
        // Port 0 lets the system choose a free port; every path gets the same reply, and its path
        // is recorded.
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fake.start();
        String standIn = System.getProperty("ads.service.url");
        // Points the loader at this server; the old value is put back in finally so other tests
        // keep the server AppHost starts.
        System.setProperty("ads.service.url", "http://127.0.0.1:" + fake.getAddress().getPort() + "/");
        try {
            SettingsActivity first = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            // The first screen makes two requests, one of them /download_app.
            assertTrue(AppHost.settle(() -> requests.size() == 2 && first.adsLoader.mainPageAds.size() == 1));
            assertEquals("a.b", first.adsLoader.mainPageAds.get(0).getPackageName());
            assertEquals(0, first.adsLoader.settingsAds.size());
            assertEquals(0, first.adsLoader.trendingAds.size());
            assertTrue(requests.contains("/download_app"));

            requests.clear();
            SettingsActivity second = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            assertTrue(AppHost.settle(() -> second.adsLoader.mainPageAds.size() == 1));
            // A second screen only asks for /display_ads, so the download report is sent once.
            assertEquals(List.of("/display_ads"), requests);
        } finally {
            System.setProperty("ads.service.url", standIn);
            fake.stop(0);
        }
    }
}

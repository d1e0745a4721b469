/*
 * Robolectric tests that walk the app's screens: splash to main, the main screen's links, the
 * update prompt and its reminder delay, back through the exit question, the option menu with and
 * without purchase, and the unpaid purchase paths. Each test starts from AppHost.prepare, and
 * state passes between screens through PurchaseStore flags and the served latestVersionCode.
 * AppHost.settle takes a condition and its result is asserted, so it tells whether the condition
 * came true.
 */
package midea.woop.hindieng.dictionary.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import midea.woop.hindieng.dictionary.AppHost;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.SettingsActivity;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.wordoftheday.Notification_Activity2;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Before
    public void setUp() {
        AppHost.prepare();
        // With 53 served, the update dialog appears in these tests; a later test serves 52 to get
        // none.
        AppHost.server.latestVersionCode = 53;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the following start.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Explicit intents give the target class name; implicit ones such as market or privacy links
     * give their data string.
     */
    private static String opened(Activity activity) {
        Intent intent = next(activity);
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /** The main screen once the ads service has answered both of its requests. */
    private static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.ads_gridview);
        // Three grid items and a shown dialog are the two signs this condition waits for.
        AppHost.settle(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3
                && ShadowDialog.getLatestDialog() != null);
        return main;
    }

    @Test
    public void theSplashHandsOnToTheMainScreenAfterItsInterstitial() {
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        assertTrue(AppHost.settle(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), opened(splash));
        assertTrue(splash.isFinishing());

        PurchaseStore.getInstance().putBoolean("is_purchased", true);
        // With is_purchased set, the intent is read right after setup with no settle, so the
        // purchased splash starts the main screen during setup.
        NewSplashActivity paid = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), opened(paid));
    }

    @Test
    public void theMainScreenShowsItsGridAndOpensEachScreen() {
        MainActivity main = mainScreen();
        ((GridView) main.findViewById(R.id.ads_gridview)).performItemClick(null, 1, 1);
        // Position 1 of the ads grid opens a market link.
        assertEquals("market://details?id=com.example.quiz", opened(main));
        main.findViewById(R.id.privacy).performClick();
        assertEquals(main.getString(R.string.privacy_url), opened(main));
        main.findViewById(R.id.btn_privacypolicy).performClick();
        assertEquals(main.getString(R.string.privacy_url), opened(main));
        main.findViewById(R.id.btnStart).performClick();
        assertEquals(SelectOptionActivity.class.getName(), opened(main));
        main.findViewById(R.id.btn_setting).performClick();
        assertEquals(SettingsActivity.class.getName(), opened(main));
        main.findViewById(R.id.trendingApp).performClick();
        assertEquals(TrendingAppActivity.class.getName(), opened(main));
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdateUntilRemindedLater() throws Exception {
        MainActivity main = mainScreen();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + main.getPackageName(), opened(main));

        // MainActivity's static firstLaunchTime is set to 0 by reflection before a second main
        // screen is built; the test then presses the negative button and expects
        // is_remind_me_later and a nonzero date_first_launch.
        Field firstLaunch = MainActivity.class.getDeclaredField("firstLaunchTime");
        firstLaunch.setAccessible(true);
        firstLaunch.set(null, 0L);
        // Resetting ShadowDialog makes getLatestDialog return the new screen's dialog rather than
        // the first one.
        ShadowDialog.reset();
        mainScreen();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PurchaseStore.getInstance().getBoolean("is_remind_me_later"));
        assertNotEquals(0L, PurchaseStore.getInstance().getLong("date_first_launch", 0));
    }

    @Test
    public void remindMeLaterWaitsAWeekAndACurrentVersionIsNotAsked() {
        PurchaseStore.getInstance().putBoolean("is_remind_me_later", true);
        // Six days after the first launch with a reminder set gives no dialog, while eight days
        // gives one, so the wait ends between those two ages.
        PurchaseStore.getInstance().putLong("date_first_launch", System.currentTimeMillis() - 6 * DAY);
        ShadowDialog.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle with () -> false waits for nothing in particular before the test checks that no
        // dialog appeared.
        AppHost.settle(() -> false);
        assertEquals(null, ShadowDialog.getLatestDialog());

        PurchaseStore.getInstance().putLong("date_first_launch", System.currentTimeMillis() - 8 * DAY);
        mainScreen();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Serving 52 with no reminder pending shows no dialog.
        AppHost.server.latestVersionCode = 52;
        PurchaseStore.getInstance().putBoolean("is_remind_me_later", false);
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.settle(() -> false);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backGoesThroughTheExitAdToTheExitQuestion() {
        MainActivity main = mainScreen();
        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), opened(main));
        // The exit ad is spent, so until the next one loads back asks at once.
        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), opened(main));

        // A fresh ExitActivity is built for each answer; "no" finishes only it, while "yes" also
        // finishes the main screen built earlier in this test.
        ExitActivity stay = Robolectric.buildActivity(ExitActivity.class).setup().get();
        stay.findViewById(R.id.btn_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stay.isFinishing());
        assertFalse(main.isFinishing());

        ExitActivity leave = Robolectric.buildActivity(ExitActivity.class).setup().get();
        leave.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(leave.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachOptionOpensItsScreenThroughTheInterstitialOrAtOnce() {
        // Eleven option buttons, each paired with the screen it must start.
        Object[][] options = {{R.id.btn_Dictionary, SearchActivity.class}, {R.id.btn_Game, GameActivity.class},
                {R.id.btnHindi, HindiToEnglish.class}, {R.id.btnLearnEng, MainActivityGrammar.class},
                {R.id.btnEnglish, EnglishToHindi.class}, {R.id.btnSpeakEnglish, SpeakActivity.class},
                {R.id.btn_currencyConverted, CurrencyConverterActivity.class}, {R.id.btnFavoriteActivity, Favorite_Activity.class},
                {R.id.btnHistory, History_Activity.class}, {R.id.btn_wheather, WeatherActivity.class},
                {R.id.tap_to_search, Notification_Activity2.class}};
        SelectOptionActivity menu = Robolectric.buildActivity(SelectOptionActivity.class).setup().get();
        // The unpaid menu opens through its interstitial, so the test waits for it to load first;
        // the paid menu, built after the flag is set, must open each screen at once.
        assertTrue(AppHost.settle(() -> menu.interstitialAd != null));
        PurchaseStore.getInstance().putBoolean("is_purchased", true);
        SelectOptionActivity paid = Robolectric.buildActivity(SelectOptionActivity.class).setup().get();
        for (Object[] option : options) {
            menu.findViewById((Integer) option[0]).performClick();
            assertEquals(((Class<?>) option[1]).getName(), opened(menu));
            paid.findViewById((Integer) option[0]).performClick();
            assertEquals(((Class<?>) option[1]).getName(), opened(paid));
        }
        // A purchased menu hides its ad container entirely.
        assertEquals(View.GONE, paid.findViewById(R.id.ad_view_container).getVisibility());
        menu.findViewById(R.id.btn_Back).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void thePurchaseDialogAndScreenStayUnpaidWithoutBilling() {
        // Without billing in the test, purchase and restore only show toasts and leave
        // is_purchased false, both in the menu's dialog and on PurchaseActivity.
        SelectOptionActivity menu = Robolectric.buildActivity(SelectOptionActivity.class).setup().get();
        menu.findViewById(R.id.btn_purchase).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_purchase).performClick();
        assertEquals("Unable to initiate purchase", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.img_restore_purchase).performClick();
        assertEquals("You are not anytime purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(PurchaseStore.getInstance().getBoolean("is_purchased"));
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());

        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        purchase.findViewById(R.id.btnPurchase).performClick();
        assertEquals("Unable to initiate purchase", ShadowToast.getTextOfLatestToast());
        purchase.findViewById(R.id.btnPurchaseRestore).performClick();
        assertEquals("You are not anytime purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(PurchaseStore.getInstance().getBoolean("is_purchased"));
    }

    @Test
    public void aPurchaseRecordedLaterHidesTheAdsOnResume() {
        // Both screens are set up before the purchase flag is written; pausing and resuming them
        // must pick up the flag and hide their ad views.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<SelectOptionActivity> menu = Robolectric.buildActivity(SelectOptionActivity.class).setup();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.trendingApp).getVisibility());
        PurchaseStore.getInstance().putBoolean("is_purchased", true);
        main.pause().resume();
        menu.pause().resume();
        // The main screen's banner goes INVISIBLE and keeps its space, while the trending link,
        // purchase button and menu ad container go GONE.
        assertEquals(View.INVISIBLE, main.get().findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.trendingApp).getVisibility());
        assertEquals(View.GONE, menu.get().findViewById(R.id.btn_purchase).getVisibility());
        assertEquals(View.GONE, menu.get().findViewById(R.id.ad_view_container).getVisibility());
    }
}

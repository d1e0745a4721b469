/*
 * Robolectric tests of the currency converter, the weather list and detail screens, and the word
 * of the day, run against the hosts named in AppConstants. The convert helper picks both
 * currencies, waits until the activity's fromCurrency and toCurrency match the chosen codes, types
 * the amount, presses convert and waits for either a result or a toast. Tests that point a host
 * elsewhere restore it in finally, so later tests see the usual one.
 */
package midea.woop.hindieng.dictionary.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.TimeZone;

import midea.woop.hindieng.dictionary.AppConstants;
import midea.woop.hindieng.dictionary.AppHost;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.WordDatabase;
import midea.woop.hindieng.dictionary.wordoftheday.Notification_Activity2;

@RunWith(RobolectricTestRunner.class)
public class CurrencyWeatherTest {
    @Before
    public void setUp() {
        AppHost.prepare();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static CurrencyConverterActivity convert(String amount, int from, int to) {
        CurrencyConverterActivity currency = Robolectric.buildActivity(CurrencyConverterActivity.class).setup().get();
        ((Spinner) currency.findViewById(R.id.spinner_country1)).setSelection(from);
        ((Spinner) currency.findViewById(R.id.spinner_country2)).setSelection(to);
        // The amount is entered only after both codes from the AppConstants arrays are seen on the
        // activity.
        AppHost.settle(() -> AppConstants.toCurrencyCodes[to].equals(currency.toCurrency)
                && AppConstants.fromCurrencyCodes[from].equals(currency.fromCurrency));
        ((TextView) currency.findViewById(R.id.edt_amount)).setText(amount);
        // Clearing the toast first stops the wait below from ending on a toast left by an earlier
        // step.
        ShadowToast.reset();
        currency.findViewById(R.id.btn_convert).performClick();
        AppHost.settle(() -> text(currency, R.id.to_rate).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return currency;
    }

    @Test
    public void converterShowsEachCurrencysValueForTheAmount() {
        CurrencyConverterActivity currency = convert("10", 0, 1);
        // 10 USD shown as 830 INR means the served rate is 83 per dollar; 166 INR to 1.84 EUR is
        // about 0.0111 per rupee.
        assertEquals("USD : 10", text(currency, R.id.from_rate));
        assertEquals("INR : 830", text(currency, R.id.to_rate));
        currency = convert("166", 1, 2);
        assertEquals("INR : 166", text(currency, R.id.from_rate));
        assertEquals("EUR : 1.84", text(currency, R.id.to_rate));
    }

    @Test
    public void converterWithoutNetworkOrAnswerSaysSo() {
        String standIn = AppConstants.exchangeRateHost;
        // Port 1 on the loopback address serves as a host where the request fails, giving the
        // not-available toast.
        AppConstants.exchangeRateHost = "http://127.0.0.1:1/";
        try {
            convert("10", 0, 1);
            assertEquals("Currently data not available...", ShadowToast.getTextOfLatestToast());
        } finally {
            AppConstants.exchangeRateHost = standIn;
        }

        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the converter shows its no-internet layout, hides the content
        // and shows a different toast.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CurrencyConverterActivity offline = convert("10", 0, 1);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.content).getVisibility());
        assertEquals("Please check internet connection....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weatherListOpensACitysWeatherFromTheService() {
        WeatherActivity list = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        ListView cities = list.findViewById(R.id.cityListview);
        // The list holds eight cities; the first carries city id 1273294 into the detail screen.
        assertEquals(8, cities.getAdapter().getCount());
        cities.performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("1273294", intent.getStringExtra("city_id"));

        WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        assertTrue(AppHost.settle(() -> text(detail, R.id.txt_city).length() > 0));
        assertEquals("Delhi", text(detail, R.id.title));
        assertEquals("Delhi", text(detail, R.id.txt_city));
        assertEquals("haze", text(detail, R.id.txt_des));
        assertEquals("32°", text(detail, R.id.txt_temp));
        assertEquals("28°", text(detail, R.id.txt_minTemp));
        assertEquals("1008", text(detail, R.id.txt_presure));
        assertEquals("40", text(detail, R.id.txt_humidity));
        assertEquals("3.1", text(detail, R.id.txt_windsp));
        // The date line must equal today's date in dd/MM/yyyy.
        assertEquals(DateFormat.format("dd/MM/yyyy", System.currentTimeMillis()).toString(), text(detail, R.id.txt_date));

        // An unknown city id leads to the not-available toast and an empty city field.
        WeatherDetailActivity unknown = Robolectric.buildActivity(WeatherDetailActivity.class,
                new Intent().putExtra("city_id", "1").putExtra("city_name", "Nowhere")).setup().get();
        assertTrue(AppHost.settle(() -> "Weather data not available...".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(unknown, R.id.txt_city));
    }

    @Test
    public void leavingTheWeatherWhileItLoadsTakesItsDialogAlong() throws Exception {
        String standIn = AppConstants.weatherHost;
        // ServerSocket(0) binds a free port that never answers, so the weather request stays
        // pending with its loading dialog showing; try-with-resources closes the socket
        // afterwards.
        try (ServerSocket silent = new ServerSocket(0)) {
            AppConstants.weatherHost = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            ActivityController<WeatherDetailActivity> detail = Robolectric.buildActivity(WeatherDetailActivity.class,
                    new Intent().putExtra("city_id", "1273294").putExtra("city_name", "Delhi")).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Destroying the activity mid-load must dismiss the dialog along with it.
            detail.pause().stop().destroy();
            assertFalse(loading.isShowing());
        } finally {
            AppConstants.weatherHost = standIn;
        }
    }

    @Test
    public void wordOfTheDayKeepsItsWordAllDayAndChangesNextDay() {
        Notification_Activity2 today = Robolectric.buildActivity(Notification_Activity2.class).setup().get();
        String word = text(today, R.id.txt_word);
        // The meaning shown must be the database translation of the shown word, and a second
        // launch on the same day must show the same word.
        assertEquals(new WordDatabase(today).findTranslation(word), text(today, R.id.txt_meaning));
        assertEquals(word, text(Robolectric.buildActivity(Notification_Activity2.class).setup().get(), R.id.txt_word));
        TimeZone zone = TimeZone.getDefault();
        try {
            // Far west and far east of the date line it is already another day at this same moment.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            String west = text(Robolectric.buildActivity(Notification_Activity2.class).setup().get(), R.id.txt_word);
            // Etc/GMT+12 is UTC-12 and Etc/GMT-14 is UTC+14 under the inverted POSIX sign, 26
            // hours apart, so the local day count that Notification_Activity2 computes differs by
            // one or two.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
            assertNotEquals(west, text(Robolectric.buildActivity(Notification_Activity2.class).setup().get(), R.id.txt_word));
        } finally {
            TimeZone.setDefault(zone);
        }
        // Back finishes the word-of-the-day screen.
        today.findViewById(R.id.btn_Back).performClick();
        assertTrue(today.isFinishing());
    }
}

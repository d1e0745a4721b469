package midea.woop.hindieng.dictionary;

import android.app.Activity;
import android.widget.Toast;

/**
 * Values the screens share.
 */
public class AppConstants {
    /** Country display names (as Locale.getDisplayCountry gives them) where the ad flag is off. */
    public static final String[] excludedCountries = {"India"};

    /** Translation target codes, in the order of the language spinner's entries. */
    public static final String[] languageCodes = {"en", "fr", "de", "es", "ur", "bn", "ta", "te", "mr", "gu"};

    /** Currency codes of the converter's two spinners, in the order of their entries. */
    public static final String[] fromCurrencyCodes = {"USD", "INR", "EUR", "GBP", "JPY", "AUD", "CAD", "AED", "SGD", "CNY"};
    /**
     * The same array, not a copy: both spinners show one list, and a write to either changes the
     * other.
     */
    public static final String[] toCurrencyCodes = fromCurrencyCodes;

    /** Addresses of the outside services; a host points them elsewhere. */
    public static String translationHost = "https://nlp-translation.p.rapidapi.com/";
    public static String exchangeRateHost = "https://api.exchangerate.host/";
    public static String weatherHost = "http://api.openweathermap.org/";
    /**
     * Icons come from a host separate from the weather data, so moving the weather service means
     * changing both.
     */
    public static String weatherIconHost = "https://openweathermap.org/";

    /** Rows and columns of the word-search grid, set for the screen before the grid is made. */
    public static int gridSize = 10;

    /** The colour of the category being played. */
    public static int accentColor;

    /** The words of the category being played. */
    public static String[] wordList = {};

    /** Words found so far in the game being played. */
    public static int solvedCount;

    /** The house banners shown after a game. */
    public static final int[] bannerImages = {R.drawable.banner_1, R.drawable.banner_2};

    /**
     * A short toast over the given activity; it neither blocks nor waits.
     */
    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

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

    /** Address of the translation service; a host points it elsewhere. */
    public static String translationHost = "https://nlp-translation.p.rapidapi.com/";

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

package midea.woop.hindieng.dictionary;

/**
 * Values the screens share.
 */
public class AppConstants {
    /** Country display names (as Locale.getDisplayCountry gives them) where the ad flag is off. */
    public static final String[] excludedCountries = {"India"};
}

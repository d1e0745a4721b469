/*
 * Fetches lists of promoted apps from a remote service and sorts them into four placement lists
 * for the hosting screen. The constructor reads the network country, takes the URL prefix from the
 * native LoadMakSekure provider, adopts the activity as listener when it implements AdsListener,
 * and calls start when a network is available. start sends a one-time download report on the first
 * run, then posts the display_ads request. Its response is parsed on the main thread into the
 * lists by place id, and onAdsUpdated fires after each recognised place.
 */
package midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import midea.woop.hindieng.dictionary.MitUtils.LoadMakSekure;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsLoader {

    Activity activity;

    AdsListener listener;
    /**
     * The four lists are created empty in the constructor and this class only appends to them, so
     * a second call to start on the same loader adds its ads after the first batch.
     */
    public ArrayList<AdItem> mainPageAds;
    public ArrayList<AdItem> settingsAds;
    public ArrayList<AdItem> secondaryAds;
    public ArrayList<AdItem> trendingAds;

    String countryCode;



    private int loadCount = 0;
    private String downloadResponse = "";
    private String extraParam = "";
    private String baseUrl = "";



    private static String installPrefKey = "install_pref";
    private LoadMakSekure urlProvider;




    public AdsLoader(Activity activity) {
        this.activity = activity;
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkCountryIso gives the lowercase ISO code of the registered network, such as
        // "in", or an empty string when none is registered; that value is sent as the country
        // parameter.
        this.countryCode = telephonyManager.getNetworkCountryIso();
        this.urlProvider = new LoadMakSekure(this.activity);
        // The native call returns the prefix every request URL is built on, as in prefix +
        // "display_ads".
        this.baseUrl = this.urlProvider.MitAdsService();

        mainPageAds = new ArrayList<>();
        settingsAds = new ArrayList<>();
        secondaryAds = new ArrayList<>();
        trendingAds = new ArrayList<>();
        // The field is still null here, so the listener really comes from the instanceof check
        // below. An activity that is not an AdsListener must call setListener before a response
        // arrives; responses are posted to the main thread's queue, so a call made on the main
        // thread right after construction comes first.
        setListener(listener);
        if (activity instanceof AdsListener) {
            listener = (AdsListener) activity;
        }

        // With no network no request is sent and the lists stay empty, so onAdsUpdated never fires
        // unless start is called later.
        if (NetworkUtils.isNetworkAvailable()) {
            start();
        }
    }

    // Returns whether the app was already marked installed, marking it on the first call
    private boolean checkAndMarkInstalled() {
        // The flag lives in a private preferences file named after the package, so it survives
        // restarts but not a data wipe. apply updates the in-memory value at once, so a second
        // call in the same process already returns true; the first launch returns false and later
        // ones return true.
        SharedPreferences sharedPref = this.activity.getSharedPreferences(this.activity.getPackageName(), Context.MODE_PRIVATE);
        boolean isInstalled = sharedPref.getBoolean(installPrefKey, false);
        if (!isInstalled) {
            sharedPref.edit().putBoolean(installPrefKey, true).apply();
        }

        return isInstalled;
    }


    private void loadDisplayAds() {
        try {
            String url = baseUrl + "display_ads";
            StringRequest jsonReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Volley delivers the body on the main thread, so parsing and the listener
                    // callbacks run where views may be changed.
                    parseAdsResponse(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Errors are only logged, so after a failed request the lists stay empty and
                    // the listener is never called.
                    Log.e("Error Grid Ads", "==>" + volleyError.getMessage());
                }
            }) {
                // Form parameters sent with the request
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("package_name", activity.getPackageName());
                    params.put("country", countryCode);
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }
            };
            AppController.getInstance().addToRequestQueue(jsonReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object with a "places" array whose entries hold an "id" and an "ads" array of
     * objects with "name", "package_name" and "icon". getString also converts a numeric id, so 1
     * and "1" both match. Ids 1, 2, 4 and 7 fill mainPageAds, secondaryAds, settingsAds and
     * trendingAds, and other ids are skipped. A missing key throws JSONException, which ends the
     * parse but keeps the ads already added and the callbacks already made.
     */
    private void parseAdsResponse(String response) {
        try {

            JSONObject jObj = new JSONObject(response);
            JSONArray jsonArray = null;

            jsonArray = jObj.getJSONArray("places");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonChildObject = jsonArray.getJSONObject(i);
                String id = jsonChildObject.getString("id");
                if (id.equalsIgnoreCase("1")) {
                    JSONArray imageArray = jsonChildObject.getJSONArray("ads");
                    for (int j = 0; j < imageArray.length(); j++) {
                        JSONObject imageObject = imageArray.getJSONObject(j);
                        String imageName = imageObject.getString("name");
                        String imagePackageName = imageObject.getString("package_name");
                        String iamgeUrl = imageObject.getString("icon");

                        AdItem adItem = new AdItem();
                        adItem.setName(imageName);
                        adItem.setPackageName(imagePackageName);
                        adItem.setIcon(iamgeUrl);
                        // Ads are appended in server order, which is the order the grid shows
                        // them.
                        mainPageAds.add(adItem);
                    }
                    // Each recognised place notifies on its own, so a response with places 1 and 4
                    // calls onAdsUpdated twice, and a listener has to check the list it shows.
                    notifyMainPageAdsLoaded();
                }
                if (id.equalsIgnoreCase("2")) {
                    JSONArray imageArray = jsonChildObject.getJSONArray("ads");
                    for (int j = 0; j < imageArray.length(); j++) {
                        JSONObject imageObject = imageArray.getJSONObject(j);
                        String imageName = imageObject.getString("name");
                        String imagePackageName = imageObject.getString("package_name");
                        String iamgeUrl = imageObject.getString("icon");
                        AdItem adItem = new AdItem();
                        adItem.setName(imageName);
                        adItem.setPackageName(imagePackageName);
                        adItem.setIcon(iamgeUrl);

                        secondaryAds.add(adItem);
                    }
                    notifySecondaryAdsLoaded();
                }
                if (id.equalsIgnoreCase("4")) {
                    JSONArray imageArray = jsonChildObject.getJSONArray("ads");
                    for (int j = 0; j < imageArray.length(); j++) {
                        JSONObject imageObject = imageArray.getJSONObject(j);
                        String imageName = imageObject.getString("name");
                        String imagePackageName = imageObject.getString("package_name");
                        String iamgeUrl = imageObject.getString("icon");

                        AdItem adItem = new AdItem();
                        adItem.setName(imageName);
                        adItem.setPackageName(imagePackageName);
                        adItem.setIcon(iamgeUrl);
                        settingsAds.add(adItem);
                    }
                    notifySettingsAdsLoaded();
                }
                if (id.equalsIgnoreCase("7")) {
                    JSONArray imageArray = jsonChildObject.getJSONArray("ads");
                    for (int j = 0; j < imageArray.length(); j++) {
                        JSONObject imageObject = imageArray.getJSONObject(j);
                        String imageName = imageObject.getString("name");
                        String imagePackageName = imageObject.getString("package_name");
                        String iamgeUrl = imageObject.getString("icon");

                        AdItem adItem = new AdItem();
                        adItem.setName(imageName);
                        adItem.setPackageName(imagePackageName);
                        adItem.setIcon(iamgeUrl);
                        trendingAds.add(adItem);
                    }
                    notifyTrendingAdsLoaded();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void notifySecondaryAdsLoaded() {
        if (secondaryAds != null) {
            this.listener.onAdsUpdated();
        }
    }

    private void notifyMainPageAdsLoaded() {
        if (mainPageAds != null) {
            Log.e("TAG", "showMainPageAd: "+mainPageAds.size() );
            this.listener.onAdsUpdated();
        }
    }

    private void notifySettingsAdsLoaded() {
        if (settingsAds != null) {
            this.listener.onAdsUpdated();
        }
    }

    private void notifyTrendingAdsLoaded() {
        if (trendingAds != null) {
            this.listener.onAdsUpdated();
        }
    }

    /**
     * Posts the package name to download_app, keeps the reply in downloadResponse and logs it, and
     * ignores failures. start sets the install flag before this request goes out, so a failed
     * report is not sent again on later launches.
     */
    private void fetchDownloadInfo() {
        try {
            String url = baseUrl + "download_app";
            StringRequest jsonReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    downloadResponse = response;
                    Log.e("TAG", "Response :" + downloadResponse);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            }) {
                // Form parameters sent with the request
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("package_name", activity.getPackageName());
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }
            };
            AppController.getInstance().addToRequestQueue(jsonReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call posts display_ads again and appends to the lists, while the download report goes
     * out only while the install flag is unset.
     */
    public void start() {
        // The download is reported only on the first start
        if (!(this.checkAndMarkInstalled())) {
            fetchDownloadInfo();
        }
        loadDisplayAds();
    }

    public void setListener(AdsListener listener) {
        this.listener = listener;
    }

    /**
     * The callback runs on the main thread once for each recognised place in a response.
     */
    public interface AdsListener {
        void onAdsUpdated();
    }
}

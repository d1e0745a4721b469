/*
 * Shows current weather for one city whose id and name come from the launching intent's extras
 * ("city_id", "city_name"). onCreate binds the views, adds an adaptive banner unless the stored
 * purchase flag is set, and, when a network is available, starts FetchWeatherTask. The task
 * requests the weather JSON off the main thread behind a non-cancelable progress dialog.
 * onPostExecute then parses the JSON into the text views and icon, or shows a centred toast when
 * the body is missing or the "cod" check fails. onDestroy cancels a running task and closes its
 * dialog.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

import midea.woop.hindieng.dictionary.AppConstants;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.NetworkUtils;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.PurchaseStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherDetailActivity extends AppCompatActivity {

    String cityName;
    String cityId;

    ImageView backButton;
    NetworkImageView weatherIcon;
    TextView cityView;
    TextView dateView;
    TextView dayView;
    TextView descriptionView;
    TextView temperatureView;
    TextView minTemperatureView;
    TextView maxTemperatureView;
    TextView pressureView;
    TextView humidityView;
    TextView windSpeedView;
    TextView windDirectionView;
    TextView titleView;

    private FrameLayout adContainer;
    private AdView adView;
    private boolean isPurchased;
    private FetchWeatherTask weatherTask;

    /**
     * The adaptive banner API takes its width in dp, so the pixel width is divided by density and
     * truncated; e.g. 1080 px at density 2.75 gives 392.7, cast to 392.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int adWidthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size must be set before loadAd; adView exists only when the user has not purchased, so
     * this is called only from that branch of onCreate.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_detail);

        // setStatusBarColor needs Lollipop, and it takes effect only with system-bar backgrounds
        // drawn and the translucent flag cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }

        AppController.getInstance().logSelectContent("15", "Weather Detail Activity");

        // The completion callback is empty, so the banner request below goes out without waiting
        // for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        PurchaseStore store = PurchaseStore.getInstance();
        // When this flag is true, adContainer and adView stay null and no ad code runs.
        isPurchased = store.getBoolean("is_purchased");
        if (!isPurchased) {
            adContainer = findViewById(R.id.adView_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.BANNER_ID));
            adContainer.addView(adView);
            loadBannerAd();
        }
        // Without extras, cityId and cityName stay null: the title is empty and the request URL
        // gets the text "null" as its id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cityId = extras.getString("city_id");
            cityName = extras.getString("city_name");
        }

        titleView = findViewById(R.id.title);
        titleView.setText(cityName);

        cityView = findViewById(R.id.txt_city);
        dateView = findViewById(R.id.txt_date);
        dayView = findViewById(R.id.txt_day);
        descriptionView = findViewById(R.id.txt_des);
        temperatureView = findViewById(R.id.txt_temp);
        minTemperatureView = findViewById(R.id.txt_minTemp);
        maxTemperatureView = findViewById(R.id.txt_maxTemp);

        pressureView = findViewById(R.id.txt_presure);
        humidityView = findViewById(R.id.txt_humidity);
        windSpeedView = findViewById(R.id.txt_windsp);
        windDirectionView = findViewById(R.id.txt_winddir);

        weatherIcon = findViewById(R.id.img_weather);

        backButton = findViewById(R.id.btn_Back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no network, no task starts and no message is shown, so the views keep their layout
        // defaults and weatherTask stays null for onDestroy.
        if (NetworkUtils.isNetworkAvailable()){
            weatherTask = new FetchWeatherTask(this);
            weatherTask.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // A fetch still running is dropped with its dialog, so neither outlives the screen.
        if (weatherTask != null) {
            weatherTask.cancel(true);
            // A cancelled AsyncTask skips onPostExecute, so the dialog would never be dismissed
            // unless it is closed here.
            weatherTask.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so it reads the activity's cityId and writes its views directly.
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
     * thread between them.
     */
    public class FetchWeatherTask extends AsyncTask<Void, Void, String> {

        OkHttpClient httpClient = new OkHttpClient();
        private ProgressDialog progressDialog;

        public FetchWeatherTask(Activity activity) {
            progressDialog = new ProgressDialog(activity,R.style.MyAlertDialogStyle);
        }

        @Override
        protected String doInBackground(Void... voids) {

            OkHttpClient client = new OkHttpClient();
            // The blocking execute() is allowed here only because doInBackground runs off the main
            // thread.
            Request req = new Request.Builder().url(AppConstants.weatherHost + "data/2.5/weather?id=" + cityId + "&appid=YOUR_OPENWEATHERMAP_API_KEY").get().build();
            try {
                Response resp = client.newCall(req).execute();
                // A non-2xx response is closed and mapped to null, and exceptions are printed and
                // also give null, so onPostExecute handles every failure through its null branch.
                if (resp.isSuccessful()) {
                    return resp.body().string();
                } else {
                    resp.close();
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String weatherJson) {
            // Dismissing first means the dialog closes on every outcome, including the toast and
            // exception paths.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            try {
                if (weatherJson != null) {
                    JSONObject response = new JSONObject(weatherJson);
                    // getString turns a numeric 200 into "200", so the check matches whether "cod"
                    // is sent as a number or as a string.
                    if (response.has("cod")) {
                        if (response.getString("cod").equals("200")) {

                            JSONObject main = response.getJSONObject("main");
                            JSONObject wind = response.getJSONObject("wind");
                            JSONArray weather = response.getJSONArray("weather");
                            // Any missing key or an empty "weather" array throws JSONException,
                            // caught at the end without a toast; views set before the failing
                            // lookup stay filled and the rest keep their defaults.
                            JSONObject object = weather.getJSONObject(0);

                            cityView.setText(response.getString("name"));

                            // Temperatures arrive in Kelvin
                            DecimalFormat decimalFormat = new DecimalFormat("##.#");
                            // Subtracting 273.15 gives Celsius, and "##.#" keeps at most one
                            // decimal with no trailing zero: 293.65 shows "20.5" and 300.15 shows
                            // "27".
                            String temp = decimalFormat.format(Double.parseDouble(main.getString("temp")) - 273.15);
                            temperatureView.setText(temp + "°");

                            decimalFormat = new DecimalFormat("##.#");
                            temp = decimalFormat.format(Double.parseDouble(main.getString("temp_min")) - 273.15);
                            minTemperatureView.setText(temp + "°");

                            decimalFormat = new DecimalFormat("##.#");
                            temp = decimalFormat.format(Double.parseDouble(main.getString("temp_max")) - 273.15);
                            maxTemperatureView.setText(temp + "°");

                            decimalFormat = new DecimalFormat("####");
                            // "####" drops the fraction with the default half-even rounding, so
                            // 1012.6 shows "1013".
                            temp = decimalFormat.format(Double.parseDouble(main.getString("pressure")));
                            pressureView.setText(temp);

                            decimalFormat = new DecimalFormat("##");
                            temp = decimalFormat.format(Double.parseDouble(main.getString("humidity")));
                            humidityView.setText(temp);

                            // Wind values are shown as raw strings with no unit conversion.
                            windSpeedView.setText(wind.getString("speed"));
                            windDirectionView.setText(wind.getString("deg"));

                            descriptionView.setText(object.getString("description"));

                            ImageLoader imageLoader = AppController.getInstance().getImageLoader();
                            // The icon code is placed in the path with the "@2x" suffix, and the
                            // image is loaded through the app-wide shared ImageLoader.
                            String weatherIconURl =  AppConstants.weatherIconHost + "img/wn/" + object.getString("icon") + "@2x.png";
                            weatherIcon.setImageUrl(weatherIconURl, imageLoader);

                            // "dt" is in seconds since the epoch
                            long dt = Long.parseLong(response.getString("dt"));
                            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                            // Multiplying by 1000 turns seconds into milliseconds (60 becomes
                            // 60000) in long arithmetic; the date is formatted in the device's
                            // default time zone.
                            cal.setTimeInMillis(dt * 1000);
                            String date = DateFormat.format("dd/MM/yyyy", cal).toString();
                            dateView.setText(date);
                            Log.e("TAG", "onPostExecute: "+date );

                        } else {
                            // All three failure branches show the same centred toast.
                            Toast toast = Toast.makeText(getApplicationContext(), "Weather data not available...", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), "Weather data not available...", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Weather data not available...", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Fetching Data......");
            progressDialog.show();
            // Set after show() but still in force: back and outside taps cannot close the dialog,
            // so only onPostExecute or onDestroy dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

    }
}

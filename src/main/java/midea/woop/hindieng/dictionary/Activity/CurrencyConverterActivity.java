/*
 * Converts between two currencies picked in spinners by asking an HTTP exchange-rate service for
 * rates, then shows the returned rate for each currency. onCreate sets up the status bar color, an
 * optional adaptive banner, a no-connection panel, taller spinner popups and the listeners.
 * Spinner selections store currency codes in fields, and the convert button starts RateFetchTask
 * when a network is available. The task reads the amount and the two code fields, fetches the
 * response on a background thread and parses the "rates" object back on the UI thread.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.lang.reflect.Field;

import midea.woop.hindieng.dictionary.AppConstants;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.NetworkUtils;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;

import org.json.JSONObject;

public class CurrencyConverterActivity extends AppCompatActivity {
    ImageView convertButton;
    Spinner fromSpinner, toSpinner;
    TextView convertedAmountView, fromRateView, toRateView;
    /**
     * fromCurrency and toCurrency are set only by the spinner listeners and are read by
     * RateFetchTask; amount is written by the task itself.
     */
    String fromCurrency, toCurrency, amount;
    EditText amountInput;
    ImageView backButton;
    private AdView adView;
    private FrameLayout adContainer;

    private boolean purchased;

    /**
     * The screen width in pixels is divided by the density to get dp for the adaptive banner; for
     * example 720 px at density 2.0 gives 360.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Hides the soft keyboard using the focused view's window token. When nothing has focus, a new
     * unattached View is used so the call always has a view to read a token from.
     */
    public static void hideKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        View view = activity.getCurrentFocus();

        if (view == null) {
            view = new View(activity);
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_converter);
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and is
        // not using a translucent status bar, so the flags are set first; this needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }
        AppController.getInstance().logSelectContent("4", "CurrencyConverterActivity");
        purchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        // The ad container and AdView are set up only for non-purchased users, so adView stays
        // null otherwise.
        if (!purchased) {
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.BANNER_ID));
            adContainer.addView(adView);
            loadBannerAd();
        }
        backButton = findViewById(R.id.btn_Back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout no_internet_layout = findViewById(R.id.no_internet_layout);
        LinearLayout content = findViewById(R.id.content);
        // Checked only once at creation, so the panel does not change if the connection changes
        // later; the convert button checks the network again on each click.
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable();
        if (isNetworkAvailable) {
            no_internet_layout.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        }
        fromSpinner = findViewById(R.id.spinner_country1);
        toSpinner = findViewById(R.id.spinner_country2);

        // Reflection reaches the spinner's private popup field to limit the dropdown height. A
        // missing field, a popup that is not a ListPopupWindow (as in dialog mode) or blocked
        // access all leave the default height.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(fromSpinner);

            // Set popupWindow height to 1200px
            popupWindow.setHeight(1200);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }
        // Same popup height change for the second spinner, with the same fallback.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(toSpinner);

            // Set popupWindow height to 1200px
            popupWindow.setHeight(1200);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }
        convertButton = findViewById(R.id.btn_convert);
        amountInput = findViewById(R.id.edt_amount);
        convertedAmountView = findViewById(R.id.converted_amount);
        fromRateView = findViewById(R.id.from_rate);
        toRateView = findViewById(R.id.to_rate);
        // Tints the spinner backgrounds with the primary color.
        fromSpinner.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        toSpinner.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        // Touching either spinner hides the keyboard opened from the amount field; returning false
        // lets the spinner still handle the touch and open its list.
        fromSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                return false;
            }
        });
        toSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);

                return false;
            }
        });
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The spinner position indexes straight into the code array, so the array must
                // list codes in the same order as the spinner entries and be at least as long, or
                // a wrong code is used or an index exception is thrown.
                fromCurrency = AppConstants.fromCurrencyCodes[position];
                Log.e("TAG", "onItemSelected: " + fromCurrency);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                toCurrency = AppConstants.toCurrencyCodes[position];
                Log.e("TAG", "onItemSelected: " + toCurrency);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(CurrencyConverterActivity.this);


                // The network is checked again at click time; each click starts a new task.
                if (NetworkUtils.isNetworkAvailable()) {
                    new RateFetchTask().execute();
                } else {
                    Toast.makeText(CurrencyConverterActivity.this, "Please check internet connection....", Toast.LENGTH_SHORT).show();
                }


            }

        });
    }

    /**
     * Each task builds its own OkHttpClient and runs one GET request.
     */
    public class RateFetchTask extends AsyncTask<Void, Void, String> {
        OkHttpClient client = new OkHttpClient();

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... voids) {
            // The amount is placed into the query exactly as typed. For example, amount 10 from
            // USD to INR gives "latest?amount=10&base=USD&symbols=INR,USD" after the host, so the
            // response should hold a rate for both codes.
            amount = amountInput.getText().toString();

            Request request = new Request.Builder()

                    .url(AppConstants.exchangeRateHost + "latest?amount=" + amount + "&base=" + fromCurrency + "&symbols=" + toCurrency + "," + fromCurrency)

                    .get().build();
            try {

                Response response = client.newCall(request).execute();
                Log.e("TAG", "response===: " + response);

                // Only a successful response returns its body. A failed response is closed and
                // null is returned, and any exception during the call also returns null, which
                // makes onPostExecute show the toast.
                if (response.isSuccessful()) {
                    return response.body().string();

                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            // A null result means no data and shows a centered toast. Otherwise "success" and
            // "rates" must be present, and each selected code must be a key in rates. A missing
            // key throws JSONException, which is caught, so the rate views keep their old text.
            if (res != null) {
                try {
                    JSONObject obj = new JSONObject(res);
                    Log.e("TAG", "onPostExecute=====: " + obj.getString("success"));
                    JSONObject rates = obj.getJSONObject("rates");
                    Log.e("TAG", "onPostExecute: " + rates);
                    String fromstr = rates.getString(fromCurrency);
                    String tostr = rates.getString(toCurrency);
                    Log.e("TAG", "fromstr: " + fromstr);
                    Log.e("TAG", "tostr: " + tostr);
                    fromRateView.setText(fromCurrency + " : " + fromstr);
                    toRateView.setText(toCurrency + " : " + tostr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), "Currently data not available...", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        }
    }
}

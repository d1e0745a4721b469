/*
 * Implements the dictionary search screen, with text input, an in-app keyboard helper,
 * suggestions, voice input and links to the history and favorites screens. The submit button, the
 * go button, the IME search action, a picked suggestion and goToSearch all end in performSearch.
 * performSearch strips apostrophes and opens SimpleTabsActivity with the query in the "word"
 * extra. A speech result fills the input field, and a launching intent with "mic" set to true
 * starts voice search at once. Banner ads appear only while the PurchaseStore flag "is_purchased"
 * is false, and static fields expose the current instance and whether it is in the foreground.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.WordDatabase;
import midea.woop.hindieng.dictionary.keyboard.KeyboardHelper;
import midea.woop.hindieng.dictionary.suggest.SuggestionController;

public class SearchActivity extends AppCompatActivity {
    AutoCompleteTextView searchInput;
    LinearLayout searchWordLayout;
    ImageView submitButton;
    ImageView keyboardButton;
    WordDatabase wordHistory;
    LinearLayout historyButton;
    LinearLayout favoriteButton;
    ImageView backButton;
    ImageView goButton;
    Context context;
    ImageView micButton;

    KeyboardHelper keyboardHelper;
    /**
     * Set to the newest instance in onCreate.
     */
    public static Activity activeInstance;
    /**
     * True from onResume until onPause or onDestroy, so it marks whether this screen is in the
     * foreground.
     */
    public static boolean isVisible;
    private FrameLayout adContainer;
    private AdView adView;
    private boolean isPurchased;

    /**
     * Same pixel-to-dp conversion as the delete screen; for example 720 px at density 2.0 gives a
     * 360 dp adaptive banner width.
     */
    private AdSize createAdSize(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void showKeyboard(KeyboardHelper helper, AutoCompleteTextView textView)
    {
        helper.show(textView);
    }

    private void loadAdBanner()
    {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }

        AppController.getInstance().logSelectContent("12","Dictionary Activity");
        this.context = this;
        this.keyboardHelper = new KeyboardHelper(this);
        this.wordHistory = new WordDatabase(this.context);
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        // The container is always looked up, but adView is created and loaded only for users who
        // have not purchased.
        adContainer = findViewById(R.id.ad_view_container);
        if (!isPurchased){
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.BANNER_ID));

            adContainer.addView(adView);
            loadAdBanner();
        }
        activeInstance = this;

        // A chosen suggestion replaces the input text and searches straight away, without waiting
        // for a button press.
        SuggestionController suggestionController = new SuggestionController();
        suggestionController.setup(this);
        suggestionController.setListener(new SuggestionController.OnSuggestionSelectedListener() {
            @Override
            public void onSuggestionSelected(String suggestion) {
                searchInput.setText(suggestion);
                performSearch();
            }
        });

        this.submitButton = findViewById(R.id.btnSubmit);
        this.backButton = findViewById(R.id.ll_back);
        this.historyButton = findViewById(R.id.ll_history);
        this.favoriteButton = findViewById(R.id.ll_favorite);
        this.micButton = findViewById(R.id.img_Mic);
        this.goButton = findViewById(R.id.imgGo);
        this.searchWordLayout = findViewById(R.id.ll_Search_Word);



        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });
        this.historyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(SearchActivity.this, History_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SearchActivity.this.startActivity(i);
            }
        });

        this.favoriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(SearchActivity.this, Favorite_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SearchActivity.this.startActivity(i);
            }
        });

        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SearchActivity.this.performSearch();
            }
        });

        this.goButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SearchActivity.this.performSearch();
            }
        });

        this.keyboardButton = findViewById(R.id.button_text_keyboad_show);
        this.searchInput = findViewById(R.id.autoCompleteView);
        this.keyboardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showKeyboard(keyboardHelper, searchInput);
            }
        });
        // Only the IME search action is consumed; returning false for other actions leaves them to
        // the default handling.
        this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                SearchActivity.this.performSearch();
                return true;
            }
        });

        Intent intent = getIntent();
        // Lets a caller open this screen directly in voice mode by setting the "mic" extra to
        // true.
        if (intent != null && intent.getBooleanExtra("mic", false))
            startVoiceSearch();
    }

    /**
     * Uses free-form recognition in the default locale's language tag. Request code 100 matches
     * the onActivityResult branch that replaces the input text. A device with no recognizer gets a
     * centred toast instead of a crash.
     */
    private void startVoiceSearch()
    {
        Intent speak = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speak.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speak.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        speak.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");

        try
        {
            startActivityForResult(speak, 100);
        } catch (ActivityNotFoundException e)
        {
            Toast t = Toast.makeText(getApplicationContext(), "Sorry! Your device doesn't support speech input", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }

    /**
     * Takes a View so it can be bound through the layout's android:onClick attribute, as can mic
     * below.
     */
    public void goToSearch(View view)
    {
        performSearch();
    }

    public void mic(View view)
    {
        startVoiceSearch();
    }

    /**
     * Does nothing if the input view is missing. Apostrophes are removed first, so "don't" is sent
     * as "dont". If the trimmed result is empty, for example "  '  ", a centred toast asks for
     * text and no search starts.
     */
    public void performSearch()
    {
        if (searchInput != null)
        {
            CharSequence queryString = searchInput.getText();

            if (queryString != null)
                queryString = queryString.toString().replaceAll("'", "");
            if (queryString != null && queryString.toString().trim().length() != 0)
            {
                Intent intent = new Intent(this, SimpleTabsActivity.class);

                // queryString is declared as a CharSequence, so this call uses the CharSequence
                // overload of putExtra.
                intent.putExtra("word", queryString);
                startActivity(intent);
            } else {
                Toast t = Toast.makeText(getApplicationContext(), "Please Enter Text...", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches read only the first recognition result; code 41 appends it to the current
        // text, while code 100 replaces the text. Neither branch starts a search.
        if (requestCode == 41 && resultCode == RESULT_OK && data != null)
        {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            searchInput.append(results.get(0));
        } else if (requestCode == 100 && resultCode == RESULT_OK && data != null)
        {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String words = results.get(0);
            searchInput.setText(words);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the superclass back handling.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag again in case this instance is destroyed without a matching pause.
        isVisible = false;
    }


}

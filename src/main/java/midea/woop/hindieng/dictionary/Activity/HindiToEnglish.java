/*
 * Translates Hindi text typed or spoken by the user into a language picked from a spinner, using
 * an HTTP translation service, and adds copy, paste, share, speech output and saving to
 * favourites. onCreate wires every view and click handler. The convert button starts a
 * TranslateTask: it reads the input on the main thread, fetches JSON on a worker thread, and
 * writes the result into outputText. Two text-to-speech engines have different lifetimes:
 * englishTts lives from onCreate to onDestroy, while hindiTts is rebuilt in each onResume and shut
 * down in onPause. A custom Hindi keyboard is shown by setupKeyboard when the input is tapped, and
 * voice results come back through onActivityResult.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import midea.woop.hindieng.dictionary.AppConstants;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.OtherClass.CustomKeyboardView;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.SavedWordsDatabase;
import midea.woop.hindieng.dictionary.database.WordEntry;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class HindiToEnglish extends AppCompatActivity implements TextToSpeech.OnInitListener {

    Spinner languageSpinner;
    ImageView copyInputButton, copyOutputButton, speakInputButton,
            speakOutputButton, pasteButton, shareButton, favouriteButton,
            voiceButton,convertButton;
    /**
     * Static, so these hold the views of the most recently created instance; the listeners and
     * TranslateTask read and write them through these fields.
     */
    public static EditText inputText;
    public static TextView outputText;
    private TextToSpeech englishTts;
    SpeechRecognizer mSpeechRecognizer;
    ArrayList<String> thingsYouSaid;
    Intent mSpeechRecognizerIntent;
    ProgressBar progressBar;
    int translationCount;
    private boolean isPurchased;
    /**
     * Exists only between onResume and onPause, because onPause shuts it down and nulls it; the
     * speak-input button uses it while the activity is resumed.
     */
    TextToSpeech hindiTts;
    private FrameLayout adContainer;
    private AdView adView;
    InputMethodManager inputMethodManager;
    RecognitionListener listener;
    /**
     * Passed to startActivityForResult in startVoiceInput and matched again in onActivityResult to
     * pick out the speech result.
     */
    int REQUEST_CODE = 1;
    CustomKeyboardView keyboardView;
    Keyboard myKeyboard;
    /**
     * Set by the spinner listener and null until an item is selected; the same value builds the
     * request URL and looks up the translation in the response.
     */
    String languageCode;

    private AdSize getBannerAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units for the adaptive banner, e.g. 1080 px at
        // density 2.625 gives 411.43, truncated to 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Hides the system soft keyboard using the input field's window token, so it does not cover
     * the custom Hindi keyboard that setupKeyboard shows next.
     */
    private void hideKeyboard() {
        // Hide the soft keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
    }

    /**
     * Requires adView to be created and added first; onCreate does that, and calls this only when
     * isPurchased is false.
     */
    private void loadBannerAd() {
        // Request a banner ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getBannerAdSize();
        // Set the adSize for the AdView.
        adView.setAdSize(adSize);
        // Load the adView with the ad request.
        adView.loadAd(adRequest);
    }

    /**
     * Receives key events from the custom keyboard view: two special codes swap between the two
     * Hindi layouts, delete and enter are re-sent as key events, and character text arrives
     * through onText.
     */
    public static class KeyboardActionHandler implements KeyboardView.OnKeyboardActionListener {
        EditText editText ;
        CustomKeyboardView keyboardView;
        private Activity activity;

        public KeyboardActionHandler(Activity activity, EditText editText, CustomKeyboardView keyboardView) {
            this.activity = activity;
            this.editText = editText;
            this.keyboardView = keyboardView;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            switch (primaryCode) {
                // Each press builds a new Keyboard from XML: -106 switches to the second layout
                // and -107 switches back to the first.
                case -106:
                    Keyboard keyboard2 = new Keyboard(activity, R.xml.kbd_hin2);
                    keyboardView.setKeyboard(keyboard2);
                    break;
                case -107:
                    Keyboard keyboard1 = new Keyboard(activity, R.xml.kbd_hin1);
                    keyboardView.setKeyboard(keyboard1);
                    break;
                case KeyEvent.KEYCODE_DEL:
                case KeyEvent.KEYCODE_ENTER:
                    // Dispatches a single ACTION_DOWN event to the activity, so the focused field
                    // deletes or inserts a newline as it would for a hardware key; no matching
                    // ACTION_UP is sent.
                    long eventTime = System.currentTimeMillis();
                    KeyEvent event = new KeyEvent(eventTime, eventTime,
                            KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    activity.dispatchKeyEvent(event);
                    break;
                // Other codes do nothing here; printable keys reach the field through onText
                // instead.
                default:
                    break;
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        /**
         * The soft keyboard sends characters through onText. The text is spliced in at the caret
         * and the caret is moved past it, also for a key that inserts a multi-character string.
         * getSelectionEnd is -1 when the field has no selection, and substring would then throw.
         */
        @Override
        public void onText(CharSequence text) {
            int editTextSelectionIndex = editText.getSelectionEnd();
            String stringBeforeSelection = editText.getText().toString().substring(0, editTextSelectionIndex);
            String stringAfterSelection = editText.getText().toString().substring(editTextSelectionIndex);
            // Example: with "abcd" and the caret at 2, typing "x" gives "ab" + "x" + "cd" =
            // "abxcd", and the caret moves to 2 + 1 = 3.
            editText.setText(stringBeforeSelection + text + stringAfterSelection);
            editText.setSelection(editTextSelectionIndex + text.length());
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    }
    @Override
    protected void onResume() {
        // The custom keyboard starts hidden after every resume, even if it was open before the
        // pause.
        keyboardView.setVisibility(View.GONE);
        // Rebuilt on each resume because onPause shuts the previous engine down; it starts in
        // English, and the speak-input handler switches its language before speaking.
        hindiTts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    hindiTts.setLanguage(Locale.ENGLISH);
                }
            }
        });
        super.onResume();
    }

    @Override
    public void onPause() {
        if (hindiTts != null) {
            hindiTts.stop();
            hindiTts.shutdown();
            hindiTts = null;
        }
        super.onPause();
    }


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_to_english);
        // Colours the status bar on API 21 and later, where setStatusBarColor exists; older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }
        // Read once at creation, so a purchase made later removes the banner only when the
        // activity is created again.
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        AppController.getInstance().logSelectContent("8", "Hindi To English Activity");
        adContainer = findViewById(R.id.ad_view_container);
        if (!isPurchased) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.BANNER_ID));
            adContainer.addView(adView);
            loadBannerAd();
        }
        inputText = findViewById(R.id.etInput);
        outputText = findViewById(R.id.etOutput);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        copyOutputButton = findViewById(R.id.btnCopy);
        shareButton = findViewById(R.id.btnShare);
        voiceButton = findViewById(R.id.btnVoice);
        speakInputButton = findViewById(R.id.btnSpeak1);
        speakOutputButton = findViewById(R.id.btnSpeak2);
        favouriteButton = findViewById(R.id.btnFav);
        copyInputButton = findViewById(R.id.btnCopyTextEng);
        pasteButton = findViewById(R.id.btnPasteEng);
        keyboardView = findViewById(R.id.keyboardView);
        ImageView imgBack = findViewById(R.id.img_back);
        languageSpinner = findViewById(R.id.spinnerLanguage);
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The spinner position indexes AppConstants.languageCodes, so the array needs one
                // entry for each spinner item, in the same order.
                languageCode = AppConstants.languageCodes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The activity is the init listener; onInit below sets the language and then speaks the
        // output.
        englishTts = new TextToSpeech(this, this);
        copyInputButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Closes both the custom keyboard and the system keyboard before copying, so the
                // toast is not hidden behind them.
                if (keyboardView.getVisibility() == View.VISIBLE) {
                    keyboardView.setVisibility(View.GONE);
                }
                View view = HindiToEnglish.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                int currentapiVersion = Build.VERSION.SDK_INT;
                String text = inputText.getText().toString();
                Toast toast;
                if (text.length() == 0) {
                    toast = Toast.makeText(getApplicationContext(), "Nothing to Copy",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Before API 11 only plain text can go on the clipboard, so setText is used
                    // instead of a ClipData.
                    if (currentapiVersion < Build.VERSION_CODES.HONEYCOMB) {
                        ClipboardManager clipboard =
                                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(text);
                        toast = Toast.makeText(getApplicationContext(), "Text Copied :",
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        ClipboardManager clipboard =
                                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Clip", text);
                        toast = Toast.makeText(getApplicationContext(), "Text Copied :",
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        clipboard.setPrimaryClip(clip);
                    }
                }
            }
        });
        pasteButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                if (keyboardView.getVisibility() == View.VISIBLE) {
                    keyboardView.setVisibility(View.GONE);
                }
                View view = HindiToEnglish.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Pasted text is appended at the end of the field, not inserted at the caret.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard =
                            (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    String pasteData = clipboard.getText().toString();
                    inputText.append(pasteData);
                } else {
                    ClipboardManager clipboard =
                            (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the first clip item is used; an item that is not text, such as a URI,
                    // is pasted as its text form.
                    if (clipboard.hasPrimaryClip()) {
                        ClipData.Item item = clipboard.getPrimaryClip()
                                .getItemAt(0);
                        inputText.append(item.coerceToText(getApplicationContext()));
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), "Nothing to Paste",
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        });
        convertButton = findViewById(R.id.iv_convert);
        // The result is ignored here; the click handler below checks connectivity again before
        // each translation.
        isInternetAvailable();
        convertButton.setOnClickListener(new View.OnClickListener() {
            Toast toast;

            @Override
            public void onClick(View v) {
                if (keyboardView.getVisibility() == View.VISIBLE) {
                    keyboardView.setVisibility(View.GONE);
                }
                String text = inputText.getText().toString();
                // A translation starts only when the input is non-empty and a network is active;
                // otherwise a toast explains why nothing happened.
                if (text.length() == 0) {
                    toast = Toast.makeText(getApplicationContext(), "Enter Text...",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (isInternetAvailable()) {
                    translationCount++;
                    // A new task is made for each click because an AsyncTask instance can be
                    // executed only once.
                    new TranslateTask(HindiToEnglish.this).execute();
                } else {
                    toast = Toast.makeText(getApplicationContext(),
                            "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        copyOutputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty output shows a message instead of copying; only the API 11+ branch
                // confirms a successful copy.
                if (outputText.getText().toString().length() == 0) {
                    AppConstants.showMessage(HindiToEnglish.this,
                            getResources().getString(R.string.nothingtocopy));
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        ClipboardManager clipboard =
                                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(outputText.getText().toString());
                    } else {
                        ClipboardManager clipboard =
                                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip =
                                ClipData.newPlainText(
                                        getResources().getString(R.string.copy),
                                        outputText.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        AppConstants.showMessage(HindiToEnglish.this,
                                getResources().getString(R.string.copy));
                    }
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareText = outputText.getText().toString();
                // With an empty output the click does nothing, without any message.
                if (shareText.length() > 0) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                            shareText);
                    startActivity(Intent.createChooser(sharingIntent, ""));
                }
            }
        });
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both fields first, so when the speech result arrives the input is empty
                // and the recognised text becomes its whole content.
                inputText.getText().clear();
                outputText.setText("");
                if (keyboardView.getVisibility() == View.VISIBLE) {
                    keyboardView.setVisibility(View.GONE);
                }
                startVoiceInput();
            }
        });
        speakInputButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (keyboardView.getVisibility() == View.VISIBLE) {
                    keyboardView.setVisibility(View.GONE);
                }
                String text = inputText.getText().toString();
                Toast toast;
                if (text.length() == 0) {
                    toast = Toast.makeText(getApplicationContext(), "Nothing to Speak",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // hindiTts was set to English in onResume, so the language is switched on
                    // every click, just before speaking the Hindi input.
                    hindiTts.setLanguage(Locale.forLanguageTag("hin"));
                    speakText(text);

                }
            }

        });
        speakOutputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outputText.getText().toString().length() == 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Nothing to Speak",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    speakOutput();
                }
            }

        });
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = HindiToEnglish.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                String text1 = inputText.getText().toString();
                String text2 = outputText.getText().toString();
                // Both fields empty gives an error toast; an empty output with non-empty input
                // falls through below and saves nothing, without any message.
                if (text1.matches("") && text2.matches("")) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Somthing went Wrong...", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                if (text2 != null && text2.length() != 0) {
                    SavedWordsDatabase s = new SavedWordsDatabase(getApplicationContext());
                    // Stores the current input and output as one entry in the saved-words
                    // database; the translation is not checked against the input.
                    s.saveWord(new WordEntry(text1, text2));
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Favourite List Add...", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

        });
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The first tap hides the system keyboard and opens the custom one; after that, the touch
        // listener installed by setupKeyboard takes the touches.
        inputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                setupKeyboard();
            }
        });
        // Registered on the recognizer in startVoiceInput; every callback is empty except
        // onResults, so the recognised text is taken from onActivityResult.
        listener = new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {

            }

            @Override
            public void onBeginningOfSpeech() {

            }

            @Override
            public void onRmsChanged(float rmsdB) {


            }

            @Override
            public void onBufferReceived(byte[] buffer) {

            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onResults(Bundle results) {
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                String text = ">>> onResults" + matches.toString();
            }

            @Override
            public void onPartialResults(Bundle partialResults) {

            }

            @Override
            public void onEvent(int eventType, Bundle params) {

            }
        };


    }

    /**
     * API 21 and later use the speak overload that takes an utterance ID string; older versions
     * pass the ID in a parameter map.
     */
    private void speakText(String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speakTextModern(name);
        } else {
            speakTextLegacy(name);
        }
    }

    /**
     * showAnimated belongs to CustomKeyboardView; it is called only while the view is GONE, so a
     * keyboard that is already visible is not animated again.
     */
    private void showKeyboardAnimated() {
        if (keyboardView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_from_bottom);
            keyboardView.showAnimated(animation);
        }
    }

    @SuppressWarnings("deprecation")
    private void speakOutput() {
        String text = outputText.getText().toString();
        // The language is set to English on each call, although onInit chose Locale.US, so the
        // engine always speaks with the plain English locale.
        englishTts.setLanguage(Locale.ENGLISH);
        englishTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @TargetApi(21)
    private void speakTextModern(String r) {
        // The utterance ID is the activity's hash code as text, e.g. 123456 becomes "123456".
        hindiTts.speak(r, TextToSpeech.QUEUE_FLUSH, null, "" + hashCode());
    }

    @SuppressWarnings("deprecation")
    private void speakTextLegacy(String r) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The pre-21 API takes the utterance ID as a map entry under KEY_PARAM_UTTERANCE_ID, here
        // a fixed string.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        hindiTts.speak(r, TextToSpeech.QUEUE_FLUSH, params);
    }

    @Override
    public void onDestroy() {
        // Only englishTts is released here; hindiTts has already been released in onPause.
        if (englishTts != null) {
            englishTts.stop();
            englishTts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // On success with an available language, the output is spoken at once; right after
        // onCreate outputText is usually empty, so that call speaks an empty string.
        if (status == TextToSpeech.SUCCESS) {
            int result = englishTts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                speakOutput();
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * Runs on a worker thread and reads languageCode while it runs, so it must be set before
     * execute(). The Activity argument is ignored.
     */
    public class TranslateTask extends AsyncTask<Void, Void, String> {
        /**
         * Each task builds its own client, and one task runs per translation.
         */
        OkHttpClient client = new OkHttpClient();
        String textToTranslate;

        public TranslateTask(Activity activity) {

        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            outputText.setVisibility(View.GONE);
            // The input is read here on the main thread, which owns the field, so the text sent is
            // whatever is in the field when the task starts.
            textToTranslate = inputText.getText().toString();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The text is percent-encoded with Uri.encode so spaces, ampersands and Devanagari
            // characters survive as one query value. For example, "नमस्ते दुनिया" becomes
            // "%E0%A4%A8..." with "%20" in place of the space. languageCode comes from the spinner;
            // if no item was ever selected it is null and the literal "null" is sent.
            String url = AppConstants.translationHost + "v1/translate?" +
                    "from=hi&to=" + languageCode + "&text=" + Uri.encode(textToTranslate);
            // The request carries the service host and key as headers and uses GET, with all
            // parameters in the query string.
            Request request = new Request.Builder().url(url).get().addHeader("x-rapidapi-host", "nlp-translation.p.rapidapi.com")
                    .addHeader("x-rapidapi-key", "YOUR_RAPIDAPI_KEY").build();
            try {
                Response response = client.newCall(request).execute();
                // A non-2xx response closes its body and falls through to return null; a 2xx body
                // is read whole into one string.
                if (response.isSuccessful()) {
                    return response.body().string();
                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            // Visibility is restored before parsing, so the output view comes back whatever the
            // result.
            progressBar.setVisibility(View.GONE);
            outputText.setVisibility(View.VISIBLE);
            try {
                JSONObject json;
                if (response != null) {
                    json = new JSONObject(response);
                    // Four outcomes end in the same toast: a null response, no "status" key, a
                    // status other than "200", and a JSONException such as a missing
                    // "translated_text" object or language key.
                    if (json.has("status")) {
                        if (json.getString("status").equals("200")) {
                            JSONObject translatedTexts = json.getJSONObject("translated_text");
                            // The translated text is keyed by the target language code, so the
                            // same languageCode used in the request must be used to look it up here.
                            String translation = translatedTexts.getString(languageCode);
                            outputText.setText(translation);
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), "Translated data not available...",
                                    Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), "Translated data not available...",
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Translated data not available...",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast toast = Toast.makeText(getApplicationContext(), "Translated data not available...",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * A recognizer is created on each call, in place of the previous one, and the same intent is
     * also launched as an activity. The actual text arrives through onActivityResult, because the
     * listener's onResults only builds a string and discards it.
     */
    public void startVoiceInput() {
        // Destroys any recognizer from an earlier call before creating a new one, so only one is
        // ever registered with the listener.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
        mSpeechRecognizer.setRecognitionListener(listener);
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Asks for Hindi recognition; the prompt text is shown by the activity launched below.
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                "hi");
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getClass()
                        .getPackage().getName());
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Speak Now...");
        mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
        try {
            // If no installed activity handles speech recognition, an exception is thrown and a
            // toast is shown, while the recognizer started above keeps listening.
            startActivityForResult(mSpeechRecognizerIntent, REQUEST_CODE);
        } catch (Exception a) {
            Log.e("Speech recognizer", a.toString());
            Toast toast = Toast.makeText(getApplicationContext(),
                    "Your device is not registered with TextToSpeech engine," +
                            " please register through your device settings.",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Receiving speech input
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result code; mSpeechRecognizer is non-null here because startVoiceInput
        // sets it before launching the recognition activity.
        mSpeechRecognizer.stopListening();
        mSpeechRecognizer.cancel();
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            thingsYouSaid = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String cancel_text, cancel;
            // Takes the first of the recognised alternatives; a RESULT_OK reply is expected to
            // carry a non-empty list.
            String inSpeech = thingsYouSaid.get(0);
            cancel_text = "";
            cancel = "";
            // Both comparison strings are empty, so the test only asks whether the field has text:
            // "ab" plus speech "cd" becomes "abcd", with no space added, while an empty field
            // receives the speech as it is.
            if (!inputText.getText().toString().equals(cancel_text) || !inputText.getText().toString().equals(cancel)) {
                String finalSpeech = inputText.getText().toString() + inSpeech;
                inputText.setText(finalSpeech);
            } else {
                inputText.setText(inSpeech);
            }
            // Puts the caret after the inserted speech so further typing continues at the end.
            inputText.setSelection(inputText.length());
        }
    }

    /**
     * With no active network getActiveNetworkInfo returns null, and the resulting
     * NullPointerException is caught and turned into false; a network that is still connecting
     * counts as available.
     */
    public boolean isInternetAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    public void setupKeyboard() {
        // Always starts from the first layout, so a keyboard left on the second layout resets
        // whenever this runs.
        myKeyboard = new Keyboard(this, R.xml.kbd_hin1);
        showKeyboardAnimated();
        if (keyboardView.getVisibility() == View.GONE) {
            keyboardView.setVisibility(View.VISIBLE);
            keyboardView.setPreviewEnabled(false);
        }
        keyboardView.setKeyboard(myKeyboard);
        keyboardView.setOnKeyboardActionListener(new KeyboardActionHandler(HindiToEnglish.this, inputText, keyboardView));
        // This listener calls setupKeyboard on every touch event, so each touch rebuilds the first
        // layout, creates a new action handler and installs a new touch listener.
        inputText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setupKeyboard();
                // The caret is placed only when the finger lifts; down and move events only
                // refresh the keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Layout layout = ((EditText) v).getLayout();
                    float x = event.getX() + inputText.getScrollX();
                    // Scroll offsets are added so the tap position maps to the right character in
                    // a scrolled field.
                    int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) (event.getY() + inputText.getScrollY())), x);
                    if (offset > 0) {
                        // A tap beyond the first line's width puts the caret at the computed
                        // offset, e.g. 10 at the end of the text; otherwise it goes one place
                        // earlier, e.g. offset 3 gives caret 2. An offset of 0 leaves the
                        // selection unchanged.
                        if (x > layout.getLineMax(0)) {
                            inputText.setSelection(offset);
                        } else {
                            inputText.setSelection(offset - 1);
                        }
                    }
                    inputText.setCursorVisible(true);
                }
                // Returning true consumes the touch, so the field's own caret handling and its
                // click listener no longer run.
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open custom keyboard; only a press made while it is
        // hidden finishes the activity.
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}

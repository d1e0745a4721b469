/*
 * Checks the free-text translation screens and the speak screen: HindiToEnglish with its custom
 * Hindi keyboard, language spinner, clipboard, share, speech and favourite tools, then
 * EnglishToHindi and SpeakActivity. Each test gets a fresh HindiToEnglish from setUp after
 * AppHost.prepare, and the shared input and output fields point into it. The convert helper
 * selects a language, waits for the screen to adopt its code, runs a conversion and waits for
 * either output or a toast, so each assertion reads one fresh outcome. Hidden members are reached
 * by reflection.
 */
package midea.woop.hindieng.dictionary.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import midea.woop.hindieng.dictionary.AppConstants;
import midea.woop.hindieng.dictionary.AppHost;
import midea.woop.hindieng.dictionary.OtherClass.CustomKeyboardView;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.SavedWordsDatabase;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {
    private HindiToEnglish screen;
    private EditText input;
    private TextView output;

    @Before
    public void setUp() {
        AppHost.prepare();
        screen = Robolectric.buildActivity(HindiToEnglish.class).setup().get();
        input = screen.findViewById(R.id.etInput);
        output = screen.findViewById(R.id.etOutput);
    }

    private void convert(String text, int language) {
        ((Spinner) screen.findViewById(R.id.spinnerLanguage)).setSelection(language);
        // The screen updates languageCode after the selection, so the wait holds until it equals
        // the code at the same index in AppConstants.languageCodes.
        AppHost.settle(() -> AppConstants.languageCodes[language].equals(screen.languageCode));
        input.setText(text);
        // Output and toasts are cleared first; otherwise the wait below would be met at once by
        // the previous conversion's text or toast.
        output.setText("");
        ShadowToast.reset();
        screen.findViewById(R.id.iv_convert).performClick();
        // Ends at the first result of either kind; the caller then asserts which one arrived.
        AppHost.settle(() -> output.length() > 0 || ShadowToast.getTextOfLatestToast() != null);
    }

    private KeyboardView.OnKeyboardActionListener keys() throws Exception {
        // KeyboardView gives its action listener only through a protected getter, so the method is
        // made accessible and invoked on the screen's keyboard.
        Method getListener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        getListener.setAccessible(true);
        // The input takes focus first so that keys sent through the listener land in it.
        input.requestFocus();
        return (KeyboardView.OnKeyboardActionListener) getListener.invoke(screen.findViewById(R.id.keyboardView));
    }

    @Test
    public void theHindiKeyboardTypesAndSwitchesPages() throws Exception {
        input.performClick();
        CustomKeyboardView keyboard = screen.findViewById(R.id.keyboardView);
        // Clicking the input shows the custom keyboard, whose first page starts with अ.
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        assertEquals("अ", keyboard.getKeyboard().getKeys().get(0).label.toString());
        KeyboardView.OnKeyboardActionListener keys = keys();
        keys.onText("न");
        keys.onText("म");
        assertEquals("नम", input.getText().toString());
        // 67 is KeyEvent.KEYCODE_DEL and removes the last character.
        keys.onKey(67, null);
        assertEquals("न", input.getText().toString());
        // Code -106 moves to the page whose first key is ा, and -107 brings back the page starting
        // with अ.
        keys.onKey(-106, null);
        assertEquals("ा", keyboard.getKeyboard().getKeys().get(0).label.toString());
        keys.onKey(-107, null);
        assertEquals("अ", keyboard.getKeyboard().getKeys().get(0).label.toString());
        screen.onBackPressed();
        // Back hides the keyboard again.
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    @Test
    public void aKeyOfSeveralCharactersLeavesTheCaretAfterThem() throws Exception {
        input.performClick();
        KeyboardView.OnKeyboardActionListener keys = keys();
        // Each key's text is inserted at the caret, which must land after all of that text, so the
        // four keys read in order as लड़का.
        for (String key : new String[]{"ल", "ड़", "क", "ा"}) {
            keys.onText(key);
        }
        assertEquals("लड़का", input.getText().toString());
    }

    @Test
    public void theInputIsSpokenWithTheHindiVoice() {
        List<Locale> voices = new ArrayList<>();
        // Replaces the Hindi voice with one that records, on each speak call, the language its
        // shadow holds at that moment; exactly one call with the hin locale is expected.
        screen.hindiTts = new TextToSpeech(screen, null) {
            @Override
            public int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
                voices.add(shadowOf(this).getCurrentLanguage());
                return super.speak(text, queueMode, params, utteranceId);
            }
        };
        input.setText("नमस्ते");
        screen.findViewById(R.id.btnSpeak1).performClick();
        assertEquals(List.of(Locale.forLanguageTag("hin")), voices);
    }

    @Test
    public void convertTranslatesIntoTheChosenLanguageAndTheToolsUseTheText() throws Exception {
        convert("नमस्ते दोस्त", 1);
        assertEquals("bonjour ami", output.getText().toString());
        convert("मेरा नाम", 0);
        assertEquals("my name", output.getText().toString());

        // Copy puts the output on the clipboard; paste then appends the clip's text to the end of
        // the input rather than replacing it.
        screen.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("my name", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.btnPasteEng).performClick();
        assertEquals("मेरा नामmy name", input.getText().toString());
        // A clip holding only a URI is pasted next; the input must still begin with the earlier
        // text.
        clipboard.setPrimaryClip(ClipData.newRawUri("photo", Uri.parse("content://media/1")));
        screen.findViewById(R.id.btnPasteEng).performClick();
        assertTrue(input.getText().toString().startsWith("मेरा नामmy name"));
        screen.findViewById(R.id.btnShare).performClick();
        // The shared text is the output, read from the intent wrapped in the chooser.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("my name", share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.btnSpeak2).performClick();
        // englishTts is private, so reflection reads it to check what the second speak button
        // said; the first button speaks the whole current input through hindiTts.
        Field englishTts = HindiToEnglish.class.getDeclaredField("englishTts");
        englishTts.setAccessible(true);
        assertEquals("my name", shadowOf((TextToSpeech) englishTts.get(screen)).getLastSpokenText());
        screen.findViewById(R.id.btnSpeak1).performClick();
        assertEquals("मेरा नामmy name", shadowOf(screen.hindiTts).getLastSpokenText());

        // The favourite button stores an entry whose meaning is the current output.
        screen.findViewById(R.id.btnFav).performClick();
        assertEquals("my name", new SavedWordsDatabase(screen).getSaved().get(0).getMeaning());

        screen.findViewById(R.id.btnVoice).performClick();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> said = new ArrayList<>();
        said.add("पानी");
        // A voice result replaces the whole input instead of appending to it.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", said));
        assertEquals("पानी", input.getText().toString());
    }

    @Test
    public void convertExplainsEmptyOfflineAndMissingTranslations() {
        convert("", 0);
        assertEquals("Enter Text...", ShadowToast.getTextOfLatestToast());
        // Target index 2 gives no translation for this text, so the toast says so and the output
        // stays empty.
        convert("नमस्ते", 2);
        assertEquals("Translated data not available...", ShadowToast.getTextOfLatestToast());
        assertEquals("", output.getText().toString());

        // translationHost is a static field shared by all tests, so it is saved and restored in
        // finally; pointing it at port 1 on the local host makes the request fail and gives the
        // same not-available toast.
        String standIn = AppConstants.translationHost;
        AppConstants.translationHost = "http://127.0.0.1:1/";
        try {
            convert("नमस्ते", 0);
            assertEquals("Translated data not available...", ShadowToast.getTextOfLatestToast());
        } finally {
            AppConstants.translationHost = standIn;
        }

        // A null active network gives the no-connection toast.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        convert("नमस्ते", 0);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void englishToHindiUsesTheDictionary() {
        // EnglishToHindi answers from the local dictionary: river gives नदी, while an unknown word
        // gives the not-available toast and leaves the output empty.
        EnglishToHindi english = Robolectric.buildActivity(EnglishToHindi.class).setup().get();
        TextView out = english.findViewById(R.id.etOutput);
        english.findViewById(R.id.iv_convert).performClick();
        assertEquals("Enter Text...", ShadowToast.getTextOfLatestToast());
        ((TextView) english.findViewById(R.id.etInput)).setText("river");
        english.findViewById(R.id.iv_convert).performClick();
        assertEquals("नदी", out.getText().toString());
        ((TextView) english.findViewById(R.id.etInput)).setText("qwerty");
        english.findViewById(R.id.iv_convert).performClick();
        assertEquals("Translated data not available...", ShadowToast.getTextOfLatestToast());
        assertEquals("", out.getText().toString());
    }

    @Test
    public void speakSaysTheTypedEnglish() {
        SpeakActivity speak = Robolectric.buildActivity(SpeakActivity.class).setup().get();
        // An empty field makes speak show Nothing to Speak; with text, englishTts speaks it as
        // typed, and the back image finishes the screen.
        speak.findViewById(R.id.btnSpeak).performClick();
        assertEquals("Nothing to Speak", ShadowToast.getTextOfLatestToast());
        ((TextView) speak.findViewById(R.id.etInput)).setText("Good morning");
        speak.findViewById(R.id.btnSpeak).performClick();
        assertEquals("Good morning", shadowOf(speak.englishTts).getLastSpokenText());
        speak.findViewById(R.id.img_back).performClick();
        assertTrue(speak.isFinishing());
    }
}

/*
 * Drives the dictionary screens and their two databases under Robolectric: the search screen with
 * its suggestions, voice input and links, the word screen with its tabs, the history and favourite
 * lists, and the translation and prefix lookups of WordDatabase. Screens are built with
 * Robolectric.buildActivity and driven by clicks. They are then checked through the intent each
 * one starts next, the latest toast or dialog, and the rows SavedWordsDatabase returns afterwards.
 * Where loading happens later, a condition is passed to AppHost.settle and its result asserted.
 * The private helpers read back saved rows, search a view tree and build a speech result.
 */
package midea.woop.hindieng.dictionary.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import midea.woop.hindieng.dictionary.AppHost;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.SavedWordsDatabase;
import midea.woop.hindieng.dictionary.database.SearchResult;
import midea.woop.hindieng.dictionary.database.WordDatabase;
import midea.woop.hindieng.dictionary.database.WordEntry;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent next(Activity activity) {
        // Takes the intent the activity most recently asked to start, or null if none; each call
        // consumes one, so a test reads it once per click.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the history list when history is true and the saved-word list otherwise, keeping the
     * order the database returns so tests can assert on it.
     */
    private static List<String> savedWords(boolean history) {
        SavedWordsDatabase db = new SavedWordsDatabase(context());
        List<String> words = new ArrayList<>();
        for (WordEntry entry : history ? db.getHistory() : db.getSaved()) {
            words.add(entry.getWord());
        }
        return words;
    }

    /**
     * Depth-first search for a view with both the given id and the given text; a view with the
     * right id but other text does not stop the search. Any view carrying the id is cast to
     * TextView, so the id must belong to a text view. Returns null when nothing in the tree
     * matches.
     */
    private static TextView findText(View view, int id, String text) {
        if (view.getId() == id && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a recognizer result the way the speech screen returns it: a one-item string list
     * under the RecognizerIntent results key.
     */
    private static Intent speech(String words) {
        ArrayList<String> results = new ArrayList<>();
        results.add(words);
        return new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", results);
    }

    @Test
    public void searchSuggestsWordsAndOpensTheWordScreenEveryWay() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AutoCompleteTextView box = search.findViewById(R.id.autoCompleteView);
        ListView suggestions = search.findViewById(R.id.listViewSuggetion);

        search.findViewById(R.id.btnSubmit).performClick();
        // With the box still empty, submit answers with this toast.
        assertEquals("Please Enter Text...", ShadowToast.getTextOfLatestToast());

        box.setText("an");
        // The prefix an must produce four suggestions; the list fills later, hence the wait on its
        // count.
        assertTrue(AppHost.settle(() -> suggestions.getAdapter().getCount() == 4));
        // The list gets a 480 by 800 frame before its row views are built and clicked.
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 480, 800);
        View first = suggestions.getAdapter().getView(0, null, suggestions);
        assertEquals("A", ((TextView) first.findViewById(R.id.circleView)).getText().toString());
        assertEquals("angry", ((TextView) first.findViewById(R.id.item_spellig)).getText().toString());
        // Row 0 is angry, under the letter A; position 1 is the next suggestion, and clicking it
        // opens the word screen with animal as the word extra.
        suggestions.performItemClick(first, 1, 1);
        Intent opened = next(search);
        assertEquals(SimpleTabsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("animal", opened.getStringExtra("word"));

        box.setText("good");
        search.findViewById(R.id.imgGo).performClick();
        assertEquals("good", next(search).getStringExtra("word"));
        // Action code 3 is EditorInfo.IME_ACTION_SEARCH; it opens the typed word just as the go
        // icon did, each giving its own started intent.
        box.onEditorAction(3);
        assertEquals("good", next(search).getStringExtra("word"));

        search.findViewById(R.id.img_Mic).performClick();
        Intent ask = next(search);
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", ask.getAction());
        // Feeding the recognizer's result back through the shadow puts the spoken text into the
        // search box.
        shadowOf(search).receiveResult(ask, Activity.RESULT_OK, speech("water"));
        assertEquals("water", box.getText().toString());

        search.findViewById(R.id.button_text_keyboad_show).performClick();
        assertTrue(shadowOf((InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        search.findViewById(R.id.ll_history).performClick();
        assertEquals(History_Activity.class.getName(), next(search).getComponent().getClassName());
        search.findViewById(R.id.ll_favorite).performClick();
        assertEquals(Favorite_Activity.class.getName(), next(search).getComponent().getClassName());

        // Launched with the mic extra, the screen starts speech recognition by itself, so its
        // first started intent is the recognizer request answered below.
        SearchActivity spoken = Robolectric.buildActivity(SearchActivity.class,
                new Intent(context(), SearchActivity.class).putExtra("mic", true)).setup().get();
        Intent started = next(spoken);
        shadowOf(spoken).receiveResult(started, Activity.RESULT_OK, speech("king"));
        assertEquals("king", ((TextView) spoken.findViewById(R.id.autoCompleteView)).getText().toString());
    }

    @Test
    public void clearingTheSearchLeavesNoSuggestion() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AutoCompleteTextView box = search.findViewById(R.id.autoCompleteView);
        ListView suggestions = search.findViewById(R.id.listViewSuggetion);
        box.setText("ki");
        assertTrue(AppHost.settle(() -> suggestions.getAdapter().getCount() > 0));
        box.setText("");
        // Only waits in case stale suggestions for ki still arrive; the result is ignored because
        // the expected outcome is an empty list.
        AppHost.settle(() -> suggestions.getAdapter().getCount() > 0);
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 480, 800);
        assertEquals(0, suggestions.getAdapter().getCount());
    }

    @Test
    public void theWordScreenShowsBothTabsRecordsHistoryAndTogglesTheFavourite() {
        SimpleTabsActivity tabs = Robolectric.buildActivity(SimpleTabsActivity.class,
                new Intent(context(), SimpleTabsActivity.class).putExtra("word", "good")).setup().get();
        View root = tabs.getWindow().getDecorView();
        // The tabs fill their rows later, so the wait holds until the meaning row and the synonyms
        // row for good are both somewhere in the window.
        assertTrue(AppHost.settle(() -> findText(root, R.id.item_meaning, "अच्छा, भला") != null
                && findText(root, R.id.item_synonyms, "fine, nice, excellent") != null));
        // The spelling line joins the word and its part of speech in brackets.
        assertTrue(findText(root, R.id.item_spellig, "good(adjective)") != null);
        // Opening the word screen alone records the word in history.
        assertEquals(List.of("good"), savedWords(true));

        View star = root.findViewById(R.id.img_favorite);
        // The star toggles: the first click saves good, the second removes it again.
        star.performClick();
        assertEquals(List.of("good"), savedWords(false));
        star.performClick();
        assertEquals(List.of(), savedWords(false));

        root.findViewById(R.id.shareIm).performClick();
        // Share goes through a chooser, so the text sits in the intent wrapped under EXTRA_INTENT;
        // it is the word, a newline, then the meaning.
        Intent share = next(tabs).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("good\nअच्छा, भला", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void historyListsNewestFirstOpensSharesAndClearsAfterConfirming() {
        History_Activity empty = Robolectric.buildActivity(History_Activity.class).setup().get();
        // Gives the screen's loading a chance to finish; the condition never holds and its result
        // is ignored.
        AppHost.settle(() -> false);
        empty.findViewById(R.id.lin_clear_hist).performClick();
        assertEquals("No History Please Any Word Search", ShadowToast.getTextOfLatestToast());

        SavedWordsDatabase db = new SavedWordsDatabase(context());
        db.addToHistory(new WordEntry("book", "किताब"));
        db.addToHistory(new WordEntry("sun", "सूरज"));
        History_Activity history = Robolectric.buildActivity(History_Activity.class).setup().get();
        ViewGroup rows = history.findViewById(R.id.ll_Root);
        // Rows are listed newest first, so sun, added last, is row 0 and book is row 1.
        assertTrue(AppHost.settle(() -> rows.getChildCount() == 2));
        assertEquals("sun", ((TextView) rows.getChildAt(0).findViewById(R.id.item_spellig)).getText().toString());
        // A row's date field holds exactly ten characters.
        assertEquals(10, ((TextView) rows.getChildAt(0).findViewById(R.id.date)).getText().length());
        rows.getChildAt(1).findViewById(R.id.a).performClick();
        assertEquals("book", next(history).getStringExtra("word"));
        rows.getChildAt(1).findViewById(R.id.shareIm).performClick();
        Intent share = next(history).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("book\nकिताब", share.getStringExtra(Intent.EXTRA_TEXT));

        history.findViewById(R.id.lin_clear_hist).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work still queued after the confirm click, so the check
        // sees the final state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), savedWords(true));
        // After clearing, the history screen starts itself again.
        assertEquals(History_Activity.class.getName(), next(history).getComponent().getClassName());
    }

    @Test
    public void favouritesListOpensSavedWordsAndDeletesOneOrAll() {
        SavedWordsDatabase db = new SavedWordsDatabase(context());
        db.saveWord(new WordEntry("river", "नदी"));
        db.saveWord(new WordEntry("moon", "चाँद"));
        db.saveWord(new WordEntry("king", "राजा"));
        Favorite_Activity favourites = Robolectric.buildActivity(Favorite_Activity.class).setup().get();
        ListView list = favourites.findViewById(R.id.favoriteListview);
        assertEquals(3, list.getAdapter().getCount());
        // Only the position matters here: a null view is passed, and moon, the second saved word,
        // opens with flag set to 1.
        list.performItemClick(null, 1, 1);
        Intent opened = next(favourites);
        assertEquals("moon", opened.getStringExtra("word"));
        assertEquals(1, opened.getIntExtra("flag", 0));
        favourites.findViewById(R.id.btn_delete).performClick();
        assertEquals(SavedDeleteActivity.class.getName(), next(favourites).getComponent().getClassName());

        SavedDeleteActivity delete = Robolectric.buildActivity(SavedDeleteActivity.class).setup().get();
        ListView words = delete.findViewById(R.id.deleteListview);
        // The delete list's adapter is set later, so the wait checks it exists before counting.
        assertTrue(AppHost.settle(() -> words.getAdapter() != null && words.getAdapter().getCount() == 3));
        // Deleting row 0 removes river, the first word saved, and leaves moon and king in order.
        words.getAdapter().getView(0, null, words).findViewById(R.id.deleteWord).performClick();
        assertEquals(List.of("moon", "king"), savedWords(false));
        // clearAll is called directly with a null view; it empties the saved words and returns to
        // the favourites screen.
        delete.clearAll(null);
        assertEquals(List.of(), savedWords(false));
        assertEquals(Favorite_Activity.class.getName(), next(delete).getComponent().getClassName());
    }

    @Test
    public void translationFallsBackToHindiAndUnknownWordsGiveNull() {
        // English is looked up first; a Hindi word falls back to the Hindi column and yields its
        // English word, and a word in neither yields null.
        assertEquals("अच्छा, भला", new WordDatabase(context()).findTranslation("good"));
        assertEquals("book", new WordDatabase(context()).findTranslation("किताब"));
        assertNull(new WordDatabase(context()).findTranslation("zzz"));
    }

    @Test
    public void prefixSearchFallsBackToTheHindiColumn() {
        // ri matches one English word, so the result stays ENGLISH; कि finds its match in the
        // Hindi column, the result is marked HINDI, and column 0 holds the English word.
        SearchResult english = new WordDatabase(context()).searchPrefix("ri");
        assertEquals(SearchResult.SearchLanguage.ENGLISH, english.getLanguage());
        assertEquals(1, english.getCursor().getCount());
        SearchResult hindi = new WordDatabase(context()).searchPrefix("कि");
        assertEquals(SearchResult.SearchLanguage.HINDI, hindi.getLanguage());
        assertTrue(hindi.getCursor().moveToFirst());
        assertEquals("book", hindi.getCursor().getString(0));
    }

    @Test
    public void savingOrRecordingAWordTwiceKeepsOneRow() {
        SavedWordsDatabase db = new SavedWordsDatabase(context());
        db.saveWord(new WordEntry("sun", "सूरज"));
        db.saveWord(new WordEntry("moon", "चाँद"));
        // Saving sun a second time leaves a single sun row, which then lists after moon.
        db.saveWord(new WordEntry("sun", "सूरज"));
        assertEquals(List.of("moon", "sun"), savedWords(false));
        db.addToHistory(new WordEntry("sun", "सूरज"));
        // Recording the same word twice in history likewise keeps one row.
        db.addToHistory(new WordEntry("sun", "सूरज"));
        assertEquals(List.of("sun"), savedWords(true));
    }
}

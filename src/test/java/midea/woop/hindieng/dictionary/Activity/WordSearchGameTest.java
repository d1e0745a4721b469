/*
 * Plays the word search game end to end: the home screen and its interstitial, the category list,
 * dragging across the grid, hints, pausing, the congratulation screen, settings, and the layout of
 * the generated board. play builds a game for a category and idles the main looper before
 * returning, while solution and board read the game's private placed words and letter grid by
 * reflection. cell walks a placed word from its start along its direction, and drag turns two
 * cells into one down, move and up touch sequence, so a test can select any placed word forwards
 * or backwards. Game time is advanced with idleFor on the main looper.
 */
package midea.woop.hindieng.dictionary.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import midea.woop.hindieng.dictionary.AppHost;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.Util.AppUtils;
import midea.woop.hindieng.dictionary.database.AppDatabase;
import midea.woop.hindieng.dictionary.ui.WordSearchView;

@RunWith(RobolectricTestRunner.class)
public class WordSearchGameTest {
    @Before
    public void setUp() {
        AppHost.prepare();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The view under the id must be a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static WordSearchActivity play(String category) {
        // The category and colour travel as extras, the same pair the category list sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordSearchActivity.class)
                .putExtra("key_category", category).putExtra("key_color", "#C62828");
        WordSearchActivity game = Robolectric.buildActivity(WordSearchActivity.class, intent).setup().get();
        // Idles the main looper so anything the game posted during setup has run before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    @SuppressWarnings("unchecked")
    private static List<WordSearchActivity.PlacedWord> solution(WordSearchActivity game) throws Exception {
        // solutionList is private; each entry is a placed word with its start cell, direction and
        // colour.
        Field field = WordSearchActivity.class.getDeclaredField("solutionList");
        field.setAccessible(true);
        return (List<WordSearchActivity.PlacedWord>) field.get(game);
    }

    private static char[][] board(WordSearchActivity game) throws Exception {
        Field field = WordSearchActivity.class.getDeclaredField("board");
        field.setAccessible(true);
        return (char[][]) field.get(game);
    }

    /** The row and column of a word's i-th letter. */
    private static int[] cell(WordSearchActivity.PlacedWord word, int i) {
        WordSearchActivity.Direction d = word.getDirection();
        // Down adds i to the row and up subtracts it; right adds i to the column and left
        // subtracts it, so diagonals change both. A word starting at row 2, column 3 going down
        // and left has its third letter, i = 2, at row 4, column 1.
        return new int[]{word.getRow() + (d.isDown() ? i : d.isUp() ? -i : 0),
                word.getCol() + (d.isRight() ? i : d.isLeft() ? -i : 0)};
    }

    private static int[] end(WordSearchActivity.PlacedWord word) {
        // The last letter is at index length minus one, so a five-letter word ends four cells from
        // its start.
        return cell(word, word.getWord().length() - 1);
    }

    /** Drags a finger across the grid from one cell to another. */
    private static void drag(WordSearchActivity game, int fromRow, int fromCol, int toRow, int toCol) {
        WordSearchView grid = game.findViewById(R.id.grd_wordsearch);
        // A cell is the width over the column count, and the same size is used for y, so rows are
        // taken as tall as columns are wide. At 480 pixels and 10 columns a cell is 48, and row 2,
        // column 3 is touched at x 168, y 120.
        float size = (float) grid.getWidth() / grid.getNumColumns();
        long now = SystemClock.uptimeMillis();
        // Each event aims at a cell's centre; the move jumps straight to the target, so the
        // selection spans start to end in one step, and all three events share one timestamp.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (fromCol + .5f) * size, (fromRow + .5f) * size, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (toCol + .5f) * size, (toRow + .5f) * size, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, (toCol + .5f) * size, (toRow + .5f) * size, 0));
    }

    @Test
    public void homeOpensEachScreenThroughTheInterstitialOrAtOnceWhenPurchased() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The interstitial is set some time after setup, so the wait holds until it exists.
        assertTrue(AppHost.settle(() -> home.interstitialAd != null));
        home.findViewById(R.id.quickButton).performClick();
        Intent quick = next(home);
        assertEquals(WordSearchActivity.class.getName(), quick.getComponent().getClassName());
        assertNotNull(quick.getStringExtra("key_category"));
        // The shown ad is spent; a fresh one loads and the next click shows it.
        assertTrue(AppHost.settle(() -> home.interstitialAd != null));
        home.findViewById(R.id.categoryButton).performClick();
        assertEquals(CategoryActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.settingsButton).performClick();
        assertEquals(GameSettingActivity.class.getName(), next(home).getComponent().getClassName());

        // With is_purchased stored, a new home screen has no ad loaded and its quick button starts
        // the game at once.
        PurchaseStore.getInstance().putBoolean("is_purchased", true);
        HomeActivity paid = Robolectric.buildActivity(HomeActivity.class).setup().get();
        paid.findViewById(R.id.quickButton).performClick();
        assertNull(paid.interstitialAd);
        assertEquals(WordSearchActivity.class.getName(), next(paid).getComponent().getClassName());
    }

    @Test
    public void categoriesListTheGameDatabaseAndOpenAGame() {
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        ListView list = categories.findViewById(R.id.listView);
        // The game database lists six categories; row 0, Animals, shows score 1 and a dash where
        // the time goes.
        assertEquals(6, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Animals", ((TextView) row.findViewById(R.id.nameView)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.scoreView)).getText().toString());
        assertEquals("-", ((TextView) row.findViewById(R.id.timeView)).getText().toString());
        // Clicking a row sends the category name with a colour.
        row.performClick();
        Intent intent = next(categories);
        assertEquals("Animals", intent.getStringExtra("key_category"));
        assertEquals("#C62828", intent.getStringExtra("key_color"));
    }

    @Test
    public void draggingAcrossAWordMarksItFoundAndTheHintAndPauseWork() throws Exception {
        WordSearchActivity game = play("Animals");
        List<WordSearchActivity.PlacedWord> words = solution(game);
        WordSearchActivity.PlacedWord first = words.get(0);
        int[] last = end(first);
        // Dragging from the last letter back to the first enters the word reversed, yet it still
        // counts as found.
        drag(game, last[0], last[1], first.getRow(), first.getCol());
        assertEquals(new StringBuilder(first.getWord()).reverse().toString(), text(game, R.id.enteredEdit));
        assertTrue(AppHost.settle(() -> text(game, R.id.foundView).equals("1/" + words.size())));
        GridView list = game.findViewById(R.id.grd_word_list);
        View item = list.getAdapter().getView(0, null, list).findViewById(R.id.lbl_word);
        // The found word's entry in the word list takes the placed word's colour as its
        // background, and that colour is not zero.
        assertEquals(first.getColor(), ((ColorDrawable) item.getBackground()).getColor());
        assertNotEquals(0, first.getColor());

        game.findViewById(R.id.btn_hint).performClick();
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the hint moves currentWordIndex from 0 to 1.
        hint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, game.currentWordIndex);
        // A second hint needs a fresh ad, as the first one is spent.
        game.currentWordIndex = 0;
        shadowOf(Looper.getMainLooper()).idle();
        game.findViewById(R.id.btn_hint).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, game.currentWordIndex);

        // Seven seconds pass before pausing, so the timer has moved before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        String time = text(game, R.id.timerView);
        game.findViewById(R.id.pauseButton).performClick();
        Intent pause = next(game);
        // The pause intent is handed to a PausedActivity built here, which shows the category
        // name.
        PausedActivity paused = Robolectric.buildActivity(PausedActivity.class, pause).setup().get();
        assertEquals("Animals", text(paused, R.id.nameView));
        // Thirty seconds pass while paused, yet after resume the game's timer text is unchanged,
        // so paused time is not counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        paused.findViewById(R.id.resumeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paused.isFinishing());
        assertEquals(time, text(game, R.id.timerView));
        // The paused screen can also open settings or the category list.
        paused.findViewById(R.id.settingsButton).performClick();
        assertEquals(GameSettingActivity.class.getName(), next(paused).getComponent().getClassName());
        paused.findViewById(R.id.categoryButton).performClick();
        assertEquals(CategoryActivity.class.getName(), next(paused).getComponent().getClassName());
    }

    @Test
    public void findingEveryWordSavesTheResultAndShowsIt() throws Exception {
        WordSearchActivity game = play("Fruits");
        List<WordSearchActivity.PlacedWord> words = solution(game);
        // 65 seconds pass first so the finishing time is at least a minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        for (WordSearchActivity.PlacedWord word : words) {
            int[] last = end(word);
            // Dragging each placed word from first to last letter finds them all; the finish
            // screen starts later, hence the wait.
            drag(game, word.getRow(), word.getCol(), last[0], last[1]);
        }
        assertTrue(AppHost.settle(() -> shadowOf(game).peekNextStartedActivity() != null));
        Intent result = next(game);
        assertEquals(CongratulationActivity.class.getName(), result.getComponent().getClassName());
        int seconds = result.getIntExtra("key_time", 0);
        assertTrue(seconds >= 65);

        CongratulationActivity done = Robolectric.buildActivity(CongratulationActivity.class, result).setup().get();
        // The time shows as minutes, a colon and two-digit seconds, so 65 seconds reads 1:05.
        assertEquals(seconds / 60 + ":" + String.format("%02d", seconds % 60), text(done, R.id.timeView));
        // Points come from AppUtils.computeInterval applied to the seconds.
        assertEquals(AppUtils.computeInterval(seconds) + " Points", text(done, R.id.pointsView));

        // Each button is tried on a fresh screen built from the same result intent: again and the
        // main screen area open home, new starts the same category, and lobby opens the category
        // list.
        done.findViewById(R.id.againLayout).performClick();
        assertEquals(HomeActivity.class.getName(), next(done).getComponent().getClassName());
        CongratulationActivity again = Robolectric.buildActivity(CongratulationActivity.class, result).setup().get();
        again.findViewById(R.id.newLayout).performClick();
        assertEquals("Fruits", next(again).getStringExtra("key_category"));
        CongratulationActivity lobby = Robolectric.buildActivity(CongratulationActivity.class, result).setup().get();
        lobby.findViewById(R.id.lobbyLayout).performClick();
        assertEquals(CategoryActivity.class.getName(), next(lobby).getComponent().getClassName());
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        ListView list = categories.findViewById(R.id.listView);
        // Row 1 is Fruits, which now shows the finishing time just recorded.
        View fruits = list.getAdapter().getView(1, null, list);
        assertEquals(text(done, R.id.timeView), ((TextView) fruits.findViewById(R.id.timeView)).getText().toString());
        CongratulationActivity home = Robolectric.buildActivity(CongratulationActivity.class, result).setup().get();
        home.findViewById(R.id.main_screen).performClick();
        assertEquals(HomeActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void settingsTurnSoundOffAndResetProgress() throws Exception {
        AppUtils.ensureDatabase(RuntimeEnvironment.getApplication());
        // Birds gets a stored time of 1500 before the settings screen opens, so reset has a time
        // to clear.
        AppDatabase.setTime("Birds", 1500);
        GameSettingActivity settings = Robolectric.buildActivity(GameSettingActivity.class).setup().get();
        CheckBox sound = settings.findViewById(R.id.soundCheck);
        Intent finished = new Intent().putExtra("key_category", "Birds").putExtra("key_time", 20);
        Field player = AppUtils.class.getDeclaredField("player");
        player.setAccessible(true);
        assertTrue(sound.isChecked());
        // With sound on, the congratulation screen creates the static player in AppUtils.
        Robolectric.buildActivity(CongratulationActivity.class, finished).setup();
        assertNotNull(player.get(null));
        sound.performClick();
        assertFalse(AppUtils.getBooleanPreference(settings, "key_sound"));
        // The player is released by hand, so the next congratulation screen, opened with sound
        // off, leaves it null.
        AppUtils.releasePlayer(settings);
        Robolectric.buildActivity(CongratulationActivity.class, finished).setup();
        assertNull(player.get(null));

        settings.findViewById(R.id.resetButton).performClick();
        // Reset sets the sixth category's time to 0 and shows a dialog.
        assertEquals(0, AppDatabase.getCategories().get(5).getTime());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void placedWordsStayOnTheGridAndKeepEachOthersLetters() throws Exception {
        // For four categories, every letter of every placed word must match its board cell, which
        // also shows that words sharing a cell agree on its letter.
        for (String category : new String[]{"Animals", "Colours", "Family", "Birds"}) {
            WordSearchActivity game = play(category);
            char[][] board = board(game);
            for (WordSearchActivity.PlacedWord word : solution(game)) {
                for (int i = 0; i < word.getWord().length(); i++) {
                    int[] at = cell(word, i);
                    assertEquals(word.getWord().charAt(i), board[at[0]][at[1]]);
                }
            }
        }
    }

    @Test
    public void aWordDraggedAgainIsCountedOnce() throws Exception {
        WordSearchActivity game = play("Colours");
        List<WordSearchActivity.PlacedWord> words = solution(game);
        WordSearchActivity.PlacedWord word = words.get(0);
        int[] last = end(word);
        drag(game, word.getRow(), word.getCol(), last[0], last[1]);
        // The same word dragged forwards and then backwards still counts once.
        drag(game, last[0], last[1], word.getRow(), word.getCol());
        // Lets pending work run; the condition never holds and its result is ignored.
        AppHost.settle(() -> false);
        assertEquals("1/" + words.size(), text(game, R.id.foundView));
    }

    @Test
    public void aSelectionThatIsNoWordIsNotCounted() throws Exception {
        WordSearchActivity game = play("Body");
        List<WordSearchActivity.PlacedWord> words = solution(game);
        WordSearchActivity.PlacedWord word = words.get(0);
        // One cell short of the word.
        int[] shortOfIt = cell(word, word.getWord().length() - 2);
        // For a five-letter word the drag covers letters 0 to 3, four cells that form no placed
        // word, so the count stays at 0.
        drag(game, word.getRow(), word.getCol(), shortOfIt[0], shortOfIt[1]);
        AppHost.settle(() -> false);
        assertEquals("0/" + words.size(), text(game, R.id.foundView));
    }
}

/*
 * Checks the word game screens and the Word type in Robolectric: the game chooser, the city list,
 * the puzzle list, the board and word equality. Progress passes between screens through the
 * "MyPref" preferences, which tests seed before building a screen and read back after pausing or
 * stopping one. Helpers collect a screen's buttons from rootContainer, work out each letter cell
 * of a placed word from its row, column and direction, and drag across the board with down, move
 * and up touch events at cell centres. play opens the game with extras id 0 and num 5 and waits
 * until the board is ready.
 */
package midea.woop.hindieng.dictionary.HindiEnglishWordFound.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import midea.woop.hindieng.dictionary.Activity.GameActivity;
import midea.woop.hindieng.dictionary.Activity.HomeActivity;
import midea.woop.hindieng.dictionary.AppHost;
import midea.woop.hindieng.dictionary.HindiEnglishWordFound.intro.LevelActivity;
import midea.woop.hindieng.dictionary.HindiEnglishWordFound.intro.Sublevels;
import midea.woop.hindieng.dictionary.R;

@RunWith(RobolectricTestRunner.class)
public class WordFoundGameTest {
    private Context context;
    private SharedPreferences myPref;

    @Before
    public void setUp() {
        AppHost.prepare();
        context = RuntimeEnvironment.getApplication();
        // The file that the screens keep progress in; each test starts with AchUnlock at 0, which
        // one test raises to 2 before opening the city list.
        myPref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        myPref.edit().putInt("AchUnlock", 0).commit();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Each direct child of rootContainer is one city or puzzle button, in screen order.
     */
    private static List<View> buttons(Activity activity) {
        ViewGroup root = activity.findViewById(R.id.rootContainer);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            list.add(root.getChildAt(i));
        }
        return list;
    }

    /**
     * Cell i of a word: south adds i to the row and north subtracts it, east adds i to the column
     * and west subtracts it; a direction that is both south and east moves both. For example, a
     * west word at row 2, column 3 has cell 2 at {2, 1}.
     */
    private static int[] cell(Word word, int i) {
        Direction d = word.getDirection();
        return new int[]{word.getRow() + (d.isSouth() ? i : d.isNorth() ? -i : 0),
                word.getColumn() + (d.isEast() ? i : d.isWest() ? -i : 0)};
    }

    private static void drag(WSLayout board, int[] from, int[] to) {
        // Cells are taken as square: width over columns serves for both x and y, so cell {r, c} is
        // centred at ((c + .5) * size, (r + .5) * size); 10 columns on a 500 px board put {2, 3}
        // at (175, 125).
        float size = (float) board.getWidth() / board.getNumColumns();
        long now = SystemClock.uptimeMillis();
        // The point is given as x then y, so the {row, column} order of the cell arrays is swapped
        // here; all three events share one timestamp.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (from[1] + .5f) * size, (from[0] + .5f) * size, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (to[1] + .5f) * size, (to[0] + .5f) * size, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, (to[1] + .5f) * size, (to[0] + .5f) * size, 0));
    }

    private static ActivityController<WordFoundGameActivity> play() {
        ActivityController<WordFoundGameActivity> controller = Robolectric.buildActivity(WordFoundGameActivity.class,
                new Intent().putExtra("id", 0).putExtra("num", 5)).setup();
        WordFoundGameActivity game = controller.get();
        // The board is not ready straight after setup, so this polls until sortedSolution is set
        // and the board is visible, failing after about five seconds.
        assertTrue(AppHost.settle(() -> game.sortedSolution != null && game.gameBoard.getVisibility() == View.VISIBLE));
        return controller;
    }

    @Test
    public void gameChooserOpensBothGamesAndLevelsReturnToIt() {
        GameActivity chooser = Robolectric.buildActivity(GameActivity.class).setup().get();
        chooser.findViewById(R.id.wordSearchButton).performClick();
        assertEquals(HomeActivity.class.getName(), next(chooser).getComponent().getClassName());
        chooser.findViewById(R.id.wordFoundButton).performClick();
        assertEquals(LevelActivity.class.getName(), next(chooser).getComponent().getClassName());
        // Back finishes the chooser itself instead of starting another screen.
        chooser.findViewById(R.id.btn_back).performClick();
        assertTrue(chooser.isFinishing());

        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        levels.findViewById(R.id.btn_back).performClick();
        // Back on the city list starts the chooser explicitly rather than only finishing.
        assertEquals(GameActivity.class.getName(), next(levels).getComponent().getClassName());
    }

    @Test
    public void levelsShowTheUnlockedCitiesAndTheAchievement() {
        // With AchUnlock at 2, cities 0 to 2 are expected to be enabled and city 3 onward
        // disabled.
        myPref.edit().putInt("AchUnlock", 2).commit();
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        List<View> cities = buttons(levels);
        assertEquals(50, cities.size());
        assertTrue(((TextView) cities.get(0)).getText().toString().startsWith("Shimla"));
        assertTrue(cities.get(2).isEnabled());
        assertFalse(cities.get(3).isEnabled());
        // Opening the list with an unlock recorded is expected to show a dialog titled
        // "Congratulations!".
        assertEquals("Congratulations!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Runs the pending main-looper tasks so the screen has settled before the first tap.
        shadowOf(Looper.getMainLooper()).idle();
        cities.get(2).performClick();
        // The tapped city's index reaches the next screen as the "id" extra.
        assertEquals(2, next(levels).getIntExtra("id", -1));
        // A second tap before the screen closes meets the spent ad and still opens the level.
        cities.get(1).performClick();
        assertEquals(1, next(levels).getIntExtra("id", -1));
    }

    @Test
    public void sublevelsShowSolvedAndUnlockedPuzzlesAndOpenOne() {
        // With savedSentCount at 2, puzzle 1 should read Solved, puzzle 2 should be open but
        // unsolved and puzzle 3 locked.
        myPref.edit().putInt("savedSentCount", 2).commit();
        ActivityController<Sublevels> controller = Robolectric.buildActivity(Sublevels.class, new Intent().putExtra("id", 0)).setup();
        Sublevels puzzles = controller.get();
        List<View> levels = buttons(puzzles);
        assertEquals(5, levels.size());
        assertTrue(((TextView) levels.get(1)).getText().toString().contains("Solved"));
        assertTrue(levels.get(2).isEnabled());
        assertFalse(((TextView) levels.get(2)).getText().toString().contains("Solved"));
        assertFalse(levels.get(3).isEnabled());
        levels.get(2).performClick();
        Intent game = next(puzzles);
        assertEquals(WordFoundGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(5, game.getIntExtra("num", 0));
        // Pausing and stopping the puzzle list should store the id extra as savedCall and the
        // puzzle count as SavedNum.
        controller.pause().stop();
        assertEquals(0, myPref.getInt("savedCall", -1));
        assertEquals(5, myPref.getInt("SavedNum", 0));
    }

    @Test
    public void findingEveryWordForwardsOrBackwardsReturnsWithTheNextPuzzleUnlocked() {
        // Seeds the values the puzzle list stores when it stops, as if the game had been opened
        // from it.
        myPref.edit().putInt("savedCall", 0).putInt("SavedNum", 5).commit();
        ActivityController<WordFoundGameActivity> controller = play();
        WordFoundGameActivity game = controller.get();
        assertEquals("LEVEL 1 / 5", ((TextView) game.findViewById(R.id.txt_level)).getText().toString());
        // A copy, so walking the words does not rely on sortedSolution staying unchanged while
        // they are found.
        List<Word> words = new ArrayList<>(game.sortedSolution);

        // Accepting the hint dialog should point currentIndex at the first word, 0.
        game.hintButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, game.currentIndex);
        // A second hint needs a fresh ad, as the first one is spent.
        game.currentIndex = -1;
        shadowOf(Looper.getMainLooper()).idle();
        game.hintButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, game.currentIndex);

        GridView list = game.findViewById(R.id.grd_word_list);
        for (int i = 0; i < words.size(); i++) {
            Word word = words.get(i);
            // A word's cells are stored comma separated, so "क,म,ल" gives last index 2.
            int last = word.getText().split(",").length - 1;
            // Even-numbered words are dragged from first cell to last and odd ones from last to
            // first, so both ways must count as finding the word.
            if (i % 2 == 0) {
                drag(game.gameBoard, cell(word, 0), cell(word, last));
            } else {
                drag(game.gameBoard, cell(word, last), cell(word, 0));
            }
            // A null convertView makes the adapter build a fresh row that reflects the found state
            // at this moment.
            TextView shown = list.getAdapter().getView(i, null, list).findViewById(R.id.txt_word);
            // A found word is shown struck through; the message names the word on failure.
            assertTrue(word.getText(), (shown.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        }
        // After the last word the game opens the puzzle list by itself, though not at once, hence
        // the wait.
        assertTrue(AppHost.settle(() -> shadowOf(game).peekNextStartedActivity() != null));
        assertEquals(Sublevels.class.getName(), next(game).getComponent().getClassName());
        controller.pause();
        // Pausing records the solved puzzle, taking savedSentCount from 0 to 1.
        assertEquals(1, myPref.getInt("savedSentCount", 0));
        // The countdown stops with the screen.
        controller.stop().destroy();
        TextView timer = game.findViewById(R.id.timerView);
        // The timer text read after destroy must stay the same through three seconds of looper
        // time.
        String left = timer.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, timer.getText().toString());

        // Built with no intent, the list relies on the stored progress alone: puzzle 1 is now open
        // and puzzle 2 still locked.
        Sublevels puzzles = Robolectric.buildActivity(Sublevels.class).setup().get();
        assertTrue(buttons(puzzles).get(1).isEnabled());
        assertFalse(buttons(puzzles).get(2).isEnabled());
    }

    @Test
    public void theNextPuzzleStartsWithNoWordFound() {
        // Solves every word of the first puzzle so that any word it shares with the next puzzle
        // has been found once.
        WordFoundGameActivity first = play().get();
        for (Word word : first.sortedSolution) {
            drag(first.gameBoard, cell(word, 0), cell(word, word.getText().split(",").length - 1));
        }
        // Puzzles draw their words at random: open puzzles until one shares a word with the first.
        WordFoundGameActivity second = play().get();
        // Word equality decides disjoint; after 20 tries the check below runs even if no word is
        // shared.
        for (int i = 0; i < 20 && Collections.disjoint(second.sortedSolution, first.sortedSolution); i++) {
            second = play().get();
        }
        GridView list = second.findViewById(R.id.grd_word_list);
        // No word in the new puzzle may start struck through, including words equal to ones found
        // in the first.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView shown = list.getAdapter().getView(i, null, list).findViewById(R.id.txt_word);
            assertEquals(0, shown.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Test
    public void solvingTheLastPuzzleOfALevelUnlocksTheNext() {
        // A savedSentCount of 5 is treated as the whole city being solved: the list should start
        // the city list, set AchUnlock to 1 and reset the count to 0.
        myPref.edit().putInt("savedCall", 0).putInt("savedSentCount", 5).commit();
        Sublevels puzzles = Robolectric.buildActivity(Sublevels.class).setup().get();
        Intent unlocked = next(puzzles);
        assertEquals(LevelActivity.class.getName(), unlocked.getComponent().getClassName());
        assertEquals(1, myPref.getInt("AchUnlock", 0));
        assertEquals(0, myPref.getInt("savedSentCount", -1));

        // Passing the unlock intent on is what makes the city list show the achievement message
        // for city 0, Shimla.
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class, unlocked).setup().get();
        assertTrue(buttons(levels).get(1).isEnabled());
        assertEquals("You have Unlocked an Achievement Shimla!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void wordsAreLaidCellByCellWithinTheGrid() throws Exception {
        for (int round = 0; round < 3; round++) {
            WordFoundGameActivity game = play().get();
            java.lang.reflect.Field gridField = WordFoundGameActivity.class.getDeclaredField("grid");
            gridField.setAccessible(true);
            String[][] grid = (String[][]) gridField.get(game);
            for (Word word : game.sortedSolution) {
                String[] cells = word.getText().split(",");
                for (int i = 0; i < cells.length; i++) {
                    int[] at = cell(word, i);
                    // Each letter group must sit in grid[row][column] at the cell that cell gives
                    // for it.
                    assertEquals(word.getText(), cells[i], grid[at[0]][at[1]]);
                }
            }
        }
    }

    @Test
    public void wordsEqualTheirReversalAndOverlapsUnlessSubstringsAreAllowed() {
        // By default equality ignores position and direction: a word equals its reversal and any
        // part of it, as the next two checks show.
        Word kamal = new Word("क,म,ल", 1, 1, Direction.EAST, context);
        assertEquals(kamal, new Word("ल,म,क", 4, 2, Direction.SOUTH, context));
        assertEquals(kamal, new Word("म,ल", 0, 0, Direction.WEST, context));
        assertNotEquals(kamal, new Word("गु,ला,ब", 1, 1, Direction.EAST, context));
        assertEquals(kamal, new Word("क,म,ल", 1, 1, Direction.EAST, context));
        // A word saved with a game's state comes back without a context and still compares.
        Parcel saved = Parcel.obtain();
        kamal.writeToParcel(saved, 0);
        // Rewinds the parcel so createFromParcel reads from the start.
        saved.setDataPosition(0);
        assertNotEquals(Word.CREATOR.createFromParcel(saved), new Word("गु,ला,ब", 1, 1, Direction.EAST, context));

        // The switch lives in the default shared preferences under the key named by
        // pref_allow_substring; once it is on, a part no longer equals the whole and the same
        // letters at another row differ too.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.pref_allow_substring), true).commit();
        assertNotEquals(kamal, new Word("म,ल", 0, 0, Direction.WEST, context));
        assertNotEquals(kamal, new Word("क,म,ल", 2, 1, Direction.EAST, context));
    }
}

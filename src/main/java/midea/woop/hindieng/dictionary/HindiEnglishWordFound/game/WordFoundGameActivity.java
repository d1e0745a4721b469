/*
 * Runs one word-search puzzle screen. It loads random words from the local database, places them
 * on a letter grid, preferring spots that cross letters already placed, and checks each letter
 * path the board reports against the placed words. Word texts are comma-separated lists of cells,
 * so placement, scoring and matching all split them the same way, and one cell may hold more than
 * one character. onCreate loads words off the UI thread and then calls resetBoard, startNewGame
 * and refreshWordGrid in that order; beginPuzzle repeats these for a replay. grid, foundCells,
 * solutionWords and foundWords are the shared state those steps and onWordHighlighted read and
 * change. When the found count reaches the solution count, the board is locked and the player goes
 * back to the sublevel list (after an interstitial for users without the purchase), or, in timed
 * mode, gets a replay dialog.
 */
package midea.woop.hindieng.dictionary.HindiEnglishWordFound.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import midea.woop.hindieng.dictionary.HindiEnglishWordFound.intro.Sublevels;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.model.QuizState;
import midea.woop.hindieng.dictionary.storage.PrefsHelper;
import midea.woop.hindieng.dictionary.storage.WordSearchDatabase;

/**
 * Receives finished selections from the board, registered as its OnWordHighlightedListener once a
 * puzzle exists.
 */
public class WordFoundGameActivity extends Activity implements WSLayout.OnWordHighlightedListener {

    public QuizState gameState;
    private TextView wordListLabel;
    private GridView wordGrid;
    private WordListAdapter wordAdapter;

    private String[][] grid; // Letter in each board cell
    /**
     * These defaults are replaced in onCreate by the board's own size before grid and foundCells
     * are allocated; every cell index in this class is row * numColumns + column.
     */
    private int numColumns = 10;
    private int numRows = 10;

    /**
     * A copy of the enum values that chooseWordPlacement reshuffles in place for each word, so the
     * direction tried first changes from word to word.
     */
    private final Direction[] directions = Direction.values();
    /**
     * Solution words the player has matched; the puzzle counts as complete once its size equals
     * the size of solutionWords.
     */
    private Set<Word> foundWords = new HashSet<>();
    /**
     * Holds at most six placed words, and these are the words listed and checked; placeWord stops
     * adding once six are held.
     */
    private Set<Word> solutionWords = new HashSet<>();
    /**
     * True where a placed word has written a letter. Placement scoring treats these cells as taken
     * and every other cell as free, whatever filler letter it shows.
     */
    private boolean[][] foundCells;

    public ImageView hintButton;
    private String[] wordList;
    private ArrayList<Word> solutionList;
    public WSLayout gameBoard;
    public RelativeLayout wordListLabelGroup;
    public View checkmarkView;
    /**
     * Every cell index from 0 to numRows * numColumns - 1, in the random order startNewGame gives
     * them; placement tries start cells in this order.
     */
    private int[] cellOrder;
    public ProgressDialog loadingDialog;
    public TextView completedView;
    /**
     * Stopwatch seconds for the current timed game, advanced once a second by the score timer
     * while timerRunning is true.
     */
    public int elapsedTicks;
    private TextView timerView;

    public TextView elapsedView;
    Timer scoreTimer;
    /**
     * A value of 1 starts the stopwatch in startNewGame and leads to the replay dialog on
     * completion; any other value sends the player straight back to the sublevel list.
     */
    public int timedMode = 0;
    /**
     * When false, ticks leave elapsedTicks unchanged. It is set false on completion and true again
     * before a replay.
     */
    public boolean timerRunning = true;
    SharedPreferences prefs;
    private boolean isPurchased;
    private FrameLayout adContainer;
    private RewardedAd rewardedAd;
    int callingActivity;
    private AlertDialog.Builder completionDialogBuilder;
    /**
     * Overwritten in onCreate from the "counter" extra and raised by one per completed puzzle.
     */
    public int levelCounter = 1;
    public int completedCount = 1;
    AdView bannerAd;
    ImageView backButton;
    InterstitialAd interstitialAd;
    AlertDialog.Builder hintDialogBuilder;
    public int elapsedSeconds;
    public int elapsedMinutes;
    public int elapsedSecs;
    /**
     * Read from and written to the same preference key as level. returnToSublevels adds one and
     * passes it on as the "Visible" extra.
     */
    public int visibleCount = 0;
    int returnedFlag = 0;
    private int hintIndex = 0;
    private CountDownTimer countDownTimer;
    /**
     * Starting time for the countdown; onTick replaces it with the time left.
     */
    private long timeRemaining = Long.MAX_VALUE;
    private int secondsLeft;
    private int minutesLeft;
    private int timeLimit = 60;
    private int totalSeconds = 0;
    /**
     * solutionWords in sorted order, rebuilt by refreshWordGrid; hints and currentIndex are
     * positions in this list.
     */
    List<Word> sortedSolution;

    int level;
    int savedNum;
    private int puzzleNum;
    int achievementUnlock;
    /**
     * Position in sortedSolution of the word the last rewarded hint pointed at.
     */
    int currentIndex = 0;

    /**
     * The size must be set before loadAd. The banner width follows the screen width worked out by
     * getAdSize.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdSize adSize = getAdSize();
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    /**
     * Loads asynchronously. The hint dialog checks rewardedAd for null, so before onAdLoaded runs,
     * or after a failed load, a hint request shows a retry toast instead of an ad.
     */
    @SuppressLint("MissingPermission")
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.REWARD_ID),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd1) {
                        rewardedAd = rewardedAd1;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        String s = loadAdError.getMessage();
                        rewardedAd = null;
                    }
                });
    }

    /**
     * Runs on the background thread started in onCreate, so it touches only wordList and the
     * database, never views. The preference is stored as a string with a default of 100, and the
     * parsed number is how many random words are fetched.
     */
    public void loadWords() {
        String maxWordsString = PrefsHelper.getString(this,
                getResources().getString(R.string.pref_key_num_words_to_select),
                "100");

        WordSearchDatabase wdb = new WordSearchDatabase(this);
        wdb.openDatabase();
        wordList = wdb.getRandomWords(Integer.parseInt(maxWordsString));
        wdb.close();
    }

    /**
     * Pins the activity to the orientation it is already in, choosing from the rotation together
     * with whether the screen is wider than tall. beginPuzzle's animation listener releases the
     * lock again. Example: ROTATION_270 on a screen 1080 wide and 2340 tall gives PORTRAIT.
     */
    private void lockOrientation() {
        Display display = getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        int width;
        int height;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Fallback for devices running an older version of Android
            width = display.getWidth();
            height = display.getHeight();
        } else {
            // Use newer method on modern devices
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        }

        switch (rotation) {
            case Surface.ROTATION_90:
                if (width > height) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                }
                break;
            case Surface.ROTATION_180:
                if (height > width) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
                break;
            case Surface.ROTATION_270:
                if (width > height) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            default:
                // ROTATION_0 or an unknown rotation
                if (height > width) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
        }
    }

    /**
     * Called from onWordHighlighted once every solution word is found. The board and word list are
     * disabled so no further selections arrive. In timed mode the replay dialog decides what
     * happens next. Otherwise the player leaves at once, or after the interstitial is dismissed,
     * whose callback calls returnToSublevels.
     */
    private void onWordsCompleted() {
        levelCounter++;
        gameState.completed = true;
        if (timedMode == 1) {
            // The timer is cancelled before elapsedTicks is read, so no later tick can change the
            // reported time.
            scoreTimer.cancel();
            scoreTimer.purge();
            timerRunning = false;
            scoreTimer = null;
            // The timer is ticked once more after the last redraw, so one is taken off; each game
            // starts from 0 ticks. Example: 45 ticks shows 44 sec.
            int elapsedTimeInSeconds = elapsedTicks - 1;
            elapsedTicks = 0;
            Toast.makeText(this, "Completed in " + elapsedTimeInSeconds + " sec",
                    Toast.LENGTH_SHORT).show();
            // Because of setCancelable(false), the dialog closes only through its buttons: yes
            // replays, No finishes the activity.
            completionDialogBuilder = new AlertDialog.Builder(this);
            completionDialogBuilder.setMessage("You have Completed in " +
                            elapsedTimeInSeconds + " sec\nDo you want to replay?")
                    .setTitle("Puzzle Score")
                    .setCancelable(false)
                    .setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    scoreTimer = null;
                                    timerRunning = true;
                                    // Counts the replays.
                                    completedCount++;
                                    // timerRunning is set true before beginPuzzle; otherwise the
                                    // new stopwatch that startNewGame creates in timed mode would
                                    // tick without counting.
                                    beginPuzzle();

                                }
                            });

            completionDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    completedView.setVisibility(View.VISIBLE);
                    timedMode = 0;
                    finish();
                }
            });

            //Creating dialog box
            AlertDialog alert = completionDialogBuilder.create();
            alert.show();
        }
        // Runs in both modes, so the current orientation holds until beginPuzzle's fade-in ends or
        // the activity finishes.
        lockOrientation();
        gameBoard.setEnabled(false);
        wordGrid.setEnabled(false);
        if (timedMode != 1) {
            if (!isPurchased) {
                // A loaded interstitial hands returnToSublevels to its dismiss callback; without
                // one the player leaves straight away.
                if (interstitialAd != null) {
                    interstitialAd.show(WordFoundGameActivity.this);
                } else {
                    returnToSublevels();
                }
            } else {
                returnToSublevels();
            }
        }
    }

    /**
     * Runs right after returnToSublevels has called finish(), and loads with the application
     * context rather than the activity. A failed load leaves interstitialAd as it was.
     */
    private void preloadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                returnToSublevels();
                                preloadInterstitialAd();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    /**
     * The dialog cannot be cancelled, so it stays up until the word-loading callback in onCreate
     * or onStop dismisses it.
     */
    private void showLoadingDialog() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getResources().getString(R.string.please_wait));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * The reward listener walks sortedSolution in order. Each word already found gets showHint
     * with false. The first word not yet found gets showHint with true, becomes currentIndex and
     * ends the walk. Example: with six sorted words and words 0 and 1 found, the hint goes to word
     * 2 and currentIndex becomes 2. If every word is found, no word gets true and currentIndex is
     * unchanged.
     */
    private void showRewardedAd() {
        rewardedAd.show(WordFoundGameActivity.this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                for (int i = 0; i < sortedSolution.size(); i++) {
                    if (!foundWords.contains(sortedSolution.get(i))) {
                        WordFoundGameActivity.this.currentIndex = i;
                        gameBoard.showHint(sortedSolution.get(i).getRow(),
                                sortedSolution.get(i).getColumn(), grid, getApplicationContext(), true);
                        break;
                    } else {
                        System.out.println("Current index is: " + foundWords.contains(i));
                        gameBoard.showHint(sortedSolution.get(i).getRow(),
                                sortedSolution.get(i).getColumn(), grid, getApplicationContext(), false);
                    }
                }
            }
        });
        // A rewarded ad shows once, so the next hint waits for a fresh one.
        rewardedAd = null;
        loadRewardedAd();
    }

    /**
     * Counts down once a second from timeRemaining, which starts at Long.MAX_VALUE, and shows the
     * time left in timerView as minutes and zero-padded seconds; onFinish does nothing.
     */
    private void startCountdown() {

        countDownTimer = new CountDownTimer(timeRemaining, 1000) {

            public void onTick(long millisUntilFinished) {
                // The time left is kept in timeRemaining, so a countdown built later from this
                // field would resume where this one stopped.
                timeRemaining = millisUntilFinished;
                // Whole seconds are split into minutes and the remainder, and Math.abs keeps both
                // parts non-negative. Example: 125,000 ms left gives 125 s, shown as 2:05.
                secondsLeft = (int) (millisUntilFinished / 1000);
                totalSeconds = secondsLeft;
                minutesLeft = Math.abs(secondsLeft / 60);
                secondsLeft = Math.abs(secondsLeft % 60);
                timerView.setText(minutesLeft + ":" + String.format("%02d", secondsLeft));
            }

            public void onFinish() {

            }
        }.start();
    }

    /**
     * Reuses the one builder made in onCreate with the custom dialog theme. Setting the title,
     * message and both buttons on each call replaces the earlier ones, and show() builds a fresh
     * dialog. Watch Ad only works once loadRewardedAd has delivered an ad.
     */
    private void showHintDialog() {
        hintDialogBuilder.setTitle("Hint");
        hintDialogBuilder.setMessage("You can See the Hint ?");
        hintDialogBuilder.setPositiveButton("Watch Ad", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (rewardedAd != null) {
                    showRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), "Not Load Video Ads Please Try Again", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        hintDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        hintDialogBuilder.show();
    }

    /**
     * Post-increment: returns the count as it was before adding one.
     */
    static int incrementCompleted(WordFoundGameActivity wordFoundGameActivity) {
        return wordFoundGameActivity.completedCount++;
    }

    /**
     * Returns the tick count as it was before adding one. The stopwatch task calls it after
     * drawing, so the display lags the counter by one tick.
     */
    static int incrementElapsed(WordFoundGameActivity wordFoundGameActivity) {
        return wordFoundGameActivity.elapsedTicks++;
    }

    /**
     * Looks for the start cell and direction where the word reuses the most cells already holding
     * its letters. Start cells are tried in cellOrder and directions in freshly shuffled order,
     * and only a strictly higher score replaces the best, so among tied placements the first one
     * tried wins. If every try scores -1 (no room, or a clashing letter), the word is not placed.
     * k, the number of cells, is the comma count plus one.
     */
    private void chooseWordPlacement(String word) {
        int k = 0;
        for (int i = 0; i < word.length(); i++) {
            if (word.charAt(i) == ',') {
                k++;
            }
        }

        k++;

        // Splits the text into its cells. The inner loop stops at a comma or at the last
        // character, and index then moves past the comma. Example: "C,A,T" gives k = 3 and arr =
        // {"C", "A", "T"}.
        String[] arr = new String[k];
        int length = word.length();
        int index = 0;
        int store = 0;
        int j = 0;
        while (index != length) {

            StringBuilder myString = new StringBuilder();
            for (j = index; word.charAt(j) != ','; j++) {

                myString = myString.append(word.charAt(j));
                if (j == length - 1) {
                    break;
                }
            }

            if (word.charAt(j) == ',' || j == length - 1) {
                arr[store] = myString.toString();

                index = j + 1;
                store++;
            }

        }

        // Only words that fit along at least one side of the board are tried; a word longer than
        // both sides could never fit in any direction.
        if (k <= numColumns || k <= numRows) {
            // Modified Fisher-Yates shuffle to randomize the directions array.
            Random rnd = new Random();
            Direction temp;
            for (int i = directions.length - 1; i >= 1; i--) {
                int index1 = rnd.nextInt(i);
                temp = directions[i];
                directions[i] = directions[index1];
                directions[index1] = temp;
            }

            // maxScore starts at -1, so any placement that fits, even one with no crossings (score
            // 0), beats it.
            int maxScore = -1;
            Direction direction = null;
            int row = -1;
            int column = -1;

            // Number of words that cross other words should be maximized
            for (int cell : cellOrder) {
                int cellRow = cell / numColumns;
                int cellColumn = cell % numColumns;
                for (Direction d : directions) {
                    int score = scoreWordPlacement(word, d, cellRow, cellColumn);
                    if (score > maxScore) {
                        row = cellRow;
                        column = cellColumn;
                        direction = d;
                        maxScore = score;
                    }
                }
            }

            if (maxScore >= 0) {
                // good place found.
                placeWord(new Word(word, row, column, direction, this));

            }
        }
    }

    /**
     * Writes each cell of the word onto the grid from its start cell along its direction and marks
     * those cells filled.
     */
    private void placeWord(Word word) {
        int row = word.getRow();
        int column = word.getColumn();
        String text = word.getText();
        int k = 0;

        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == ',')
                k++;
        }
        k++;
        String[] arr = new String[k];
        int length = text.length();
        int index = 0;
        int store = 0;
        int j = 0;
        while (index != length) {
            StringBuilder myString = new StringBuilder();
            for (j = index; text.charAt(j) != ','; j++) {
                myString = myString.append(text.charAt(j));
                if (j == length - 1)
                    break;
            }
            if (text.charAt(j) == ',' || j == length - 1) {
                arr[store] = myString.toString();
                index = j + 1;
                store++;
            }

        }

        Log.i("test", arr[0]);
        Direction direction = word.getDirection();

        // Moves one cell per letter: north lowers the row, south raises it, west lowers the
        // column, east raises it, and diagonals change both. Bounds are not checked here, so the
        // start and direction must come from a fitting scoreWordPlacement result or from a saved
        // placement.
        for (int i = 0; i < k; i++) {
            String letter = arr[i];
            grid[row][column] = letter;
            foundCells[row][column] = true;
            if (direction.isNorth()) {
                row--;
            } else if (direction.isSouth()) {
                row++;
            }

            if (direction.isWest()) {
                column--;
            } else if (direction.isEast()) {
                column++;
            }
        }

        // Every placed word is written into the grid, but only the first six join solutionWords
        // and so appear in the list and count toward completion.
        if (solutionWords.size() < 6) {
            solutionWords.add(word);
        }
    }

    /**
     * visibleCount goes up before it is passed as the "Visible" extra. onPause then stores the new
     * value under savedSentCount, the key onCreate reads level from. Example: a stored 4 shows as
     * level 5 and becomes 5 after one completed puzzle.
     */
    private void returnToSublevels() {
        returnedFlag = 1;
        visibleCount++;
        Intent i = new Intent(this, Sublevels.class);
        i.putExtra("Visible", visibleCount);
        startActivity(i);
        finish();
    }

    /**
     * Converts the screen width from pixels to density-independent pixels, the unit the adaptive
     * banner size takes. Example: 1080 px at density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Returns how many cells lie from (i, j) to the board edge in the given direction, counted as
     * the board size minus the index on south and east and the index plus one on north and west.
     * Example: on 10 rows, SOUTH from row 7 gives 3, which fits a word of 3 cells (rows 7, 8, 9).
     */
    private int distanceToEdge(Direction direction, int i, int j) {
        switch (direction) {
            case NORTH:
                return i + 1;
            case SOUTH:
                return numRows - i;
            case EAST:
                return numColumns - j;
            case WEST:
                return j + 1;
            case NORTH_EAST:
                return Math.min(i + 1, numColumns - j);
            case NORTH_WEST:
                return Math.min(i + 1, j + 1);
            case SOUTH_EAST:
                return Math.min(numRows - i, numColumns - j);
            case SOUTH_WEST:
                return Math.min(numRows - i, j + 1);
            default:
                return 0;
        }
    }

    /**
     * Returns -1 when the word has no room from (i, j) in this direction, or when one of its cells
     * would land on a taken cell holding a different letter. Otherwise it returns how many of its
     * cells reuse a matching letter. Example on a 10-column board: "C,A,T" going EAST from (2, 3)
     * has 7 cells of room. If (2, 4) holds "A" and the other two cells are free, the score is 1;
     * if (2, 4) holds "O", the result is -1.
     */
    private int scoreWordPlacement(String word, Direction direction, int i, int j) {
        int score = 0;
        int k = 0;
        for (int l = 0; l < word.length(); l++) {
            if (word.charAt(l) == ',')
                k++;
        }
        k++;
        String[] arr = new String[k];
        int length = word.length();
        int index = 0;
        int store = 0;
        int j1 = 0;
        while (index != length) {
            StringBuilder myString = new StringBuilder();
            for (j1 = index; word.charAt(j1) != ','; j1++) {
                myString = myString.append(word.charAt(j1));
                if (j1 == length - 1)
                    break;
            }
            if (word.charAt(j1) == ',' || j1 == length - 1) {
                arr[store] = myString.toString();
                index = j1 + 1;
                store++;
            }

        }

        // The fit check has to come first, because the loop below reads grid[i][j] with no bounds
        // checks.
        int dist = distanceToEdge(direction, i, j);
        if (dist < k) {
            // Word does not fit within the board.
            return -1;
        }

        for (int l = 0; l < k; l++) {
            String letter = arr[l];

            // A free cell accepts any letter, because its filler content is ignored.
            if (!grid[i][j].equals(letter) && foundCells[i][j]) {
                // Letter does not match.
                return -1;
            }

            // Cells already holding a matching letter add to the score
            if (foundCells[i][j]) {
                score++;
            }

            if (direction.isNorth()) {
                i--;
            } else if (direction.isSouth()) {
                i++;
            }

            if (direction.isWest()) {
                j--;
            } else if (direction.isEast()) {
                j++;
            }
        }
        return score;
    }

    /**
     * First load, started from onCreate only for users without the purchase. The dismiss callback
     * sends the player to the sublevel list and loads the next ad. A failed load clears
     * interstitialAd, so onWordsCompleted returns the player directly.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                        interstitialAd = interstitialAd1;
                        Log.i("TAG", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                returnToSublevels();
                                preloadInterstitialAd();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Must run after placement. It hands the grid to the board and rebuilds sortedSolution from
     * solutionWords, sorted by Word's own ordering, so currentIndex refers to this latest list. A
     * new adapter is made each time and given the found words, so they stay marked after a
     * rebuild.
     */
    public void refreshWordGrid() {
        gameBoard.setLetters(grid);

        sortedSolution = new ArrayList<>(solutionWords);

        Collections.sort(sortedSolution);
        wordAdapter = new WordListAdapter(this, sortedSolution);
        wordAdapter.addFoundWords(foundWords);
        wordGrid.setAdapter(wordAdapter);
    }

    /**
     * Keeps the screen on only when the preference asks for it.
     */
    @Override
    public void onStart() {
        super.onStart();

        boolean disableScreenLock = PrefsHelper.getBoolean(this,
                getResources().getString(R.string.pref_disable_screen_lock), false);
        if (disableScreenLock) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The loading dialog cannot be cancelled, so it is dismissed here in case the screen is left
     * while words are still loading.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The countdown and the stopwatch stop with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (scoreTimer != null) {
            scoreTimer.cancel();
        }
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    /**
     * Clears all per-puzzle state and refills every cell with one filler letter: the first
     * character of the first loaded word, or "A" when no words are loaded. Placement checks only
     * foundCells, so the filler never blocks or scores a placement. Must run before startNewGame
     * so placement starts from an empty board.
     */
    public void resetBoard() {
        foundWords.clear();
        solutionWords.clear();
        gameBoard.clearWords();

        for (int i = 0; i < foundCells.length; i++) {
            for (int j = 0; j < foundCells[i].length; j++) {
                foundCells[i][j] = false;
            }
        }
        String fillerLetter = "A";
        if (wordList != null && wordList.length > 0) {
            fillerLetter = "" + wordList[0].charAt(0);
        }

        for (int i = 0; i < grid.length; i++) {
            for (int j = 0; j < grid[i].length; j++) {
                grid[i][j] = fillerLetter;
            }
        }
    }

    /**
     * Places a fresh random choice of the loaded words on the grid, which resetBoard must already
     * have cleared. In timed mode it also starts a stopwatch that counts up from 0 once a second.
     */
    public void startNewGame() {

        if (timedMode == 1) {
            // reset chronometer
            scoreTimer = null;
            elapsedTicks = 0;
            scoreTimer = new Timer();

            // Starts with no delay and then runs every second on a timer thread; each tick is
            // posted to the UI thread because it writes to elapsedView.
            scoreTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (timerRunning) {
                                // elapsedTicks counts seconds since this game started.
                                elapsedSeconds = elapsedTicks;
                                elapsedMinutes = elapsedSeconds / 60;
                                elapsedSecs = elapsedSeconds % 60;
                                // Above 60 s the text shows minutes and seconds without padding,
                                // so 61 s reads " 1:1"; up to 60 s it shows seconds, such as " 60
                                // sec".
                                if (elapsedSeconds > 60) {
                                    elapsedView.setText(" " + elapsedMinutes + ":" + elapsedSecs);
                                } else {
                                    elapsedView.setText(" " + elapsedTicks + " sec");
                                }
                                incrementElapsed(WordFoundGameActivity.this);
                            }
                        }
                    });
                }
            }, 0, 1000L);
        }

        cellOrder = new int[numRows * numColumns];
        // Seeding with the current time gives a different cell and word order each game.
        Random rnd = new Random(System.currentTimeMillis());
        for (int i = 0; i < cellOrder.length; i++) {
            cellOrder[i] = i;
        }

        // Randomize the cell order using an in-place modified Fisher-Yates shuffle
        for (int i = cellOrder.length - 1; i >= 1; i--) {
            int index = rnd.nextInt(i);
            int temp = cellOrder[i];
            cellOrder[i] = cellOrder[index];
            cellOrder[index] = temp;
        }

        // Randomize the words using Fisher-Yates shuffle
        for (int i = wordList.length - 1; i >= 1; i--) {
            int index = rnd.nextInt(i);
            String temp = wordList[i];
            wordList[i] = wordList[index];
            wordList[index] = temp;
        }

        // Words are tried in shuffled order, so which six reach solutionWords changes from game to
        // game.
        for (String word : wordList) {
            chooseWordPlacement(word);
        }
    }

    /**
     * Replay path from the timed completion dialog. It runs the same reset, placement and refresh
     * steps as the first load, reusing the words already in wordList, then fades the board and
     * list in. Both are enabled again because onWordsCompleted disabled them.
     */
    public void beginPuzzle() {
        wordListLabel.setVisibility(View.INVISIBLE);
        completedView.setVisibility(View.INVISIBLE);
        resetBoard();
        startNewGame();
        refreshWordGrid();
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(1000);

        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Enable rotation after the animations are done
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        fadeInAnimation.setAnimationListener(animationListener);
        gameBoard.startAnimation(fadeInAnimation);
        if (wordListLabelGroup != null) {
            wordListLabelGroup.startAnimation(fadeInAnimation);
        }
        wordGrid.startAnimation(fadeInAnimation);
        gameBoard.setEnabled(true);
        wordGrid.setEnabled(true);
    }

    /**
     * Reads the progress counters from preferences, starts the countdown and the ads, wires the
     * back and hint buttons, and sizes the grid from the board. It then either loads a new puzzle
     * or rebuilds the saved one. level and visibleCount both come from savedSentCount, and the
     * label shows level + 1 over savedNum, so a stored 0 reads as level 1.
     */
    @Override
    @SuppressLint({"MissingPermission", "WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        gameState = new QuizState();
        setContentView(R.layout.activity_word_found_game);
        AppController.getInstance().logSelectContent("27", "WordFoundGameActivity");
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref",
                WordFoundGameActivity.MODE_PRIVATE);
        if (preferences.contains("savedSentCount")) {
            // Each value is read only when its key is present, so a missing key leaves the field
            // at 0, not at the -1 default.
            level = preferences.getInt("savedSentCount", -1);
        }
        if (preferences.contains("SavedNum")) {
            savedNum = preferences.getInt("SavedNum", -1);
        }
        if (preferences.contains("AchUnlock")) {
            achievementUnlock = preferences.getInt("AchUnlock", -1);
        }

        TextView txtLevel = findViewById(R.id.txt_level);
        txtLevel.setText(Html.fromHtml("<font color='#FFFFFF'><small>" + "LEVEL" + "</font>" + " " + (level + 1) + " / " + "<font color='#FFFFFF'> " + savedNum + "</small>"));
        timerView = findViewById(R.id.timerView);
        startCountdown();
        wordListLabel = findViewById(R.id.textView2);

        completedView = findViewById(R.id.textView3);
        Intent intent = getIntent();
        puzzleNum = intent.getIntExtra("num", 0);
        levelCounter = intent.getIntExtra("counter", 0);
        prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        if (prefs.contains("savedSentCount")) {
            visibleCount = prefs.getInt("savedSentCount", 0);
        }
        callingActivity = intent.getIntExtra("calling-activity", 0);
        hintDialogBuilder = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        loadRewardedAd();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner and the interstitial are set up only when the purchase flag is false;
        // otherwise bannerAd stays null.
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        if (!isPurchased) {
            adContainer = findViewById(R.id.adView_container);
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getString(R.string.BANNER_ID));
            adContainer.addView(bannerAd);
            loadBannerAd();
            loadInterstitialAd();
        }

        wordListLabelGroup = findViewById(R.id.word_list_label_group);
        wordGrid = findViewById(R.id.grd_word_list);
        checkmarkView = findViewById(R.id.checkmark);
        gameBoard = findViewById(R.id.game_board);

        backButton = findViewById(R.id.llBack);
        // Leaves without raising visibleCount, unlike returnToSublevels.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(WordFoundGameActivity.this, Sublevels.class);
                intent.putExtra("Visible", visibleCount);
                startActivity(intent);
                finish();
            }
        });

        hintButton = findViewById(R.id.btn_hint);
        hintButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showHintDialog();
            }
        });

        // grid and foundCells must be sized from the board before any placement, which is why this
        // comes before the word-loading branch.
        numColumns = gameBoard.getNumColumns();
        numRows = gameBoard.getNumRows();

        grid = new String[numRows][numColumns];
        foundCells = new boolean[numRows][numColumns];

        // A saved "words" array means the activity is being recreated; without one a new puzzle is
        // built.
        if (savedInstanceState == null || savedInstanceState.get("words") == null) {
            showLoadingDialog();
            // The database read runs off the UI thread. All board work is posted back to the UI
            // thread, because views may only be touched there.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    loadWords();
                    // Post back to the UI thread after loading the words.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resetBoard();
                            startNewGame();

                            // The listener is attached only after the puzzle exists, so no
                            // selection reaches onWordHighlighted before then.
                            gameBoard.setOnWordHighlightedListener(WordFoundGameActivity.this);
                            refreshWordGrid();

                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }

                            if (wordListLabelGroup != null) {
                                wordListLabelGroup.setVisibility(View.VISIBLE);
                            }

                            gameBoard.setVisibility(View.VISIBLE);
                            AlphaAnimation boardAnimation = new AlphaAnimation(0.0f, 1.0f);
                            boardAnimation.setDuration(500);
                            gameBoard.startAnimation(boardAnimation);
                        }
                    });
                }
            });
            t.start();
        } else {
            // Only the solution words were saved, so the board is rebuilt from them alone on a
            // filler-filled grid. placeWord writes each one back at its saved cell and direction.
            wordList = savedInstanceState.getStringArray("words");
            solutionList = savedInstanceState.getParcelableArrayList("solution");

            // Put the saved solution words back on the board
            resetBoard();
            for (Word word : solutionList) {
                placeWord(word);
            }

            // The found set is restored after resetBoard, since resetBoard clears foundWords.
            foundWords = new HashSet<>(
                    savedInstanceState.<Word>getParcelableArrayList("found"));

            wordGrid.setLayoutAnimation(null);
            gameBoard.setOnWordHighlightedListener(this);
            refreshWordGrid();

            gameBoard.setVisibility(View.VISIBLE);
            if (wordListLabelGroup != null) {
                wordListLabelGroup.setVisibility(View.VISIBLE);
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Stores exactly what the restore branch of onCreate reads: the solution words with their
     * positions, the found words and the loaded word list.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // For saving correct answers
        savedInstanceState.putParcelableArrayList("solution", new ArrayList<>(solutionWords));
        savedInstanceState.putParcelableArrayList("found", new ArrayList<>(foundWords));
        savedInstanceState.putStringArray("words", wordList);
    }

    /**
     * Like the back button, this leaves for the sublevel list without raising visibleCount.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, Sublevels.class);
        i.putExtra("Visible", visibleCount);
        startActivity(i);
        finish();
    }

    /**
     * commit() writes synchronously, so the current visibleCount is stored before onPause returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("savedSentCount", visibleCount);
        editor.commit();
    }

    /**
     * path holds cell positions as row * numColumns + column. A solution word matches when its
     * start cell is either end of the path and its cells read the same as the selection forwards
     * or backwards.
     */
    @Override
    public void onWordHighlighted(List<Integer> path) {
        // path must hold at least one position; its first and last entries are the two ends of the
        // selection.
        int firstPos = path.get(0);
        int lastPos = path.get(path.size() - 1);

        StringBuilder forwardSelection = new StringBuilder();
        StringBuilder reverseSelection = new StringBuilder();

        // reverseSelection gets each letter inserted at the front, so it ends up as the selection
        // read backwards. Example: cells C, A, T give "CAT" forwards and "TAC" backwards.
        for (int pos : path) {
            int row = pos / numColumns;
            int col = pos % numColumns;

            String letter = grid[row][col];
            forwardSelection.append(letter);
            reverseSelection.insert(0, letter);
        }

        // A word whose start cell is at neither end of the path cannot match, so only those
        // candidates are split and joined.
        for (Word word : solutionWords) {
            int wordPos = word.getRow() * numColumns + word.getColumn();

            if (wordPos == firstPos || wordPos == lastPos) {
                String text = word.getText();
                int k = 0;
                for (int i = 0; i < text.length(); i++) {
                    if (text.charAt(i) == ',')
                        k++;
                }
                k++;
                String[] arr = new String[k];
                int length = text.length();
                int index = 0;
                int store = 0;
                int j = 0;
                while (index != length) {
                    StringBuilder myString = new StringBuilder();
                    for (j = index; text.charAt(j) != ','; j++) {
                        myString = myString.append(text.charAt(j));
                        if (j == length - 1)
                            break;
                    }
                    if (text.charAt(j) == ',' || j == length - 1) {
                        arr[store] = myString.toString();
                        index = j + 1;
                        store++;
                    }

                }

                // Joining the cells drops the commas, so "C,A,T" becomes "CAT" and can be compared
                // with the joined selection.
                StringBuilder forwardWord = new StringBuilder();
                for (int i = 0; i < k; i++) {
                    forwardWord.append(arr[i]);
                }
                String matchedWord = forwardWord.toString();

                // The forward selection is tried first and the reversed one second; matchedWord
                // stays non-null only when one of them equals the word.
                if (!matchedWord.equals(forwardSelection.toString())) {
                    matchedWord = null;
                }
                if (matchedWord == null) {
                    matchedWord = forwardWord.toString();
                    if (!matchedWord.equals(reverseSelection.toString())) {
                        matchedWord = null;
                    }
                }
                if (matchedWord != null) {
                    word.setFound(false);
                    // add returns false for a word already found, so the hint call and the sound
                    // happen only on the first find, while the board and adapter calls repeat.
                    final boolean added = foundWords.add(word);
                    gameBoard.markWordFound(word);
                    wordAdapter.addFoundWord(word);
                    if (added) {
                        // Calls showHint with false for the word at currentIndex, the same call
                        // the hint loop makes for words already found.
                        gameBoard.showHint(sortedSolution.get(currentIndex).getRow(),
                                sortedSolution.get(currentIndex).getColumn(), grid, getApplicationContext(), false);
                        MediaPlayer mp = MediaPlayer.create(this, R.raw.word_found);
                        // Each MediaPlayer releases itself when playback ends, so repeated finds
                        // do not leave players open.
                        mp.setOnCompletionListener(MediaPlayer::release);
                        mp.start();
                    }

                }
            }
        }

        // Checked after every selection, match or not. Once the two counts are equal, including
        // both being zero, the puzzle counts as complete.
        if (foundWords.size() == solutionWords.size()) {
            onWordsCompleted();
        }
    }

}

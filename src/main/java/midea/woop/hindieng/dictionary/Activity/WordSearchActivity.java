/*
 * Runs a timed word-search puzzle. It fills a letter grid with random letters, places a category's
 * words into it, and shows the grid in a custom view with the word list in a GridView. Each word
 * goes to the start cell and direction that shares the most letters with words already placed, and
 * those cells are marked so later words may cross them only on matching letters. Selections from
 * the grid arrive in onWordSelected, are matched forward or reversed against placed words, and
 * finish the game once every placed word is found. A countdown timer, shared-preference keys and
 * static counters link the board to the on-screen counter, the pause screen and the result screen,
 * while rewarded ads pay for hints. onCreate must size the board arrays from the grid view, then
 * fill, place or restore words, and only then build the list and start the timer.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import midea.woop.hindieng.dictionary.AppConstants;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.Util.AppUtils;
import midea.woop.hindieng.dictionary.database.AppDatabase;
import midea.woop.hindieng.dictionary.ui.WordSearchView;

/**
 * Acts as its own click handler for the hint and pause buttons and as the grid view's selection
 * listener.
 */
public class WordSearchActivity extends FragmentActivity implements View.OnClickListener, WordSearchView.WordSelectionListener {

    /**
     * Index into solutionList of the word last chosen by a hint; it stays 0 until a reward is
     * earned, and notifyWordFound redraws the word at this index.
     */
    int currentWordIndex;

    private CountDownTimer timer;
    /**
     * Holds the signed seconds value from the latest tick, before Math.abs, and is passed to the
     * result screen.
     */
    private int gameTime = 0;
    private DisplayMetrics displayMetrics;
    private float density;
    private int screenWidthDp;
    private int screenWidthPx;
    private boolean soundEnabled = true;
    private SharedPreferences preferences;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    private ImageView pauseButton;
    int elapsedSeconds;
    private static EditText enteredEditText;
    private TextView foundView;
    private String category;
    private TextView timerView;
    private String color;
    private int seconds;
    private int minutes;
    /**
     * Starting near Long.MAX_VALUE keeps the countdown from ever finishing; each tick stores what
     * is left, so a new timer started after a pause carries on from there.
     */
    private long remainingMillis = Long.MAX_VALUE;
    private RelativeLayout titleLayout;
    private boolean gameActive = true;
    /**
     * Filler letters drawn by randomLetter, so unused cells only ever show uppercase A to Z.
     */
    private char[] alphabet = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',};
    /**
     * Static, so the counts are shared by every instance and reachable from the static setters;
     * initVariables zeroes foundCount on each create.
     */
    private static int foundCount;
    private static int solutionCount;
    /**
     * Field initialisers run before onCreate, so this reads gridSize before initVariables changes
     * it; onCreate then replaces both sizes with the grid view's own counts.
     */
    private int columns = AppConstants.gridSize;
    private char[][] board;
    /**
     * Every cell number from 0 to rows*columns-1, shuffled, giving placeWord a random scan order;
     * cell n sits at row n / columns and column n % columns.
     */
    private int[] cellIndices;
    /**
     * True where a placed word has written a letter; countOverlap lets a new word cross such a
     * cell only on the same letter, while unmarked cells hold filler that may be overwritten.
     */
    private boolean[][] revealed;
    /**
     * values() returns a new array, so shuffling this copy in placeWord leaves the enum itself
     * untouched.
     */
    private final Direction[] directions = Direction.values();
    /**
     * Found words, matched with PlacedWord.equals, so a word counts only with the same text, start
     * cell and direction.
     */
    private Set<PlacedWord> foundWords = new HashSet<>();
    private int rows = AppConstants.gridSize;
    private Intent resultIntent;
    /**
     * Capped at 12 entries by addSolutionWord; onWordSelected searches this set and
     * onSaveInstanceState saves it.
     */
    private Set<PlacedWord> solutionWords = new HashSet<>();
    private WordListAdapter wordListAdapter;
    /**
     * Alphabetical copy of solutionWords built in setupBoard, read by the list adapter, the hint
     * scan and notifyWordFound.
     */
    private List<PlacedWord> solutionList;
    ArrayList<PlacedWord> savedSolution;
    /**
     * Null until loadRewardedAd succeeds and again right after each show; showHintDialog checks it
     * before offering the ad.
     */
    private RewardedAd rewardedAd;
    androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    private FrameLayout bannerContainer;
    AdView adView;
    private boolean isPurchased;

    /**
     * When the reward is earned, walks solutionList alphabetically. Each word already found is
     * redrawn with false; the first word not found is drawn with true, its index is stored in
     * currentWordIndex, and the walk stops. With CAT found and DOG and EEL not, CAT gets false,
     * DOG gets true and currentWordIndex becomes 1. If every word is found, only false calls are
     * made.
     */
    private void showRewardAd() {
        rewardedAd.show(this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                for (int i = 0; i < solutionList.size(); i++) {
                    if (!foundWords.contains(solutionList.get(i))) {
                        currentWordIndex = i;
                        getWordSearchView().highlightWord(solutionList.get(i).getCol(), solutionList.get(i).getRow(), board, getApplicationContext(), true);
                        break;
                    } else {
                        System.out.println("Current index is: " + foundWords.contains(i));
                        getWordSearchView().highlightWord(solutionList.get(i).getCol(), solutionList.get(i).getRow(), board, getApplicationContext(), false);
                        continue;
                    }

                }
            }
        });
        // A rewarded ad shows once, so the next hint waits for a fresh one.
        rewardedAd = null;
        // Loading is asynchronous; the load callback fills rewardedAd again only when a new ad
        // arrives.
        loadRewardedAd();
    }


    /**
     * Builds a new one-second CountDownTimer from remainingMillis on each call, so it serves both
     * the first start from initViews and a restart on the key_time_start preference; the pause
     * button cancels it.
     */
    private void startTimer() {

        timer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                // The cast applies to millisUntilFinished before the division. The start value's
                // low 32 bits equal -1, so after 65 s of play the int is about -65001, seconds
                // becomes -65, and the view shows 1:05; the display counts time played.
                seconds = (int) millisUntilFinished / 1000;
                gameTime = seconds;
                minutes = Math.abs(seconds / 60);
                seconds = Math.abs(seconds % 60);
                timerView.setText(minutes + ":" + String.format("%02d", seconds));
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    static int incrementFoundCount() {
        // Postfix, so the caller gets the count from before the increment.
        return foundCount++;
    }

    /**
     * Returns null when the word is longer than both grid sides, or when no cell and direction fit
     * it; otherwise it writes the best placement onto the board and returns it. The scan uses the
     * shuffled cellIndices and directions, and the strict greater-than keeps the first of equally
     * good placements, so ties are broken by the random order. On an empty board every fitting
     * placement scores 0, so the first fitting one in scan order wins.
     */
    private PlacedWord placeWord(String word) {
        if (word.length() > columns && word.length() > rows) {
            // Word cannot fit in the grid
            return null;
        }

        // Fisher-Yates shuffle the directions so that when we select a letter of the
        // correct value we use it in a random direction.
        Random rand = new Random();
        for (int i = directions.length - 1; i >= 1; i--) {
            // randomIndex is drawn from 0 to i-1, so each slot i is swapped with an earlier slot.
            int randomIndex = rand.nextInt(i);
            Direction direction = directions[i];
            directions[i] = directions[randomIndex];
            directions[randomIndex] = direction;
        }


        int row = -1;
        int col = -1;
        int highScore = -1;
        Direction direction = null;
        for (int i : cellIndices) {
            // For example, cell 23 with 10 columns is row 2, column 3.
            int cellRow = i / columns;
            int cellCol = i % columns;
            for (Direction dir : directions) {
                int score = countOverlap(word, dir, cellRow, cellCol);
                if (score > highScore) {
                    highScore = score;
                    direction = dir;
                    row = cellRow;
                    col = cellCol;

                }
            }

        }

        // Only -1 can remain when every candidate ran off the edge or clashed with a letter
        // already placed.
        if (highScore < 0) {
            return null;
        }
        PlacedWord placedWord = new PlacedWord(word, row, col, direction);
        addSolutionWord(placedWord);
        return placedWord;
    }

    /**
     * Scores a placement: -1 when the word runs past the edge or meets a marked cell holding a
     * different letter, otherwise the number of marked cells whose letter it shares. Placing CAT
     * rightward where a marked A sits in its second cell scores 1; a marked O there scores -1.
     */
    private int countOverlap(String word, Direction direction, int row, int col) {
        // This edge check keeps every cell read in the loop inside the arrays; the last step may
        // move row or col out of range, but that value is never read.
        if (distanceToEdge(direction, row, col) < word.length()) {
            return -1;
        }
        int overlap = 0;
        for (int i = 0; i < word.length(); i++) {
            char letter = word.charAt(i);
            if (revealed[row][col]) {
                if (board[row][col] == letter) {
                    overlap++;
                } else {
                    overlap = -1;
                    break;
                }
            }

            if (direction.isUp()) {
                row--;
            } else if (direction.isDown()) {
                row++;
            }

            if (direction.isLeft()) {
                col--;
            } else if (direction.isRight()) {
                col++;
            }
        }

        return overlap;
    }

    /**
     * Static, and writes to the static EditText that initViews assigns, so it needs initViews to
     * have run.
     */
    public static void setEnteredText(String enteredWord) {
        enteredEditText.setText(enteredWord);
        enteredEditText.setTextColor(AppConstants.accentColor);
    }

    /* Called when a word is found. */
    private void notifyWordFound() {
        // Waits 200 ms off the main thread, then on the main thread raises solvedCount, stores the
        // current time under key_found, and redraws the word at currentWordIndex with false. A
        // fresh timestamp differs from the stored one, which lets the key_found listener in
        // setupPreferences react and update the counter text.
        try {
            new AsyncTask<String, String, String>() {

                @Override
                protected String doInBackground(String... params) {

                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return null;
                }


                @Override
                protected void onPostExecute(String result) {
                    try {
                        AppConstants.solvedCount++;
                        AppUtils.putLongPreference(getApplicationContext(),
                                "key_found", System.currentTimeMillis());
                        getWordSearchView().highlightWord(solutionList.get(currentWordIndex).getCol(),
                                solutionList.get(currentWordIndex).getRow(), board, getApplicationContext(), false);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

            }.execute();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Reads the timer text, turns it into seconds, records it for the category and opens the
     * result screen. onPreExecute runs on the main thread before doInBackground, so the timer is
     * cancelled and its text captured before parsing; a shown 2:07 becomes 127 seconds.
     * onPostExecute then passes category, colour, those seconds and gameTime to
     * CongratulationActivity and closes this screen.
     */
    private void finishGame() {
        new AsyncTask<String, String, String>() {
            String time;

            @Override
            protected String doInBackground(String... params) {
                // Expects the m:ss text written by onTick; any other shape makes parseInt or the
                // array index throw.
                String[] parts = time.split(":");
                elapsedSeconds = ((Integer.parseInt(parts[0])) * 60) + (Integer.parseInt(parts[1]));
                AppDatabase.setTime(category, elapsedSeconds);

                return null;
            }

            protected void onPostExecute(String result) {
                resultIntent = new Intent(WordSearchActivity.this, CongratulationActivity.class);
                resultIntent.putExtra("key_category", category);
                resultIntent.putExtra("key_color", color);
                resultIntent.putExtra("key_time", elapsedSeconds);
                resultIntent.putExtra("key_game_time", gameTime);
                startActivityWithAnim(resultIntent);
                finish();
            }

            protected void onPreExecute() {

                timer.cancel();
                time = timerView.getText().toString();
            }
        }.execute();


    }

    /**
     * Seeds one Random with the current time for the whole pass, shuffles the cell order and the
     * word order, then places each word in turn. Its result is ignored, so a word placeWord cannot
     * fit is skipped, and fewer words than the list may reach the board.
     */
    private void shuffleAndPlaceWords() {
        int arraySize = rows * columns;

        cellIndices = new int[arraySize];
        Random rand = new Random(System.currentTimeMillis());
        for (int i = 0; i < cellIndices.length; i++) {
            cellIndices[i] = i;
        }


        // Fisher-Yates shuffle the cell array so that we can just iterate through it
        // and randomly search, place the word.
        for (int i = cellIndices.length - 1; i >= 1; i--) {
            int randomIndex = rand.nextInt(i);
            int cell = cellIndices[i];
            cellIndices[i] = cellIndices[randomIndex];
            cellIndices[randomIndex] = cell;
        }

        // Swap the "wordList" around so that we place them in a random order.
        for (int i = wordList.length - 1; i >= 1; i--) {
            // wordList is the same array object as AppConstants.wordList, so these swaps reorder
            // that shared array too.
            int randomIndex = rand.nextInt(i);
            String word = wordList[i];
            wordList[i] = wordList[randomIndex];
            wordList[randomIndex] = word;
        }


        for (String word : wordList) {
            placeWord(word);
        }

    }


    /**
     * Converts the screen width to dp for the adaptive banner; a 1080-pixel width at density 3.0
     * gives 360.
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
     * Counts the cells from the start cell to the grid edge in the given direction, start
     * included, which is the longest word that fits there.
     */
    private int distanceToEdge(Direction direction, int row, int col) {
        int distance;

        switch (direction) {
            case LEFT:
                // Counts the start cell too, so a word may end on the first column.
                distance = col + 1;
                break;
            case RIGHT:
                // With 10 columns, a start in column 7 leaves columns 7, 8 and 9, so three letters
                // fit.
                distance = columns - col;
                break;
            case UP:
                distance = row + 1;
                break;
            case DOWN:
                distance = rows - row;
                break;
            case UP_LEFT:
                // The diagonal room is the smaller of the two straight distances, so a start in
                // row 5 and column 3 allows four letters up and to the left.
                distance = Math.min(row + 1, col + 1);
                break;
            case UP_RIGHT:
                distance = Math.min(row + 1, columns - col);
                break;
            case DOWN_LEFT:
                distance = Math.min(rows - row, col + 1);
                break;
            case DOWN_RIGHT:
                distance = Math.min(rows - row, columns - col);
                break;
            default:
                // This should never happen
                distance = 0;
                break;
        }

        return distance;
    }


    /**
     * Looked up again on each call rather than kept in a field.
     */
    private WordSearchView getWordSearchView() {
        return findViewById(R.id.grd_wordsearch);
    }

    private int getSolutionCount() {
        return solutionCount;
    }

    /**
     * Static; onCreate points it at the same array as AppConstants.wordList, and resetBoard and
     * shuffleAndPlaceWords shuffle it in place.
     */
    private static String[] wordList = {""};

    private GridView getWordListView() {
        return findViewById(R.id.grd_word_list);
    }

    /**
     * Hands the board to the grid view, then builds the sorted solutionList, the solution count
     * and the list adapter from solutionWords and foundWords. Those sets are copied only here, so
     * this must follow placement or restoration in onCreate.
     */
    private void setupBoard() {
        Log.i("DREG", "Called Here");
        getWordSearchView().setBoard(board);

        solutionList = new ArrayList<>(solutionWords);

        Collections.sort(solutionList);
        setSolutionCount(solutionWords.size());
        Log.i("DREG", "Solution size =" + solutionWords.size());
        wordListAdapter = new WordListAdapter(getApplicationContext(), solutionList);
        wordListAdapter.addFoundWords(foundWords);

        getWordListView().setAdapter(wordListAdapter);
        getWordListView().setEnabled(true);
        getWordListView().setFocusable(true);
    }

    /**
     * Fired by onWordSelected when the last word is found, just before finishGame.
     */
    public interface OnPuzzleSolvedListener {

        void onSolved();

    }

    /**
     * A word with its start cell and direction, plus a colour that can be set later. equals and
     * hashCode cover word, row, col and direction but not colour, while compareTo orders by word
     * text only, so two placements of the same word compare as 0 yet stay unequal.
     */
    public static final class PlacedWord implements Parcelable, Comparable<PlacedWord> {

        private String word;
        private int row;
        private int col;
        private Direction direction;
        private int color;

        public PlacedWord(String word, int row, int col, Direction direction) {
            this.word = word;
            this.row = row;
            this.col = col;
            this.direction = direction;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side without
         * the other corrupts restored state.
         */
        public PlacedWord(Parcel source) {
            this.word = source.readString();
            this.row = source.readInt();
            this.col = source.readInt();
            this.direction = Direction.valueOf(source.readString());
            this.color = source.readInt();
        }

        /**
         * Plain String ordering, so it is case-sensitive and uppercase letters sort before
         * lowercase.
         */
        @Override
        public int compareTo(PlacedWord another) {
            return word.compareTo(another.getWord());
        }

        public int getCol() {
            return col;
        }

        public int getColor() {
            return color;
        }

        public Direction getDirection() {
            return direction;
        }

        public int getRow() {
            return row;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null) {
                return false;
            }

            if (PlacedWord.class != obj.getClass()) {
                return false;
            }

            // Equality covers the word, its start cell and its direction
            PlacedWord other = (PlacedWord) obj;
            if (col != other.col) {
                return false;
            }

            if (direction != other.direction) {
                return false;
            }

            if (row != other.row) {
                return false;
            }

            if (word == null) {
                return other.word == null;
            }

            return word.equals(other.word);
        }

        public String getWord() {
            return word;
        }

        public void setColor(int color) {
            this.color = color;
        }

        /**
         * Leaves colour out, matching equals, so calling setColor on a word already in a HashSet
         * does not change its hash.
         */
        @Override
        public int hashCode() {
            int hash = 1;

            hash = 31 * hash + col;
            hash = 31 * hash + ((direction == null) ? 0 : direction.hashCode());
            hash = 31 * hash + row;
            hash = 31 * hash + ((word == null) ? 0 : word.hashCode());

            return hash;
        }

        @Override
        public String toString() {
            return "Word [mWord=" + word + ", mRow=" + row + ", mCol=" + col + ", mDirection="
                    + direction + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(word);
            dest.writeInt(row);
            dest.writeInt(col);
            // The direction is stored by name and read back with valueOf, so renaming a constant
            // makes older saved state throw on restore.
            dest.writeString(direction.name());
            dest.writeInt(color);
        }

        /**
         * Required for Parcelable; getParcelableArrayList in onCreate uses it to rebuild the
         * words.
         */
        public static final Parcelable.Creator<PlacedWord> CREATOR =
                new Parcelable.Creator<PlacedWord>() {

                    @Override
                    public PlacedWord createFromParcel(Parcel source) {
                        return new PlacedWord(source);
                    }

                    @Override
                    public PlacedWord[] newArray(int size) {
                        return new PlacedWord[size];
                    }

                };

    }

    /**
     * Runs before setContentView and sets the grid size from the screen width in dp, plus the
     * colour and word list from the launching intent. A 1080-pixel screen at density 2.75 is 392
     * dp, giving a grid size of 10; 720 pixels at density 2.0 is 360 dp, giving 9. key_color must
     * be a string Color.parseColor accepts, such as #RRGGBB, or the call throws.
     */
    private void initVariables() {
        foundCount = 0;
        displayMetrics = getResources().getDisplayMetrics();
        density = displayMetrics.density;
        screenWidthPx = getWindowManager().getDefaultDisplay().getWidth();
        screenWidthDp = (int) (screenWidthPx / density);
        if (screenWidthDp >= 370) {
            AppConstants.gridSize = 10;
        } else {
            AppConstants.gridSize = 9;
        }
        color = getIntent().getStringExtra("key_color");
        Log.e("TAG", "initVariables: " + color);
        category = getIntent().getStringExtra("key_category");
        Log.e("TAG", "initVariables: " + category);
        AppConstants.accentColor = Color.parseColor(color);
        AppConstants.wordList = AppDatabase.getCategoryWords(category);

    }


    /**
     * Starts the timer only after timerView is found, since every tick writes to it. It also
     * begins loading a rewarded ad so a hint may be ready before the player asks.
     */
    private void initViews() {
        titleLayout = findViewById(R.id.titleLayout);
        titleLayout.setBackgroundColor(Color.parseColor(color));
        timerView = findViewById(R.id.timerView);
        startTimer();
        hintButton = findViewById(R.id.btn_hint);
        pauseButton = findViewById(R.id.pauseButton);
        pauseButton.setOnClickListener(this);
        hintButton.setOnClickListener(this);
        enteredEditText = findViewById(R.id.enteredEdit);
        foundView = findViewById(R.id.foundView);
        dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                new androidx.appcompat.view.ContextThemeWrapper(this, R.style.AlertDialogCustom));
        loadRewardedAd();
    }


    /**
     * Needs adView created and added to its container first, as onCreate does when no purchase is
     * recorded.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * Asynchronous; rewardedAd is set when an ad arrives and cleared on failure, so callers check
     * it for null before showing.
     */
    @SuppressLint("MissingPermission")
    private void loadRewardedAd() {

        AdRequest adRequest = new AdRequest.Builder().build();


        RewardedAd.load(
                this,
                getString(R.string.REWARD_ID),
                adRequest,
                new RewardedAdLoadCallback() {

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // Store the rewarded ad instance here to use during the game.
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle rewarded ad load failure here.
                        adError.getMessage();
                        rewardedAd = null;
                    }
                });
    }

    /**
     * overridePendingTransition has to come right after startActivity to apply to that transition.
     */
    private void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }


    // Adds the specified PlacedWord solution (including intersections), to the current solution.
    // Assumes that the word can be placed with no character collisions.
    private void addSolutionWord(PlacedWord word) {
        // Writes each letter along the direction and marks its cell, so countOverlap treats it as
        // fixed for later words. onCreate also calls this with saved words, redrawing them over
        // fresh filler letters.
        int row = word.getRow();
        int col = word.getCol();
        String wordStr = word.getWord();
        Direction direction = word.getDirection();

        for (int i = 0; i < wordStr.length(); i++) {
            char letter = wordStr.charAt(i);
            board[row][col] = letter;
            revealed[row][col] = true;

            if (direction.isUp()) {
                row--;
            } else if (direction.isDown()) {
                row++;
            }

            if (direction.isLeft()) {
                col--;
            } else if (direction.isRight()) {
                col++;
            }
        }
        // The board and marks above are written before this check, so a word beyond the twelfth
        // still appears in the grid but is not part of the solution.
        if (solutionWords.size() < 12) {
            solutionWords.add(word);
        }

    }


    /**
     * Empties both word sets and the view, unmarks all cells, fills every cell with a random
     * letter and reshuffles wordList. It runs before any placement, so placed letters overwrite
     * filler rather than the reverse.
     */
    private void resetBoard() {
        foundWords.clear();
        solutionWords.clear();
        getWordSearchView().clearBoard();


        for (int row = 0; row < revealed.length; row++) {
            for (int col = 0; col < revealed[row].length; col++) {
                revealed[row][col] = false;
            }
        }

        for (int row = 0; row < board.length; row++) {
            for (int col = 0; col < board[row].length; col++) {
                board[row][col] = randomLetter();

            }
        }
        Random rand = new Random(System.currentTimeMillis());
        Log.i("DREG", "Word List Length=" + wordList.length);

        for (int i = wordList.length - 1; i >= 1; i--) {
            int ri = rand.nextInt(i);
            String word = wordList[i];
            wordList[i] = wordList[ri];
            wordList[ri] = word;
        }

    }

    /**
     * Angles are in degrees with y growing downward, so DOWN is 90 and UP is 270. Each constant
     * sets at most one vertical and one horizontal flag below, which the placement loops use to
     * step row and column.
     */
    public enum Direction {
        RIGHT(0), UP_RIGHT(315), UP(270), UP_LEFT(225), LEFT(180), DOWN_LEFT(135), DOWN(90), DOWN_RIGHT(45);

        private float angle;

        private Direction(float angle) {
            this.angle = angle;
        }

        /**
         * Positive radians map to the upper directions and negative ones to the lower, opposite in
         * sign to the degree angles above. 0.5 gives UP_RIGHT, -1.5 gives DOWN, and -0.5 fails
         * every test and falls through to DOWN_RIGHT.
         */
        public static Direction fromAngle(float radians) {
            if (radians <= 0.3926990032196045 && radians >= -0.3926990032196045) {
                return Direction.RIGHT;
            } else if (radians > 0.3926990032196045 && radians < 1.1780970096588135) {
                return Direction.UP_RIGHT;
            } else if (radians >= 1.1780970096588135 && radians <= 1.9634950160980225) {
                return Direction.UP;
            } else if (radians > 1.9634950160980225 && radians < 2.7488930225372314) {
                return Direction.UP_LEFT;
            } else if (radians >= 2.7488930225372314 || radians <= -2.7488930225372314) {
                return Direction.LEFT;
            } else if (radians < -1.9634950160980225 && radians > -2.7488930225372314) {
                return Direction.DOWN_LEFT;
            } else if (!(radians > -1.1780970096588135) && !(radians < -1.9634950160980225)) {
                return Direction.DOWN;
            }

            return Direction.DOWN_RIGHT;
        }

        public float getAngle() {
            return angle;
        }

        public boolean isDiagonal() {
            return this == UP_RIGHT || this == DOWN_RIGHT || this == UP_LEFT || this == DOWN_LEFT;
        }

        public boolean isDown() {
            return this == DOWN || this == DOWN_LEFT || this == DOWN_RIGHT;
        }

        public boolean isLeft() {
            return this == LEFT || this == UP_LEFT || this == DOWN_LEFT;
        }

        public boolean isRight() {
            return this == RIGHT || this == UP_RIGHT || this == DOWN_RIGHT;
        }

        public boolean isUp() {
            return this == UP || this == UP_LEFT || this == UP_RIGHT;
        }

    }

    public static void setFoundCount(int foundCount) {
        WordSearchActivity.foundCount = foundCount;
    }

    public static void setSolutionCount(int sz) {
        Log.i("DREG", " sz =" + sz);
        solutionCount = sz;
    }

    /**
     * Inner class with its own found set, separate from the activity's foundWords. addFoundWord
     * refreshes the list; addFoundWords does not, which suits setupBoard calling it before the
     * adapter is attached.
     */
    public class WordListAdapter extends BaseAdapter implements ListAdapter {
        private Context context;
        private List<PlacedWord> words;
        private Set<PlacedWord> foundWords = new HashSet<>();

        public WordListAdapter(Context context, List<PlacedWord> words) {
            this.context = context;
            this.words = words;
        }

        public void addFoundWord(PlacedWord word) {
            foundWords.add(word);
            notifyDataSetChanged();
        }

        public void addFoundWords(Collection<PlacedWord> words) {
            foundWords.addAll(words);
        }

        /**
         * With isEnabled also false, rows cannot be clicked or selected.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getCount() {
            return words.size();
        }

        @Override
        public Object getItem(int pos) {
            return words.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        /**
         * Reuses convertView when given, and shows the word with only its first letter uppercase,
         * so APPLE appears as Apple. Found words take their stored colour as background, which is
         * 0 (fully transparent) until setColor is called; other words get transparent.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);

                view = inflater.inflate(R.layout.found_word_container, null);
            }

            PlacedWord word = (PlacedWord) getItem(position);
            TextView textView = view.findViewById(R.id.lbl_word);
            view.setFocusable(false);
            textView.setFocusable(false);
            String text = word.getWord().toLowerCase();
            text = text.substring(0, 1).toUpperCase() + text.substring(1);

            textView.setText(text);


            if (foundWords.contains(word)) {
                textView.setBackgroundColor(word.getColor());
            } else {
                textView.setBackgroundColor(Color.TRANSPARENT);
            }
            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }


    /**
     * Sets the counter text once via post, then registers a listener for three keys. key_found
     * calls playLevelUpIfEnabled with the key_sound setting, bumps foundCount and refreshes the
     * counter. key_game_completed shows a toast and calls finishGame. key_time_start restarts the
     * timer from remainingMillis. The counter shows AppConstants.solvedCount over solutionCount.
     */
    private void setupPreferences() {
        foundView.post(new Runnable() {
            @Override
            public void run() {
                foundView.setText(AppConstants.solvedCount + "/" + getSolutionCount());
            }
        });

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Keep a reference to the listener, otherwise it gets wiped by the garbage collector.
        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if ("key_found".equals(key)) {
                    soundEnabled = AppUtils.getBooleanPreference(WordSearchActivity.this, "key_sound");
                    AppUtils.playLevelUpIfEnabled(WordSearchActivity.this, soundEnabled);
                    Log.i("DREG", "Found Before=" + foundCount);
                    incrementFoundCount();
                    Log.i("DREG", "Found After=" + foundCount);
                    foundView.setText(AppConstants.solvedCount + "/" + getSolutionCount());
                }
                if ("key_game_completed".equals(key)) {
                    Toast.makeText(WordSearchActivity.this, "Game Completed",
                            Toast.LENGTH_SHORT).show();
                    finishGame();
                }

                if ("key_time_start".equals(key))
                    startTimer();

            }
        };

        // Paired with the unregister in onDestroy; preferences is first set here, at the end of
        // onCreate.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    /**
     * indexes are cell numbers in the order the player dragged, and both the text read along them
     * and its reverse are tried; cells 12, 13 and 14 in a 10-column grid reading TAC give the
     * reverse CAT. A placed word is a candidate when its start cell is either end of the
     * selection. The first candidate whose text matches and is not yet found is recorded;
     * direction and end cell are not compared.
     */
    @Override
    public void onWordSelected(List<Integer> indexes) {
        int index1 = indexes.get(0);
        int index2 = indexes.get(indexes.size() - 1);

        StringBuilder sb = new StringBuilder();
        StringBuilder reverse = new StringBuilder();

        for (Integer i : indexes) {
            char letter = board[i / columns][i % columns];
            sb.append(letter);
            reverse.insert(0, letter);
        }

        for (PlacedWord word : solutionWords) {
            int startCell = word.getRow() * columns + word.getCol();
            if (startCell == index1 || startCell == index2) {
                PlacedWord selectedWord = null;

                if (word.getWord().equals(sb.toString())) {
                    selectedWord = word;
                }

                if (selectedWord == null) {
                    if (word.getWord().equals(reverse.toString())) {
                        selectedWord = word;
                    }
                }

                // selectedWord stays null when neither string matched; contains(null) is false, so
                // that word is passed over and the next candidate is tried, as is a word found before.
                if (solutionList.contains(selectedWord) && !foundWords.contains(selectedWord)) {
                    Log.i("DREG", "Called Here");
                    foundWords.add(selectedWord);
                    getWordSearchView().clearSelection();
                    getWordSearchView().markWordFound(selectedWord);
                    wordListAdapter.addFoundWord(selectedWord);
                    setFoundCount(foundWords.size());
                    notifyWordFound();


                    break;
                }
            }
        }

        // foundWords only gains members of solutionList, so equal sizes mean all are found; with
        // no word placed, both are 0 and the first selection ends the game.
        if (foundWords.size() == solutionWords.size()) {
            if (solvedListener != null) {
                solvedListener.onSolved();
            }
            finishGame();

        }
    }

    /**
     * A new Random on each call; resetBoard calls it once per cell.
     */
    public char randomLetter() {

        Random r = new Random();
        char randomLetter = alphabet[r.nextInt(alphabet.length)];
        return randomLetter;

    }


    ImageView hintButton;

    private OnPuzzleSolvedListener solvedListener;


    /**
     * Plays the tap sound for any click. It then either offers a hint, or cancels the timer
     * (keeping remainingMillis) and opens PausedActivity with the category and colour.
     */
    @Override
    public void onClick(View v) {
        soundEnabled = AppUtils.getBooleanPreference(this, "key_sound");
        AppUtils.playTapSoundAsync(this, soundEnabled);
        int id = v.getId();
        switch (id) {
            case R.id.btn_hint:
                showHintDialog();
                break;
            case R.id.pauseButton:
                timer.cancel();
                Intent intent = new Intent(WordSearchActivity.this, PausedActivity.class);
                intent.putExtra("key_category", category);
                intent.putExtra("key_color", color);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;
        }
    }

    /**
     * The shared builder gets its title, message and both buttons again on each call before
     * showing a new dialog.
     */
    private void showHintDialog() {

        dialogBuilder.setTitle("Hint");
        dialogBuilder.setMessage("You can See the Hint ?");
        dialogBuilder.setPositiveButton("Watch Ad", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (rewardedAd != null) {
                    showRewardAd();
                } else {
                    Toast.makeText(getApplicationContext(), "Not Load Video Ads Please Try Again", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Order matters here. The database is ensured before initVariables reads category words, and
     * sizes come from the grid view before the arrays exist. resetBoard fills the arrays before
     * words are placed or restored, and setupBoard must precede initViews and setupPreferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.ensureDatabase(this);
        initVariables();
        setContentView(R.layout.activity_wordsearch);
        AppController.getInstance().logSelectContent("25", "WordSearchActivity");
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        if (!isPurchased) {
            bannerContainer = this.findViewById(R.id.adView_container);
            // Create an AdView and set the ad unit ID on it.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.BANNER_ID));
            bannerContainer.addView(adView);
            loadBannerAd();
        }
        AppConstants.solvedCount = 0;
        columns = getWordSearchView().getNumColumns();
        wordList = AppConstants.wordList;
        rows = getWordSearchView().getNumRows();
        board = new char[rows][columns];
        revealed = new boolean[rows][columns];
        resetBoard();
        // A fresh start places shuffled words; a restore redraws the saved words in their old
        // cells over new filler letters and brings back the found set and solvedCount.
        if (savedInstanceState == null) {
            shuffleAndPlaceWords();
        } else {

            for (PlacedWord word : savedSolution = savedInstanceState.getParcelableArrayList("solution")) {
                addSolutionWord(word);
            }

            foundWords = new HashSet<PlacedWord>(savedInstanceState.<PlacedWord>getParcelableArrayList("found"));
            AppConstants.solvedCount = foundWords.size();

            // don't animate the word list, we just reloaded...
            getWordListView().setLayoutAnimation(null);
        }


        getWordSearchView().setOnWordSelectedListener(this);
        getWordSearchView().getBackground().setColorFilter(AppConstants.accentColor, PorterDuff.Mode.SRC_ATOP);


        setupBoard();
        if (savedInstanceState == null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500);
            getWordSearchView().startAnimation(fadeIn);
        }


        // remainingMillis is not saved, so after recreation the timer display starts again from
        // 0:00.
        initViews();
        setupPreferences();


    }

    /**
     * Cancelling stops ticks writing to a destroyed view; the unregister matches the register in
     * setupPreferences.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onResume() {
        super.onResume();


    }


    /**
     * Saves both sets as lists of Parcelable words, colours included, which onCreate reads back
     * under the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("solution", new ArrayList<PlacedWord>(solutionWords));
        outState.putParcelableArrayList("found", new ArrayList<PlacedWord>(foundWords));
    }
}

/*
 * Word-found game grid built on LetterGridView. It supplies the cell strings, the step for a drag
 * angle and the selection colour, and passes each finished selection to the listener as a list of
 * cell indexes. Found words are kept in a set and drawn as marks. The set is saved with the view
 * state and redrawn on restore.
 */
package midea.woop.hindieng.dictionary.HindiEnglishWordFound.game;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import midea.woop.hindieng.dictionary.ui.LetterGridView;

/**
 * The word-found game's grid: one cell (a letter or syllable) a square, found words barred, and its
 * found words kept across a restore.
 */
public class WSLayout extends LetterGridView {

    /**
     * Receives the cells of each finished drag; deciding whether they spell a word is left to the
     * listener.
     */
    public interface OnWordHighlightedListener {
        void onWordHighlighted(List<Integer> cells);
    }

    private static final int FOUND_COLOR = Color.parseColor("#2E7D32");
    /**
     * Null until setLetters runs; until then letterAt returns null for every cell.
     */
    private String[][] letters;
    /**
     * Because this is a HashSet, adding a Word equal to one already held keeps a single entry,
     * though markWordFound still draws a mark again.
     */
    private Set<Word> foundWords = new HashSet<>();
    private OnWordHighlightedListener listener;

    public WSLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 8);
    }

    /**
     * Turns a Direction into a {row, column} step: south gives +1 row, north −1, east +1 column
     * and west −1. For example, a direction that is both south and east gives {1, 1}.
     */
    private static int[] step(Direction direction) {
        return new int[]{direction.isSouth() ? 1 : direction.isNorth() ? -1 : 0, direction.isEast() ? 1 : direction.isWest() ? -1 : 0};
    }

    @Override
    protected int[] step(float radians) {
        // Maps the drag angle to a Direction and then to its step, so drags follow the same
        // eight-way rule as the found marks.
        return step(Direction.fromAngle(radians));
    }

    @Override
    protected String letterAt(int row, int col) {
        return letters == null ? null : letters[row][col];
    }

    @Override
    protected int selectionColor() {
        return Color.parseColor("#1565C0");
    }

    @Override
    protected void onSelected(List<Integer> cells) {
        // A selection made before a listener is set is dropped.
        if (listener != null) {
            listener.onWordHighlighted(cells);
        }
    }

    public void setLetters(String[][] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnWordHighlightedListener(OnWordHighlightedListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the set and the drawn marks together, so the two stay in step for a new puzzle.
     */
    public void clearWords() {
        foundWords.clear();
        clearMarks();
    }

    public void markWordFound(Word word) {
        foundWords.add(word);
        // The mark length is the number of comma-separated parts in the word text, one per cell.
        // For example, text with three parts covers three cells from its start along its
        // direction.
        addMark(word.getRow(), word.getColumn(), step(word.getDirection()), word.getText().split(",").length, FOUND_COLOR);
    }

    /** Marks (or unmarks) the first cell of a word as the hint. */
    public void showHint(int row, int col, String[][] grid, Context context, boolean on) {
        setHint(row, col, on);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the parent's state so the parent's own fields are restored first.
        WordSetState state = new WordSetState(super.onSaveInstanceState());
        state.words = foundWords;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        WordSetState saved = (WordSetState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Redraws each saved word through markWordFound, which also adds it back to foundWords.
        for (Word word : saved.words) {
            markWordFound(word);
        }
    }
}

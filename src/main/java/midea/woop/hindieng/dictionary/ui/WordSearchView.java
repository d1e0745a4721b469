/*
 * Backs the shared grid with a char[][] board, turning the game's Direction values into row and
 * column steps for both dragging and found-word marks. Drag text goes to the static
 * WordSearchActivity.setEnteredText, and finished multi-cell drags go to the one registered
 * listener.
 */
package midea.woop.hindieng.dictionary.ui;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import midea.woop.hindieng.dictionary.Activity.WordSearchActivity;
import midea.woop.hindieng.dictionary.Activity.WordSearchActivity.Direction;
import midea.woop.hindieng.dictionary.Activity.WordSearchActivity.PlacedWord;
import midea.woop.hindieng.dictionary.AppConstants;
import midea.woop.hindieng.dictionary.Util.ColorPalette;

/**
 * The word-search game's grid, AppConstants.gridSize cells a side; the letters being selected show
 * in the game's entered-text box.
 */
public class WordSearchView extends LetterGridView {

    public interface WordSelectionListener {
        void onWordSelected(List<Integer> indexes);
    }

    /**
     * Null until setBoard; while null, letterAt returns null, which turns off touch and drawing in
     * the base view.
     */
    private char[][] board;
    private WordSelectionListener listener;

    public WordSearchView(Context context, AttributeSet attrs) {
        super(context, attrs, AppConstants.gridSize);
    }

    private static int[] step(Direction direction) {
        // Rows grow downward, so down is +1 and up -1; a direction that is both up and right
        // yields {-1, 1}, and one with neither vertical flag yields a row step of 0.
        return new int[]{direction.isDown() ? 1 : direction.isUp() ? -1 : 0, direction.isRight() ? 1 : direction.isLeft() ? -1 : 0};
    }

    @Override
    protected int[] step(float radians) {
        return step(Direction.fromAngle(radians));
    }

    @Override
    protected String letterAt(int row, int col) {
        return board == null ? null : String.valueOf(board[row][col]);
    }

    @Override
    protected int selectionColor() {
        return AppConstants.accentColor;
    }

    @Override
    protected void onSelecting(String letters) {
        WordSearchActivity.setEnteredText(letters);
    }

    @Override
    protected void onSelected(List<Integer> cells) {
        if (listener != null) {
            listener.onWordSelected(cells);
        }
    }

    /**
     * Marks from an earlier board stay until clearBoard.
     */
    public void setBoard(char[][] board) {
        this.board = board;
        invalidate();
    }

    public void setOnWordSelectedListener(WordSelectionListener listener) {
        this.listener = listener;
    }

    public void clearBoard() {
        clearMarks();
    }

    /** Gives the word its own colour, used here and in the word list. */
    public void markWordFound(PlacedWord word) {
        word.setColor(ColorPalette.nextColor());
        addMark(word.getRow(), word.getCol(), step(word.getDirection()), word.getWord().length(), word.getColor());
    }

    /** Marks (or unmarks) the first cell of a word as the hint. */
    public void highlightWord(int col, int row, char[][] board, Context context, boolean on) {
        // Parameters arrive as column then row, but setHint takes row then column.
        setHint(row, col, on);
    }
}

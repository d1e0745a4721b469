package midea.woop.hindieng.dictionary.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import midea.woop.hindieng.dictionary.Activity.WordSearchActivity;
import midea.woop.hindieng.dictionary.Activity.WordSearchActivity.Direction;
import midea.woop.hindieng.dictionary.Activity.WordSearchActivity.PlacedWord;
import midea.woop.hindieng.dictionary.AppConstants;
import midea.woop.hindieng.dictionary.Util.ColorPalette;

/**
 * The word-search grid: draws the letters, the found words in their colours and the hint, and
 * turns a straight drag across the grid into the selected cells (row * columns + column).
 */
public class WordSearchView extends View {

    public interface WordSelectionListener {
        void onWordSelected(List<Integer> indexes);
    }

    private final int columns = AppConstants.gridSize;
    private final int rows = AppConstants.gridSize;
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PlacedWord> foundWords = new ArrayList<>();
    private final List<Integer> selection = new ArrayList<>();
    private char[][] board;
    private int startCell = -1;
    private int hintCell = -1;
    private WordSelectionListener listener;

    public WordSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setColor(Color.BLACK);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getNumColumns() {
        return columns;
    }

    public int getNumRows() {
        return rows;
    }

    public void setBoard(char[][] board) {
        this.board = board;
        invalidate();
    }

    public void setOnWordSelectedListener(WordSelectionListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        selection.clear();
        invalidate();
    }

    public void clearBoard() {
        foundWords.clear();
        selection.clear();
        hintCell = -1;
        invalidate();
    }

    /** Gives the word its own colour, used here and in the word list. */
    public void markWordFound(PlacedWord word) {
        word.setColor(ColorPalette.nextColor());
        foundWords.add(word);
        invalidate();
    }

    /** Marks (or unmarks) the first cell of a word as the hint. */
    public void highlightWord(int col, int row, char[][] board, Context context, boolean on) {
        hintCell = on ? row * columns + col : -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * rows / columns);
    }

    private float cellSize() {
        return (float) getWidth() / columns;
    }

    private int cellAt(float x, float y) {
        int col = Math.max(0, Math.min(columns - 1, (int) (x / cellSize())));
        int row = Math.max(0, Math.min(rows - 1, (int) (y / cellSize())));
        return row * columns + col;
    }

    /** The cells from the start cell to the one under the finger, along the nearest of eight directions. */
    private void select(int endCell) {
        selection.clear();
        int row = startCell / columns;
        int col = startCell % columns;
        int dRow = endCell / columns - row;
        int dCol = endCell % columns - col;
        int length = Math.max(Math.abs(dRow), Math.abs(dCol));
        Direction direction = Direction.fromAngle((float) Math.atan2(-dRow, dCol));
        for (int i = 0; i <= length && row >= 0 && row < rows && col >= 0 && col < columns; i++) {
            selection.add(row * columns + col);
            row += direction.isDown() ? 1 : direction.isUp() ? -1 : 0;
            col += direction.isRight() ? 1 : direction.isLeft() ? -1 : 0;
        }
        StringBuilder letters = new StringBuilder();
        for (int cell : selection) {
            letters.append(board[cell / columns][cell % columns]);
        }
        WordSearchActivity.setEnteredText(letters.toString());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (board == null) {
            return false;
        }
        int cell = cellAt(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startCell = cell;
                select(cell);
                return true;
            case MotionEvent.ACTION_MOVE:
                select(cell);
                return true;
            case MotionEvent.ACTION_UP:
                select(cell);
                if (listener != null && selection.size() > 1) {
                    listener.onWordSelected(new ArrayList<>(selection));
                }
                clearSelection();
                return true;
            default:
                clearSelection();
                return true;
        }
    }

    private void drawLine(Canvas canvas, int fromCell, int toCell, int color) {
        float size = cellSize();
        markPaint.setColor(color);
        markPaint.setAlpha(140);
        markPaint.setStrokeWidth(size * 0.8f);
        canvas.drawLine((fromCell % columns + 0.5f) * size, (fromCell / columns + 0.5f) * size,
                (toCell % columns + 0.5f) * size, (toCell / columns + 0.5f) * size, markPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (board == null) {
            return;
        }
        float size = cellSize();
        for (PlacedWord word : foundWords) {
            Direction direction = word.getDirection();
            int last = word.getWord().length() - 1;
            int endRow = word.getRow() + (direction.isDown() ? last : direction.isUp() ? -last : 0);
            int endCol = word.getCol() + (direction.isRight() ? last : direction.isLeft() ? -last : 0);
            drawLine(canvas, word.getRow() * columns + word.getCol(), endRow * columns + endCol, word.getColor());
        }
        if (!selection.isEmpty()) {
            drawLine(canvas, selection.get(0), selection.get(selection.size() - 1), AppConstants.accentColor);
        }
        if (hintCell >= 0) {
            markPaint.setColor(Color.YELLOW);
            canvas.drawCircle((hintCell % columns + 0.5f) * size, (hintCell / columns + 0.5f) * size, size * 0.45f, markPaint);
        }
        letterPaint.setTextSize(size * 0.6f);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                canvas.drawText(String.valueOf(board[row][col]), (col + 0.5f) * size,
                        (row + 0.5f) * size - (letterPaint.descent() + letterPaint.ascent()) / 2, letterPaint);
            }
        }
    }
}

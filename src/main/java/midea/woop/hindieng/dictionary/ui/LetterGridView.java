/*
 * Subclasses supply the board through letterAt, map a drag angle to a row and column step through
 * step, and hear about drags through onSelecting and onSelected. Touch events keep the selection
 * list in line with the finger and call invalidate, and onDraw then paints stored marks, the live
 * selection bar, the hint circle and the letters. A null letter at (0, 0) stands for no board:
 * touches are then not consumed and only the plain view is drawn.
 */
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

/**
 * A square grid of letter cells, shared by the two word games: draws the letters, the found words
 * as coloured bars and the hint, and turns a straight drag across the grid into the selected cells
 * (row * columns + column) along the nearest of the eight directions.
 */
public abstract class LetterGridView extends View {
    /**
     * Both dimensions take the one size passed in, so the grid is always square.
     */
    protected final int columns;
    protected final int rows;
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each entry is {first cell, last cell, colour} of a found word, drawn as a bar from one cell
     * centre to the other.
     */
    private final List<int[]> marks = new ArrayList<>();
    /**
     * Cell indexes of the current drag, in order from the start cell; empty when nothing is being
     * selected.
     */
    private final List<Integer> selection = new ArrayList<>();
    /**
     * Set on ACTION_DOWN and read by select on every later move; -1 before the first touch.
     */
    private int startCell = -1;
    private int hintCell = -1;

    protected LetterGridView(Context context, AttributeSet attrs, int size) {
        super(context, attrs);
        columns = size;
        rows = size;
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setColor(Color.BLACK);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The letter of a cell, or null while there is no board. */
    protected abstract String letterAt(int row, int col);

    /** The row and column step of the direction nearest a drag angle (radians, y pointing up). */
    protected abstract int[] step(float radians);

    /** A drag over more than one cell ended. */
    protected abstract void onSelected(List<Integer> cells);

    /** The cells under the finger changed. */
    protected void onSelecting(String letters) {
    }

    /** The colour of the bar under the cells being selected. */
    protected abstract int selectionColor();

    public int getNumColumns() {
        return columns;
    }

    public int getNumRows() {
        return rows;
    }

    public void clearSelection() {
        selection.clear();
        invalidate();
    }

    /**
     * The end cell is reached by stepping length - 1 times from the start: with 10 columns, row 2,
     * col 3, step {1, 1} and length 4 give cells 23 and 56.
     */
    protected void addMark(int row, int col, int[] step, int length, int color) {
        marks.add(new int[]{row * columns + col, (row + step[0] * (length - 1)) * columns + col + step[1] * (length - 1), color});
        invalidate();
    }

    protected void clearMarks() {
        marks.clear();
        selection.clear();
        hintCell = -1;
        invalidate();
    }

    protected void setHint(int row, int col, boolean on) {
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

    /**
     * Coordinates are clamped to the grid, so a finger dragged past an edge selects the edge cell:
     * with 10 columns, x = -5 gives col 0 and any x beyond the width gives col 9.
     */
    private int cellAt(float x, float y) {
        int col = Math.max(0, Math.min(columns - 1, (int) (x / cellSize())));
        int row = Math.max(0, Math.min(rows - 1, (int) (y / cellSize())));
        return row * columns + col;
    }

    /**
     * Rebuilds the selection from startCell: the angle uses -dRow because rows grow downward, and
     * the walk covers max(|dRow|, |dCol|) + 1 cells, stopping at the grid edge. On a 10 by 10
     * grid, start 12 and end 35 give dRow 2, dCol 3 and four cells; if step returns {1, 1} they
     * are 12, 23, 34 and 45. A tap gives atan2(0, 0) = 0 and one cell.
     */
    private void select(int endCell) {
        selection.clear();
        int row = startCell / columns;
        int col = startCell % columns;
        int dRow = endCell / columns - row;
        int dCol = endCell % columns - col;
        int[] step = step((float) Math.atan2(-dRow, dCol));
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i <= Math.max(Math.abs(dRow), Math.abs(dCol)) && row >= 0 && row < rows && col >= 0 && col < columns; i++) {
            selection.add(row * columns + col);
            letters.append(letterAt(row, col));
            row += step[0];
            col += step[1];
        }
        onSelecting(letters.toString());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled or without a board leaves the gesture unconsumed, so the
        // later move and up events of that gesture do not reach this view.
        if (!isEnabled() || letterAt(0, 0) == null) {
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
                // Copied before clearSelection empties the list; a one-cell tap is cleared without
                // calling onSelected.
                List<Integer> cells = new ArrayList<>(selection);
                clearSelection();
                if (cells.size() > 1) {
                    onSelected(cells);
                }
                return true;
            // Any other action, such as a cancel, drops the selection without reporting it.
            default:
                clearSelection();
                return true;
        }
    }

    private void drawBar(Canvas canvas, int fromCell, int toCell, int color) {
        float size = cellSize();
        markPaint.setColor(color);
        // The alpha is set after the colour because setColor replaces the alpha with the colour's
        // own.
        markPaint.setAlpha(140);
        markPaint.setStrokeWidth(size * 0.8f);
        canvas.drawLine((fromCell % columns + 0.5f) * size, (fromCell / columns + 0.5f) * size,
                (toCell % columns + 0.5f) * size, (toCell / columns + 0.5f) * size, markPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letterAt(0, 0) == null) {
            return;
        }
        float size = cellSize();
        // Drawing order sets the layering: found-word bars first, then the live selection bar and
        // the hint circle, with the letters last so they stay on top.
        for (int[] mark : marks) {
            drawBar(canvas, mark[0], mark[1], mark[2]);
        }
        if (!selection.isEmpty()) {
            drawBar(canvas, selection.get(0), selection.get(selection.size() - 1), selectionColor());
        }
        if (hintCell >= 0) {
            // setColor also resets the alpha of 140 left by drawBar, so the hint circle is opaque.
            markPaint.setColor(Color.YELLOW);
            canvas.drawCircle((hintCell % columns + 0.5f) * size, (hintCell / columns + 0.5f) * size, size * 0.45f, markPaint);
        }
        letterPaint.setTextSize(size * 0.6f);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                // The baseline is moved from the cell centre by minus half of descent + ascent;
                // ascent is negative, so with ascent -20 and descent 5 the text sits 7.5 pixels
                // lower and looks vertically centred.
                canvas.drawText(letterAt(row, col), (col + 0.5f) * size,
                        (row + 0.5f) * size - (letterPaint.descent() + letterPaint.ascent()) / 2, letterPaint);
            }
        }
    }
}

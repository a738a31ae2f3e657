/*
 * Takes exactly the size its parent allows and divides the padded area into equal cells,
 * numColumns across and numRows down. onMeasure and onLayout compute the same cell size. Each of
 * the first numColumns*numRows children is measured to exactly one cell, and child i is placed in
 * column i % numColumns and row i / numColumns. Later children are not measured and get a
 * zero-size frame.
 */
package la.shanggou.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Splits its area into numColumns x numRows equal cells and puts the children into them row by
 * row, each child filling its cell. Children beyond the cells are not shown.
 */
public class FillGridLayout extends ViewGroup {

    private int numColumns = 1;
    private int numRows = 1;

    public FillGridLayout(Context context) {
        super(context);
    }

    public FillGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setNumColumns(int numColumns) {
        // Clamped to at least 1, so the divisions in onMeasure and onLayout never divide by zero.
        this.numColumns = Math.max(1, numColumns);
        requestLayout();
    }

    public int getNumRows() {
        return numRows;
    }

    public void setNumRows(int numRows) {
        this.numRows = Math.max(1, numRows);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Integer division drops the remainder: 1000 px across 3 columns gives 333 px cells and
        // leaves 1 px unused at the right.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / numColumns;
        int cellHeight = (height - getPaddingTop() - getPaddingBottom()) / numRows;
        int cells = numColumns * numRows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i < cells) {
                // Padding larger than the size would make a cell negative, so the size is floored
                // at 0 before the spec is built.
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, cellHeight), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / numColumns;
        int cellHeight = (b - t - getPaddingTop() - getPaddingBottom()) / numRows;
        int cells = numColumns * numRows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= cells) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            // Example with 3 columns: child 4 sits in column 1 and row 1, so left is paddingLeft
            // plus one cellWidth and top is paddingTop plus one cellHeight.
            int left = getPaddingLeft() + (i % numColumns) * cellWidth;
            int top = getPaddingTop() + (i / numColumns) * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}

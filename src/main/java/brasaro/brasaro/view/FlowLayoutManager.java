/*
 * onLayoutChildren computes a frame for every item, then shows only the frames that overlap the
 * visible band from offsetY to offsetY plus the visible height. It measures each item once, wraps
 * rows, stores the frames and contentHeight, clamps offsetY and calls fill. scrollVerticallyBy
 * moves offsetY within the content, shifts the attached views and calls fill again. fill relies on
 * frames being current for every position.
 */
package brasaro.brasaro.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out left to right, wrapping to a new row when the next one does not fit (the
 * answer cards' question numbers), and scrolls vertically. With autoMeasure the RecyclerView can
 * wrap its content, e.g. inside a scroll view.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final boolean autoMeasure;
    /** Each item's frame, margins and decorations included, relative to the content's top left. */
    private final List<Rect> frames = new ArrayList<>();
    private int contentHeight;
    private int offsetY;

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        frames.clear();
        // With an UNSPECIFIED width nothing wraps, and all items fall on one row.
        int maxWidth = getWidthMode() == View.MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            // Each item is measured only to learn its size and is scrapped straight away; fill
            // re-adds just the visible ones.
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            detachAndScrapView(view, recycler);
            // Wraps only when the row already holds an item, so an item wider than the row gets
            // its own row and no empty row comes before it. E.g. maxWidth 300 with widths 120,
            // 120, 100: the third would end at 340, so it moves to x=0 on the next row.
            if (x > 0 && x + width > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            frames.add(new Rect(x, y, x + width, y + height));
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        // Includes the last row's height; with no items it is 0.
        contentHeight = y + lineHeight;
        // Keeps the old scroll position after a data change, clamped to the content. E.g. content
        // 500 and visible 400 turn an old offset of 200 into 100.
        offsetY = Math.max(0, Math.min(offsetY, contentHeight - visibleHeight()));
        fill(recycler);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrolls down by at most the remaining hidden height and up by at most offsetY. Returning
        // less than dy tells the RecyclerView that the edge was reached.
        int scrolled = dy > 0 ? Math.min(dy, Math.max(0, contentHeight - visibleHeight() - offsetY)) : Math.max(dy, -offsetY);
        offsetY += scrolled;
        offsetChildrenVertical(-scrolled);
        fill(recycler);
        return scrolled;
    }

    private int visibleHeight() {
        // Uses half of MAX_VALUE so that offsetY plus this value in fill cannot overflow; with an
        // unspecified height every frame counts as visible.
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE / 2 : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Recycles the views scrolled out of sight and adds those scrolled into it. */
    private void fill(RecyclerView.Recycler recycler) {
        int top = offsetY, bottom = offsetY + visibleHeight();
        SparseBooleanArray shown = new SparseBooleanArray();
        // Loops backwards because removing a child shifts the indices of the children after it.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int position = getPosition(child);
            // A child whose position no longer has a frame, because the item count shrank, is
            // recycled as well.
            Rect frame = position < frames.size() ? frames.get(position) : null;
            if (frame == null || frame.bottom <= top || frame.top >= bottom) {
                removeAndRecycleView(child, recycler);
            } else {
                shown.put(position, true);
            }
        }
        for (int i = 0; i < frames.size(); i++) {
            Rect frame = frames.get(i);
            // Skips items that are already attached, so no view is added twice.
            if (shown.get(i) || frame.bottom <= top || frame.top >= bottom) continue;
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // Frames are relative to the content, so padding is added and offsetY subtracted to
            // get view coordinates.
            layoutDecoratedWithMargins(view, getPaddingLeft() + frame.left, getPaddingTop() + frame.top - offsetY,
                    getPaddingLeft() + frame.right, getPaddingTop() + frame.bottom - offsetY);
        }
    }
}

package brasaro.brasaro.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * ViewPager for use inside a vertical scroll view, where a plain ViewPager gets no height. It is as
 * tall as the page given to {@link #reMeasureCurrentPage(int)} (page 0 at first). Given -1 it is
 * as tall as the enclosing scroll view's viewport instead (the current page's height while there
 * is none), so a page that scrolls and pages by itself (the comments list) gets a bounded height.
 */
public class MyViewPage extends ViewPager {

    private int measuredPage = 0;

    public MyViewPage(Context context) {
        super(context);
    }

    public MyViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reMeasureCurrentPage(int position) {
        measuredPage = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass creates the pages and fixes the width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = measuredPage < 0 ? viewportHeight() : 0;
        if (height <= 0) {
            height = pageHeight(widthMeasureSpec, measuredPage < 0 ? getCurrentItem() : measuredPage);
        }
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    private int pageHeight(int widthMeasureSpec, int position) {
        View page = pageAt(position);
        if (page == null) return 0;
        page.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), page.getLayoutParams().width),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
    }

    /**
     * Pages are laid out side by side, one page width plus the margin apart, so the page of a
     * position is the child nearest that offset (before the first layout, the first child, which
     * the adapter creates for the current item).
     */
    private View pageAt(int position) {
        int expected = getPaddingLeft() + position * (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin());
        View page = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor) continue;
            if (page == null || Math.abs(child.getLeft() - expected) < Math.abs(page.getLeft() - expected)) {
                page = child;
            }
        }
        return page;
    }

    private int viewportHeight() {
        for (ViewParent parent = getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof ScrollView || parent instanceof NestedScrollView) {
                View scroll = (View) parent;
                return scroll.getHeight() - scroll.getPaddingTop() - scroll.getPaddingBottom();
            }
        }
        return 0;
    }
}

// Stand-in for EasyRefreshLayout (com.ajguan.library): wraps one scrolling child; pulling it down at its top
// refreshes, pulling it up at its end loads more, each with a spinner until the app completes it.
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends FrameLayout {

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    /** A load-more the app leaves unanswered (it asks nothing when no page is left) ends by itself after this. */
    private static final long LOAD_MORE_TIMEOUT_MS = 3000;

    private final List<EasyEvent> events = new ArrayList<>();
    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    /** How far (in pixels, half the finger's travel) the content must be pulled to start. */
    private final int triggerDistance;
    private LoadModel loadModel = LoadModel.COMMON_MODEL;
    private boolean enablePullToRefresh = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;

    private final Runnable loadMoreTimeout = new Runnable() {
        @Override
        public void run() {
            loadMoreComplete();
        }
    };

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
        header = spinner(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = spinner(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private static ProgressBar spinner(Context context, int gravity) {
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        bar.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        int margin = (int) (8 * context.getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        bar.setLayoutParams(params);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(header);
        addView(footer);
    }

    /** The wrapped child: the first one, declared in the layout. */
    private View content() {
        return getChildCount() > 2 ? getChildAt(0) : null;
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    public void setLoadMoreModel(LoadModel model) {
        loadModel = model;
    }

    public void setEnablePullToRefresh(boolean enable) {
        enablePullToRefresh = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public void refreshComplete() {
        if (refreshing) {
            refreshing = false;
            header.setVisibility(GONE);
        }
    }

    public void loadMoreComplete() {
        removeCallbacks(loadMoreTimeout);
        if (loading) {
            loading = false;
            footer.setVisibility(GONE);
        }
    }

    private boolean canPullDown(View content) {
        return enablePullToRefresh && !refreshing && !loading && !content.canScrollVertically(-1);
    }

    private boolean canPullUp(View content) {
        return loadModel != LoadModel.NONE && !refreshing && !loading && !content.canScrollVertically(1);
    }

    /** Follows the finger; returns true once a pull has started. */
    private boolean track(MotionEvent event) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dragDirection == 0) {
                    if (dy > touchSlop && canPullDown(content)) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && canPullUp(content)) {
                        dragDirection = -1;
                    }
                }
                if (dragDirection > 0) {
                    content.setTranslationY(Math.max(0, dy / 2));
                    header.setVisibility(VISIBLE);
                } else if (dragDirection < 0) {
                    content.setTranslationY(Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    boolean far = Math.abs(content.getTranslationY()) >= triggerDistance;
                    content.setTranslationY(0);
                    int direction = dragDirection;
                    dragDirection = 0;
                    if (direction > 0) {
                        header.setVisibility(GONE);
                        if (far) {
                            startRefresh();
                        }
                    } else if (far) {
                        startLoadMore();
                    }
                    return true;
                }
                break;
        }
        return dragDirection != 0;
    }

    private void startRefresh() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        for (EasyEvent event : new ArrayList<>(events)) {
            event.onRefreshing();
        }
    }

    private void startLoadMore() {
        loading = true;
        footer.setVisibility(VISIBLE);
        postDelayed(loadMoreTimeout, LOAD_MORE_TIMEOUT_MS);
        for (EasyEvent event : new ArrayList<>(events)) {
            event.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }
}

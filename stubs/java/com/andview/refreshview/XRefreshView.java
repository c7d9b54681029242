/*
 * Stand-in for the refreshview library's XRefreshView (not served anywhere that can be reached):
 * a container of one scrolling child that calls its listener. Pulling the child down from its top
 * calls onRefresh; scrolling a RecyclerView child down to near its last row calls onLoadMore. It
 * draws no header or footer.
 */
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {
    private SimpleXRefreshListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean silenceLoadMore;
    private boolean moveForHorizontal;
    private boolean loadComplete;
    private boolean refreshing;
    private boolean loading;
    private int preLoadCount;
    private final int touchSlop;
    private final float refreshDistance;
    private float downX;
    private float downY;
    private boolean dragging;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 60 * getResources().getDisplayMetrics().density;
    }

    /**
     * The listener; override the calls wanted.
     */
    public static class SimpleXRefreshListener {
        public void onRefresh() {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View child = getChildAt(0);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && nearEnd(recyclerView)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private boolean nearEnd(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return !recyclerView.canScrollVertically(1);
        }
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        return last >= count - 1 - (autoLoadMore ? preLoadCount : 0);
    }

    private void loadMore() {
        if (pullLoadEnable && listener != null && !loading && !refreshing && !loadComplete) {
            loading = true;
            listener.onLoadMore(silenceLoadMore);
        }
    }

    private boolean canPull() {
        View child = getChildAt(0);
        return isEnabled() && pullRefreshEnable && listener != null && !refreshing
                && child != null && !child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = startsPull(ev);
                break;
        }
        return dragging;
    }

    private boolean startsPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        boolean vertical = !moveForHorizontal || Math.abs(dy) > Math.abs(ev.getX() - downX);
        return dy > touchSlop && vertical && canPull();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = startsPull(ev);
                }
                if (dragging && child != null) {
                    child.setTranslationY(Math.max(0, ev.getY() - downY) / 2);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (child != null) {
                    child.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && (ev.getY() - downY) / 2 >= refreshDistance) {
                    refreshing = true;
                    listener.onRefresh();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore(boolean hideFooter) {
        // hideFooter is ignored in this stub; in the library it chooses whether the footer is
        // hidden once loading stops.
        loading = false;
    }

    /**
     * true: no more pages, so scrolling down loads nothing until this is set back to false.
     */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    /**
     * Rows left below the last visible one when loading the next page starts.
     */
    public void setPreLoadCount(int count) {
        preLoadCount = count;
    }

    public void setSilenceLoadMore() {
        silenceLoadMore = true;
    }

    /**
     * Lets mostly sideways moves go to the child instead of starting a pull.
     */
    public void setMoveForHorizontal(boolean enable) {
        moveForHorizontal = enable;
    }

    // The settings below shape the library's header and footer, which this stand-in does not draw.

    public void setPinnedTime(int millis) {
    }

    public void enableReleaseToLoadMore(boolean enable) {
    }

    public void enableRecyclerViewPullUp(boolean enable) {
    }

    public void enablePullUpWhenLoadCompleted(boolean enable) {
    }
}

// Stand-in for SmartRefreshLayout 1.1.x (not the library's code), written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A container for one scrolling content view (a RecyclerView in the app's layouts).
 * <ul>
 * <li>Pull down while the content is at its top, past {@link #threshold}, and release: the refresh
 * listener runs. {@link #autoRefresh()} does the same on the next main-loop turn.</li>
 * <li>Pull up while the content is at its end (or scroll a RecyclerView to its end): the load-more
 * listener runs. {@link #autoLoadMore()} does the same on the next main-loop turn.</li>
 * <li>While one of them runs nothing else starts, until {@link #finishRefresh()} or
 * {@link #finishLoadMore()}. {@link #finishLoadMoreWithNoMoreData()} blocks load-more until the next
 * refresh starts or {@link #finishRefresh()} is called (a refreshed list may have more pages).</li>
 * </ul>
 * Load-more is on once a load-more listener is set, unless {@link #setEnableLoadMore} says otherwise.
 * XML attributes are read by name when the app declares them: srlEnableRefresh, srlEnableLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static final float DRAG_RATE = 0.5f;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ProgressBar indicator;
    private final int touchSlop;
    private final int threshold;   // drag distance (after DRAG_RATE) that triggers on release
    private final int holdOffset;  // content offset kept while busy, the indicator shows in the gap

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private Boolean enableLoadMore; // null = follow whether a load-more listener is set
    private boolean noMoreData;
    private int state = IDLE;

    private float downY;
    private int dragDirection; // 0 none, +1 pulling down, -1 pulling up
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * density);
        holdOffset = (int) (56 * density);
        // The pull feedback here is a plain indeterminate ProgressBar that the content slides away
        // from, unlike the library, which shows header and footer views that follow the drag.
        indicator = new ProgressBar(context);
        indicator.setIndeterminate(true);
        indicator.setVisibility(GONE);
        int size = (int) (32 * density);
        addView(indicator, new MarginLayoutParams(size, size));
        // This stub reads only srlEnableRefresh and srlEnableLoadMore and ignores any other srl
        // attribute, unlike the library, which applies its full set of styled attributes.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("srlEnableRefresh".equals(name)) {
                    enableRefresh = attrs.getAttributeBooleanValue(i, true);
                } else if ("srlEnableLoadMore".equals(name)) {
                    enableLoadMore = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
    }

    // ---- listeners and switches ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    private boolean loadMoreEnabled() {
        return enableLoadMore != null ? enableLoadMore : loadMoreListener != null;
    }

    // ---- starting and finishing ----

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE) return false;
        // The refresh starts on the next main-loop turn with no pull animation, unlike the
        // library, which animates the header open before the refresh listener runs.
        main.post(() -> {
            if (state == IDLE && enableRefresh) startRefresh();
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!loadMoreEnabled() || noMoreData || state != IDLE) return false;
        main.post(() -> {
            if (state == IDLE && loadMoreEnabled() && !noMoreData) startLoadMore();
        });
        return true;
    }

    private void startRefresh() {
        state = REFRESHING;
        noMoreData = false;
        moveContent(holdOffset);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        state = LOADING;
        moveContent(-holdOffset);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        runOnMain(() -> {
            noMoreData = false;
            if (state == REFRESHING) {
                state = IDLE;
                moveContent(0);
            }
        });
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        runOnMain(() -> {
            if (state == LOADING) {
                state = IDLE;
                moveContent(0);
            }
        });
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        runOnMain(() -> noMoreData = true);
        finishLoadMore();
        return this;
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }

    // ---- content and gesture ----

    private View content() {
        // The first child that is not the indicator is taken as the content, and every other child
        // is laid out over the padded area like a frame, unlike the library, which recognizes
        // refresh header and footer children and places them above and below the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != indicator) return child;
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            // Scrolling a list to its end asks for the next page, as a pull-up would.
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) autoLoadMore();
                }
            });
        }
    }

    private boolean canPullDown() {
        View c = content();
        return enableRefresh && state == IDLE && (c == null || !c.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View c = content();
        return loadMoreEnabled() && !noMoreData && state == IDLE && (c == null || !c.canScrollVertically(1));
    }

    private boolean startDragIfPulled(float y) {
        float dy = y - downY;
        if (dy > touchSlop && canPullDown()) {
            dragDirection = 1;
        } else if (dy < -touchSlop && canPullUp()) {
            dragDirection = -1;
        }
        if (dragDirection != 0) {
            downY += dragDirection * touchSlop;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragDirection != 0 || startDragIfPulled(ev.getY());
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startDragIfPulled(ev.getY())) return true;
                float d = (ev.getY() - downY) * DRAG_RATE;
                moveContent(dragDirection > 0 ? Math.max(0, d) : Math.min(0, d));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int direction = dragDirection;
                dragDirection = 0;
                if (released && direction > 0 && offset >= threshold && canPullDown()) {
                    startRefresh();
                } else if (released && direction < 0 && -offset >= threshold && canPullUp()) {
                    startLoadMore();
                } else if (state == IDLE) {
                    moveContent(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveContent(float to) {
        offset = to;
        View c = content();
        if (c != null) c.setTranslationY(to);
        if (to == 0) {
            indicator.setVisibility(GONE);
        } else {
            indicator.setVisibility(VISIBLE);
            float size = indicator.getLayoutParams().height;
            float y = to > 0 ? (to - size) / 2 : getHeight() + (to - size) / 2;
            indicator.setTranslationY(Math.max(0, y));
        }
    }

    // ---- measure and layout: every child fills the padded area, like a frame ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            w = Math.max(w, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            h = Math.max(h, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        w += getPaddingLeft() + getPaddingRight();
        h += getPaddingTop() + getPaddingBottom();
        w = Math.max(w, getSuggestedMinimumWidth());
        h = Math.max(h, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
        // Match-parent children get the final size.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child == indicator) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT) {
                int cw = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
                int ch = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
                int ws = lp.width == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(Math.max(0, cw), MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                int hs = lp.height == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(Math.max(0, ch), MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(ws, hs);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            if (child == indicator) left = (r - l - child.getMeasuredWidth()) / 2;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}

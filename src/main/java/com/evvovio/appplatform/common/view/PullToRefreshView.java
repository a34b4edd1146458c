/*
 * Turns a drag at either end of its child list into a refresh request. Interception and touch
 * handling both feed track, which marks a gesture as a pull once the finger passes the touch slop
 * toward an end the list cannot scroll past. From then on it takes the gesture from the list.
 * Release shows the matching label and notifies the listener, and no new pull starts until a
 * complete method runs.
 */
package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;

/**
 * 下拉刷新、上拉加载的容器：包着一个列表（唯一的子控件）。列表在顶部时下拉、在底部时上拉，
 * 松手后显示加载提示并通知监听者，直到调用对应的 complete 方法。
 */
public class PullToRefreshView extends LinearLayout {
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final int touchSlop;
    private View target;
    private TextView headerView;
    private TextView footerView;
    private float downY;
    /**
     * Set at most once per gesture; cleared on down and after release.
     */
    private int pull = PULL_NONE;
    /**
     * True from release until a complete method runs; either complete method clears it.
     */
    private boolean refreshing;
    private boolean bottomRefresh = true;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list must be the first child declared in the layout; the header and footer are added
        // after this lookup.
        target = getChildAt(0);
        // Zero height with weight 1 makes the list fill whatever space the header and footer
        // leave.
        target.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        headerView = createLabel();
        addView(headerView, 0);
        footerView = createLabel();
        addView(footerView);
    }

    private TextView createLabel() {
        TextView label = new TextView(getContext());
        label.setText(R.string.loading);
        label.setGravity(Gravity.CENTER);
        // 12 dp in pixels, for example 24 px at density 2.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        label.setPadding(0, padding, 0, padding);
        label.setVisibility(GONE);
        return label;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    /** Whether pulling up at the bottom of the list loads more. */
    public void setBottomRefresh(boolean bottomRefresh) {
        this.bottomRefresh = bottomRefresh;
    }

    public void onHeaderRefreshComplete() {
        headerView.setVisibility(GONE);
        refreshing = false;
    }

    public void onFooterRefreshComplete() {
        footerView.setVisibility(GONE);
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a gesture that became a pull ends in a refresh, and the listener called is the one
        // track already checked is non-null.
        if (pull != PULL_NONE && ev.getAction() == MotionEvent.ACTION_UP) {
            refreshing = true;
            if (pull == PULL_DOWN) {
                headerView.setVisibility(VISIBLE);
                headerListener.onHeaderRefresh(this);
            } else {
                footerView.setVisibility(VISIBLE);
                footerListener.onFooterRefresh(this);
            }
            pull = PULL_NONE;
            return true;
        }
        // Returning true keeps later events of the gesture coming here, so track can still detect
        // a pull.
        track(ev);
        return true;
    }

    /** Follows a gesture; true once it has become a pull at the top or the bottom of the list. */
    private boolean track(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = PULL_NONE;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && pull == PULL_NONE) {
            float dy = ev.getY() - downY;
            // Positive dy means the finger moved down, and canScrollVertically(-1) being false
            // means the list is at its top. Example: with a slop of 8, a down at 100 and a move to
            // 120 give dy 20, which is a pull down.
            if (dy > touchSlop && headerListener != null && !target.canScrollVertically(-1)) {
                pull = PULL_DOWN;
            } else if (dy < -touchSlop && bottomRefresh && footerListener != null
                    && !target.canScrollVertically(1)) {
                pull = PULL_UP;
            }
        }
        return pull != PULL_NONE;
    }
}

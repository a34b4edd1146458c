/*
 * Pages through adapter items vertically, keeping at most three pages alive: the current one and
 * its neighbours. populate releases pages more than one step away, creates missing ones inside the
 * adapter's range, marks the current page as primary and requests layout. onLayout then stacks
 * every live page one view height apart, relative to the current page. A vertical swipe past the
 * paging slop moves one page on release.
 */
package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.evvovio.appplatform.common.ui.adapter.VerticalPagerAdapter;

/**
 * 竖直翻页：页面上下排列，上下滑动或 setCurrentItem 换页（无动画）。
 * 当前页与相邻两页由适配器建出，其余的交还适配器。
 */
public class VerticalViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Maps each position to its adapter page object; SparseArray keeps the keys sorted, and only
     * populate adds or removes entries.
     */
    private final SparseArray<Object> pages = new SparseArray<Object>();
    private final int touchSlop;
    private VerticalPagerAdapter adapter;
    private OnPageChangeListener listener;
    private int currentItem;
    private float downY;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setAdapter(VerticalPagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == currentItem) {
            return;
        }
        currentItem = item;
        populate();
        if (listener != null) {
            listener.onPageScrolled(item, 0, 0);
            listener.onPageSelected(item);
        }
    }

    private void populate() {
        adapter.startUpdate(this);
        // Walking backwards lets removeAt drop entries without shifting the ones still to be
        // visited.
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (Math.abs(pages.keyAt(i) - currentItem) > 1) {
                adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        // The range is current - 1 to current + 1, clipped to the adapter: with 5 items, item 0
        // keeps pages 0 and 1 and item 4 keeps pages 3 and 4.
        int last = Math.min(adapter.getCount() - 1, currentItem + 1);
        for (int position = Math.max(0, currentItem - 1); position <= last; position++) {
            if (pages.get(position) == null) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        adapter.setPrimaryItem(this, currentItem, pages.get(currentItem));
        adapter.finishUpdate(this);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every child gets exactly this view's size, one page per screen.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (int p = 0; p < pages.size(); p++) {
                if (adapter.isViewFromObject(child, pages.valueAt(p))) {
                    // Example with height 800 and current item 3: page 2 sits at top -800, page 3
                    // at 0 and page 4 at 800, so only the current page is on screen.
                    int top = (pages.keyAt(p) - currentItem) * height;
                    child.layout(0, top, r - l, top + height);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down position is recorded here too because onTouchEvent never sees the down
            // event when a child takes it.
            downY = ev.getY();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            break;
        case MotionEvent.ACTION_UP:
            float dy = ev.getY() - downY;
            // A negative dy is an upward swipe, which moves to the next page; setCurrentItem
            // ignores moves past either end.
            if (dy < -touchSlop) {
                setCurrentItem(currentItem + 1);
            } else if (dy > touchSlop) {
                setCurrentItem(currentItem - 1);
            }
            break;
        default:
            break;
        }
        return true;
    }
}

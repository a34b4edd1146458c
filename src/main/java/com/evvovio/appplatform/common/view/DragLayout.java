/*
 * Shows the menu child by sliding the main child to the right. The offset is the main view's
 * translation, kept between 0 and the range, and moveTo is the one place that applies it and tells
 * the listener. onInterceptTouchEvent takes gestures from the children, onTouchEvent follows the
 * finger, and release snaps the menu fully open or fully closed.
 */
package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑布局：第一个子视图是侧栏，第二个是主界面。主界面向右拖出侧栏。
 */
public class DragLayout extends FrameLayout {
    /** 侧栏展开时主界面右移的比例 */
    private static final float RANGE_RATIO = 0.6f;

    /**
     * 拖拽过程回调
     */
    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);
    }

    private DragListener dragListener;
    private boolean canSlider = true;
    private boolean open;
    private int offset;
    private float downX;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setCanSlider(boolean canSlider) {
        this.canSlider = canSlider;
    }

    public ViewGroup getVgLeft() {
        // Child order matters: index 0 is the menu and index 1 is the moving main view, and the
        // casts need both to be ViewGroups.
        return (ViewGroup) getChildAt(0);
    }

    public ViewGroup getVgMain() {
        return (ViewGroup) getChildAt(1);
    }

    public boolean isOpen() {
        return open;
    }

    private int range() {
        // This is 0 before layout, so moveTo then reports 0 percent and never opens.
        return (int) (getWidth() * RANGE_RATIO);
    }

    public void open() {
        moveTo(range());
    }

    public void close() {
        moveTo(0);
    }

    private void moveTo(int x) {
        int range = range();
        offset = Math.max(0, Math.min(x, range));
        getVgMain().setTranslationX(offset);
        float percent = range == 0 ? 0 : offset / (float) range;
        if (dragListener != null) {
            dragListener.onDrag(percent);
        }
        // onOpen fires once, when the offset reaches full range. onClose fires on every call that
        // ends at 0, including repeated move events. For example, width 1000 gives range 600, and
        // offset 300 reports 0.5.
        boolean nowOpen = range > 0 && offset == range;
        if (nowOpen != open || offset == 0) {
            open = nowOpen;
            if (dragListener != null) {
                if (open) {
                    dragListener.onOpen();
                } else if (offset == 0) {
                    dragListener.onClose();
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSlider) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // The main view starts at offset, so x >= offset means the touch is on it.
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            // 展开时点击主界面即关闭
            return open && downX >= offset;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            // A gesture is taken only once its horizontal travel passes the touch slop and is
            // larger than its vertical travel, so vertical scrolls stay with the children.
            dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
            return dragging;
        default:
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSlider) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            return true;
        case MotionEvent.ACTION_MOVE:
            dragging = true;
            // The offset starts from the resting position, range when open and 0 when closed, plus
            // the finger's travel; moveTo clamps it.
            moveTo((open ? range() : 0) + (int) (ev.getX() - downX));
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // A release without a drag always closes. Otherwise the halfway mark decides: with
            // range 600, a release at 350 opens and one at 250 closes.
            if (!dragging || offset < range() / 2) {
                close();
            } else {
                open();
            }
            dragging = false;
            return true;
        default:
            return true;
        }
    }
}

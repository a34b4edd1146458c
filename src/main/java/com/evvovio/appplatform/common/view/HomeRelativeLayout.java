/*
 * Shields the children from touches while the enclosing DragLayout is open; otherwise it behaves
 * as a plain RelativeLayout.
 */
package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.RelativeLayout;

/**
 * 主界面容器：侧栏展开时不把触摸交给子控件，由外层 DragLayout 处理
 */
public class HomeRelativeLayout extends RelativeLayout {

    public HomeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        // Checked on every event, so the children get touches back as soon as the parent reports
        // closed.
        if (parent instanceof DragLayout && ((DragLayout) parent).isOpen()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent instanceof DragLayout && ((DragLayout) parent).isOpen()) {
            // Not consuming the event lets it travel back up to the DragLayout.
            return false;
        }
        return super.onTouchEvent(ev);
    }
}

package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * 图集翻页：记住每个位置的页面对象，以便按位置找回页面 View。
 * Transition effects and fading are not drawn: pages change as in a plain ViewPager.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Tablet, Stack
    }

    private final HashMap<Integer, Object> objs = new HashMap<Integer, Object>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
    }

    public void setFadeEnabled(boolean enabled) {
    }

    public void setObjectForPosition(Object obj, int position) {
        objs.put(position, obj);
    }

    /**
     * 位置对应的页面 View，没有时为 null
     */
    public View findViewFromObject(int position) {
        Object obj = objs.get(position);
        if (obj == null || getAdapter() == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getAdapter().isViewFromObject(child, obj)) {
                return child;
            }
        }
        return null;
    }
}

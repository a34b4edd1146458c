/*
 * Pager that animates the two pages in view while scrolling. On every scroll step it finds the
 * left and right page views from the registered page objects and rotates, slides or fades them by
 * the chosen effect. When the offset returns to zero, every child is reset and the Stack drawing
 * order is dropped.
 */
package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * 图集翻页：记住每个位置的页面对象，以便按位置找回页面 View。
 * 翻页时给视野内的两页画出切换效果与淡出，停下时复原。
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Tablet, Stack
    }

    // Tablet 翻到一半时两页各转的角度
    private static final float TABLET_ANGLE = 30f;

    /**
     * Maps each position to its page object; entries are added only through setObjectForPosition
     * and are never removed.
     */
    private final HashMap<Integer, Object> objs = new HashMap<Integer, Object>();
    private TransitionEffect effect;
    private boolean fadeEnabled;
    // Stack 翻页时画在最上层的页面
    private View topPage;

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, getChildDrawingOrder below would not be consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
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
            // The adapter decides whether a child belongs to the object, just as ViewPager itself
            // does.
            if (getAdapter().isViewFromObject(child, obj)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (effect != null || fadeEnabled) {
            if (offset == 0) { // 停在一页上：复原所有页面
                topPage = null;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.setRotationY(0);
                    child.setTranslationX(0);
                    child.setAlpha(1);
                }
            } else {
                // Either page may be null when its position is unregistered or no child matches.
                animatePages(findViewFromObject(position), findViewFromObject(position + 1), offset, offsetPixels);
            }
            invalidate();
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }

    /**
     * 视野内左右两页（可为 null）随翻页进度 offset 变化
     */
    private void animatePages(View left, View right, float offset, int offsetPixels) {
        if (effect == TransitionEffect.Tablet) { // 两页绕竖轴转，像平板的两个面
            // At offset 0.5 the left page turns +15 degrees and the right page -15; at 0.25 they
            // turn 7.5 and -22.5.
            rotate(left, TABLET_ANGLE * offset);
            rotate(right, -TABLET_ANGLE * (1 - offset));
        } else if (effect == TransitionEffect.Stack && left != null) { // 左页不动，右页从上面滑过
            // Shifting right by the scrolled pixels cancels the pager's scroll for this page.
            left.setTranslationX(offsetPixels);
            topPage = right;
        }
        if (fadeEnabled) { // 离开的页面淡出，进来的页面淡入
            fade(left, 1 - offset);
            fade(right, offset);
        }
    }

    private static void rotate(View page, float angle) {
        if (page != null) {
            page.setRotationY(angle);
        }
    }

    private static void fade(View page, float alpha) {
        if (page != null) {
            page.setAlpha(alpha);
        }
    }

    /**
     * Stack 翻页时最上层的页面最后画，其余按原序
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int top = topPage == null ? -1 : indexOfChild(topPage);
        if (top < 0) {
            return i;
        }
        // Example with three children and the top page at index 0: i = 0, 1, 2 gives 1, 2, 0, so
        // the top page is drawn last.
        return i == childCount - 1 ? top : (i < top ? i : i + 1);
    }
}

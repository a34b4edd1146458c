/*
 * FrameLayout with no added behaviour; having only a Context constructor, it is created in code
 * rather than inflated.
 */
package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 页面外框：JazzyViewPager 的页面可包在其中（第一个子 View 为页面）
 */
public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }
}

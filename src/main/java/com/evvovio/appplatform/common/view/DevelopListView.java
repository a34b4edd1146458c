/*
 * A ListView that adds only the XML-inflation constructor, so code must pass an AttributeSet,
 * which may be null.
 */
package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 列表控件（放在 PullToRefreshView 中使用）
 */
public class DevelopListView extends ListView {

    public DevelopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

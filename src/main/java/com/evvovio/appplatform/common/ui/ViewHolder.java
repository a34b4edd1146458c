/*
 * Caches findViewById results under one root view, keyed by id.
 */
package com.evvovio.appplatform.common.ui;

import android.util.SparseArray;
import android.view.View;

/**
 * 缓存根视图下按id查找到的控件
 */
public class ViewHolder {
    private final View root;
    private final SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(View root) {
        this.root = root;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(int id) {
        View view = views.get(id);
        // A miss stores null, which reads back as null next time, so ids not found are searched
        // again on every call.
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}

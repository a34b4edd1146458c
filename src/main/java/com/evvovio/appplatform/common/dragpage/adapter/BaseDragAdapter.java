/*
 * Base for the adapters that draw the configurable page blocks. The constructor reads item style,
 * image height, margin, font size and text color once from the layout and style maps. Subclasses
 * then reuse those values in getView together with the visibility, border and divider helpers. The
 * item list may be null, in which case the adapter reports zero rows.
 */
package com.evvovio.appplatform.common.dragpage.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.BaseAdapter;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.dragpage.bean.CubeData;
import com.evvovio.appplatform.common.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * 拖拽页面各样式适配器的基类：从布局（cubelayout）与样式（cubestyle）中取值
 */
public abstract class BaseDragAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    protected List<CubeData> cubeDataList;
    protected Map<String, Object> layoutMap;
    protected Map<String, Object> styleMap;
    protected ImageLoader imageLoader;
    /** 卡片样式（带外框），否则为带分割线的行 */
    protected boolean likeCard;
    protected int imgHeight;
    protected int imgMargin;
    protected float fontSize;
    protected String textColor;

    @SuppressWarnings("unchecked")
    public BaseDragAdapter(List<T> list, Context context, Map<String, Object> layoutMap, Map<String, Object> styleMap) {
        this.list = list;
        // The same list, seen as CubeData through an unchecked cast. Nothing is checked here, so
        // an element of another type fails with ClassCastException only when it is read through
        // this field.
        this.cubeDataList = (List<CubeData>) list;
        this.context = context;
        this.layoutMap = layoutMap;
        this.styleMap = styleMap;
        imageLoader = BaseApplication.getInstance().getImageLoader();
        // Card style only when the layout says "card" in any letter case; any other value, or a
        // missing key given the "line" argument, gives the divider-row style.
        likeCard = "card".equalsIgnoreCase(Utils.getMapValueByKey(layoutMap, "itemstyle", "line"));
        // Style values are dp numbers turned into pixels; for example, "120" becomes
        // dip2px(context, 120f). A non-numeric value makes Float.parseFloat throw
        // NumberFormatException, so the adapter cannot be constructed.
        imgHeight = Utils.dip2px(context, Float.parseFloat(Utils.getMapValueByKey(styleMap, "image-height", "120")));
        imgMargin = Utils.dip2px(context, Float.parseFloat(Utils.getMapValueByKey(styleMap, "margin", "5")));
        // Font size is parsed but not converted, unlike the image height and margin.
        fontSize = Float.parseFloat(Utils.getMapValueByKey(styleMap, "font-size", "16"));
        textColor = Utils.getTextColorMapByKey(styleMap, "color");
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so an empty page draws nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across data changes.
        return position;
    }

    /**
     * 布局中该项为 "none" 时隐藏
     */
    protected void setViewVisibility(View view, String key) {
        // Only "none", in any case, hides the view; "block", a missing key or anything else shows
        // it.
        view.setVisibility("none".equalsIgnoreCase(Utils.getMapValueByKey(layoutMap, key, "block")) ? View.GONE : View.VISIBLE);
    }

    /**
     * 外框样式：背景色加样式中的边框色
     */
    protected void setBorderStyle(View view, String bgColor) {
        GradientDrawable border = new GradientDrawable();
        border.setColor(Utils.getSimpleColor(bgColor));
        // The stroke is one pixel wide in the border color from the style map, drawn over the
        // given background color.
        border.setStroke(1, Utils.getSimpleColor(Utils.getColorMapByKey(styleMap, "border-color")));
        view.setBackgroundDrawable(border);
    }

    /**
     * 分割线颜色
     */
    protected void setSubLineStyle(View line) {
        line.setBackgroundColor(Utils.getSimpleColor(Utils.getColorMapByKey(styleMap, "divider-color")));
    }
}

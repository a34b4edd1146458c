/*
 * Defines the contract a vertical pager uses to get, track, title and release its pages by
 * position, plus update bracketing and saved state. Every method is abstract with no default, so a
 * subclass must implement all ten.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 竖直翻页适配器：VerticalViewPager 按位置取页面
 */
public abstract class VerticalPagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(View container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract CharSequence getPageTitle(int position);

    public abstract void startUpdate(View container);

    public abstract void finishUpdate(View container);

    public abstract void restoreState(Parcelable state, ClassLoader loader);

    public abstract Parcelable saveState();

    public abstract void setPrimaryItem(View container, int position, Object object);
}

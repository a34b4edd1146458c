/*
 * Drives a bottom tab bar. Each LinearLayout in layouts pairs by index with a fragment in
 * fragments and with an icon in tabIcons and pressedTabIcons. A click on a layout resets every tab
 * to the unselected look, restyles the clicked one as selected and shows its fragment while hiding
 * the rest. The constructor reads colours from the theme, falling back to colour resources, then
 * adds only the first fragment to the container and paints tab 0 as selected. Later fragments join
 * the container the first time their tab is clicked, and currentTab holds the index of the shown
 * fragment.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;

import java.util.List;

/**
 * Every tab layout must hold an ImageView at child 0 and a TextView at child 1, and no more than
 * five layouts fit, because each icon array has five entries indexed by tab position.
 */
public class FragmentTabAdapter implements View.OnClickListener {
    private List<Fragment> fragments;
    private List<LinearLayout> layouts;

    private FragmentActivity fragmentActivity;

    private int fragmentContentId;
    /**
     * Starts at 0, which matches the fragment added in the constructor; getCurrentFragment reads
     * it, so onClick reaches the previously shown fragment before showTab moves this value.
     */
    private int currentTab;

    private int menuColor;// 菜单背景色
    private int unselmenuColor; // 未选中菜单背景色
    private int selmenuColor; // 被选中菜单背景色
    /**
     * Also used as the text colour of the selected tab's label, and falls back to the white colour
     * resource.
     */
    private int selmenuimgcolor; // 选中菜单图片的颜色
    private int[] tabIcons;// 菜单按钮
    private int[] pressedTabIcons;// 菜单按钮按下
    private ThemeStyle appTheme;

    /**
     * 构造方法
     *
     * @param fragmentActivity
     * @param fragments
     * @param fragmentContentId
     * @param layouts
     */
    @SuppressLint("NewApi")
    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,
                              int fragmentContentId, List<LinearLayout> layouts) {
        this.fragments = fragments;
        this.layouts = layouts;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        appTheme = BaseApplication.getInstance().getThemeStyle();
        // Each colour comes from the theme only when a theme exists and its field is not blank, in
        // which case Utils.getSimpleColor parses it; otherwise the named colour resource is used,
        // so with no theme menuColor comes from bottom_nav_default_menucolor.
        menuColor = Utils.isNotBlank(appTheme != null ? appTheme.getMenucolor() : null) ? Utils
                .getSimpleColor(appTheme != null ? appTheme.getMenucolor() : null) : getMenuColor(
                fragmentActivity, "bottom_nav_default_menucolor");
        unselmenuColor = Utils.isNotBlank(appTheme != null ? appTheme.getUnselmenucolor() : null) ? Utils
                .getSimpleColor(appTheme != null ? appTheme.getUnselmenucolor() : null) : getMenuColor(
                fragmentActivity, "bottom_nav_default_unselmenucolor");
        selmenuColor = Utils.isNotBlank(appTheme != null ? appTheme.getSelmenucolor() : null) ? Utils
                .getSimpleColor(appTheme != null ? appTheme.getSelmenucolor() : null) : getMenuColor(
                fragmentActivity, "bottom_nav_default_selmenucolor");
        selmenuimgcolor = Utils.isNotBlank(appTheme != null ? appTheme.getSelmenuimgcolor() : null)
                ? Utils.getSimpleColor(appTheme != null ? appTheme.getSelmenuimgcolor() : null)
                : getMenuColor(fragmentActivity, "white");
        // Icon i belongs to tab layout i; the pressed set is drawn only for the clicked tab in
        // onClick.
        tabIcons = new int[]{ResourceUtil.getDrawableId(fragmentActivity, "navigation_homebutton"),
                ResourceUtil.getDrawableId(fragmentActivity, "navigation_typebutton"),
                ResourceUtil.getDrawableId(fragmentActivity, "navigation_mystorebutton"),
                ResourceUtil.getDrawableId(fragmentActivity, "navigation_cartbutton"),
                ResourceUtil.getDrawableId(fragmentActivity, "navigation_infobutton")};
        pressedTabIcons = new int[]{ResourceUtil.getDrawableId(fragmentActivity, "navigation_homebutton_press"),
                ResourceUtil.getDrawableId(fragmentActivity, "navigation_typebutton_press"),
                ResourceUtil.getDrawableId(fragmentActivity, "navigation_mystorebutton_press"),
                ResourceUtil.getDrawableId(fragmentActivity, "navigation_cartbutton_press"),
                ResourceUtil.getDrawableId(fragmentActivity, "navigation_infobutton_press")};
        FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager()
                .beginTransaction();
        // Only fragment 0 is added here; the others are added on their first click, which is why
        // onClick checks isAdded.
        fragmentTransaction.add(fragmentContentId, fragments.get(0));
        fragmentTransaction.commit();

        ((ImageView) layouts.get(0).getChildAt(0)).setBackgroundDrawable(changeDrawableColor(
                fragmentActivity.getResources().getDrawable(tabIcons[0]), 0));
        ((ImageView) layouts.get(0).getChildAt(0)).setSelected(true);
        ((TextView) layouts.get(0).getChildAt(1)).setTextColor(selmenuimgcolor);
        ((ImageView) layouts.get(1).getChildAt(0)).setBackgroundDrawable(changeDrawableColor(
                fragmentActivity.getResources().getDrawable(tabIcons[1]), 1));
        ((ImageView) layouts.get(2).getChildAt(0)).setBackgroundDrawable(changeDrawableColor(
                fragmentActivity.getResources().getDrawable(tabIcons[2]), 1));
        ((ImageView) layouts.get(3).getChildAt(0)).setBackgroundDrawable(changeDrawableColor(
                fragmentActivity.getResources().getDrawable(tabIcons[3]), 1));
        // Above, tabs 1 to 3 received white-tinted icons and tab 0 its selected tint, while a
        // fifth layout gets no icon from the constructor.
        for (int i = 0; i < layouts.size(); i++) {
            layouts.get(i).setOnClickListener(this);
            layouts.get(i).setBackgroundColor(unselmenuColor);
            ((TextView) layouts.get(i).getChildAt(1)).setTextColor(getMenuColor(fragmentActivity,
                    "white"));
        }
        // This runs after the loop so that tab 0 keeps the selected background and text colour.
        layouts.get(0).setBackgroundColor(selmenuColor);
        ((TextView) layouts.get(0).getChildAt(1)).setTextColor(selmenuimgcolor);

    }

    /**
     * 根据颜色值改变图标的颜色
     *
     * @param originDrawable
     * @param index          0为被点击的
     * @return 着色后的图标
     */
    @SuppressLint("NewApi")
    private Drawable changeDrawableColor(Drawable originDrawable, int index) {
        // 源图片的宽度
        int originWidth = originDrawable.getIntrinsicWidth();
        // 源图片的高度
        int originHeight = originDrawable.getIntrinsicHeight();
        // 源图片的颜色位数
        Bitmap originBitmap = Bitmap.createBitmap(originWidth, originHeight, originDrawable
                .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        // The drawable is rasterised at its intrinsic size, so it needs a positive intrinsic width
        // and height; a non-opaque drawable gets ARGB_8888 to keep its transparency, an opaque one
        // the smaller RGB_565.
        Canvas originCanvas = new Canvas(originBitmap);
        // Bounds must be set before draw so the drawable fills the whole bitmap.
        originDrawable.setBounds(0, 0, originWidth, originHeight);
        originDrawable.draw(originCanvas);
        // Index 0 tints with selmenuimgcolor, and any other value tints with the white colour
        // resource; the constructor passes 1 for unselected tabs.
        return index == 0 ? new BitmapDrawable(Utils.createRGBImage(originBitmap, selmenuimgcolor))
                : new BitmapDrawable(Utils.createRGBImage(originBitmap,
                getMenuColor(fragmentActivity, "white")));
    }

    /**
     * 获取FragmentTransaction:把fragment包含在FragmentTransaction中
     *
     * @param index 底部菜单按钮下标
     * @return FragmentTransaction
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        // 获取一个Fragment管理器(此处的fragmentManager是activity中的实例)
        FragmentTransaction fragmentTransaction = fragmentActivity
                .getSupportFragmentManager()
                .beginTransaction();
        // Each call begins a new transaction that the caller must commit.
        return fragmentTransaction;
    }

    private int getMenuColor(Context app, String rid) {
        return app.getResources().getColor(ResourceUtil.getColorId(app, rid));
    }

    // 切换显示Tab
    private void showTab(int idx) {
        // Commits one transaction per fragment, showing the one at idx and hiding every other:
        // with three fragments and idx 1 this makes three commits, showing fragment 1 and hiding 0
        // and 2.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // 打开Fragment事务管理器
            FragmentTransaction fragmentTransaction = obtainFragmentTransaction(idx);
            if (idx == i) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
            fragmentTransaction.commit();
        }
        currentTab = idx; // 更新目标tab为当前tab
    }

    /**
     * 获取当前的fragment
     *
     * @return Fragment
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    /**
     * 获取当前显示的fragment界面对应的下标
     *
     * @return 下标
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * @param v 设置底部效果
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Tabs are matched by view id, so every layout needs a distinct id; any layout whose id
        // does not match stays unselected.
        for (int i = 0; i < layouts.size(); i++) {
            ((ImageView) layouts.get(i).getChildAt(0)).setBackgroundDrawable(changeDrawableColor(
                    fragmentActivity.getResources().getDrawable(tabIcons[i]), 1));
            ((ImageView) layouts.get(i).getChildAt(0)).setSelected(false);
            ((TextView) layouts.get(i).getChildAt(1)).setTextColor(getMenuColor(fragmentActivity,
                    "white"));
            layouts.get(i).setBackgroundColor(unselmenuColor);
            if (layouts.get(i).getId() == v.getId()) {
                // Clicking the last layout in the list sets the application's cart refresh flag.
                if (i == (layouts.size() - 1)) {
                    BaseApplication.getInstance().setRefreshCart(true);
                }
                ((ImageView) layouts.get(i).getChildAt(0)).setBackgroundDrawable(changeDrawableColor(
                        fragmentActivity.getResources().getDrawable(pressedTabIcons[i]), 0));
                ((ImageView) layouts.get(i).getChildAt(0)).setSelected(true);
                ((TextView) layouts.get(i).getChildAt(1)).setTextColor(selmenuimgcolor);
                layouts.get(i).setBackgroundColor(selmenuColor);
                Fragment fragment = fragments.get(i);
                FragmentTransaction fragmentTransaction = obtainFragmentTransaction(i);
                // This runs before showTab changes currentTab, so it pauses the fragment that was
                // visible until now; a target that is already added is resumed by hand, and a new
                // one is queued for adding.
                getCurrentFragment().onPause();
                if (fragment.isAdded()) {
                    fragment.onResume();
                } else {
                    fragmentTransaction.add(fragmentContentId, fragment);
                }
                // showTab commits its own show and hide transactions before this add transaction
                // is committed.
                showTab(i); // 显示目标tab
                fragmentTransaction.commit();
            }
        }
    }
}

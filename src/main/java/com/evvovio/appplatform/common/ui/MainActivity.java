/*
 * Hosts the app's main screen: a draggable side menu, a home fragment in the central container,
 * and a bottom navigation bar built at run time from the layout and style data held by
 * BaseApplication. initView finds the views, starts the ad managers when the theme asks for them,
 * adds the side-menu and home fragments in one transaction, and then calls createBottomNavigation.
 * That method inflates one view per menu entry in one of five styles and records each view under
 * its view id in the tab maps. A tap on a bar item reaches onClick, which reads the item's
 * CubeData tag: some target types add a ListViewFragment that switchTab then swaps in and restyles
 * against currindex, and the rest start another screen. The fragments map, the tab maps and
 * currindex are shared state that createBottomNavigation resets and switchTab updates, so a
 * rebuild through callbackOnCategoryChange starts again from the home tab.
 */
package com.evvovio.appplatform.common.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cwwic.hbfcjj.R;
import com.nineoldandroids.view.ViewHelper;
import com.evvovio.adssdk.AdManager;
import com.evvovio.adssdk.view.AdRotateManager;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.dragpage.bean.CubeData;
import com.evvovio.appplatform.common.dragpage.bean.LayoutPageInfo;
import com.evvovio.appplatform.common.ui.fragment.HomeFragment;
import com.evvovio.appplatform.common.ui.fragment.ListViewFragment;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.DragLayout;
import com.evvovio.appplatform.common.view.HomeRelativeLayout;
import com.evvovio.appplatform.communication.manage.XmppConnectionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 程序主界面
 *
 */
@SuppressLint({ "UseSparseArrays", "NewApi" }) public class MainActivity extends BaseActivity {
    // Upper bound on bar entries: createBottomNavigation keeps only the first five entries of a
    // longer list, so seven configured entries show as five, and three show as three.
    private static final int BOTTOM_CATE_NUM = 5; // 底部菜单项的数量
    private final static int HOMEINDEX = 0; // 首页
    // Exact entry count the semi_circle style requires; with any other count the bar is hidden,
    // because that style places the first configured entry in the middle slot at index 2 of five.
    private static final int BOTTOM_NAV_NUMBER = 5; // 底部导航菜单项数量
    private static final int MENU_HIGHLIGHT_HEIGHT = 29; // 高亮模式
    // Added to the bar height only in the semi_circle style, together with the bootom_msc_other
    // dimension, after the TRANSPARENT_HEIGHT_PROPORTION addition.
    private static final int BOTTOM_MENU_PADDING = 33; // 底部菜单PADDING
    // Top padding for the middle semi_circle item (loop index 2), used in place of the
    // height-derived padding the other semi_circle items get.
    private static final int MENU_SEMI_CIRCLE_PADDING = 5; // 半圆形模式

    // Added to the styled height before any style-specific additions, so a style height of 50
    // yields 60; the semi_circle loop adds it again when it recomputes icon padding from the raw
    // height.
    private static final int TRANSPARENT_HEIGHT_PROPORTION = 10; // 菜单透明高的比例值
    // In the onlyfont style, loop item names longer than this are split after this many characters
    // by an inserted newline.
    private static final int CATE_TEXT_LENGTH = 2; // 底部菜单换行显示的分割字符串长度
    // 自定义控件
    private ImageView menuIcon;
    public ImageView searchImageView;
    public EditText searchedEditText;
    private ImageView mOpenButton;
    private HomeRelativeLayout homeLayout;
    private FrameLayout homeMain;
    private FrameLayout mBottomMenu;
    private LinearLayout navigation;
    private DragLayout slidermenu;
    // Fragment添加前后对象
    private final Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    // tab点击前后对象
    private Map<Integer, View> tabViews;
    // tabViewsPic and tabViewsText are filled only in the default style and use the same view-id
    // keys as tabViews, so switchTab can swap the icon and text colour of the old and the new tab.
    private Map<Integer, ImageView> tabViewsPic;
    private Map<Integer, TextView> tabViewsText;
    // Per tab in the default style: index 0 holds the plain icon and index 1 the tinted selected
    // icon; both are null when the icon download gave no bitmap.
    private Map<Integer, Drawable[]> tabViewsDrawable;

    // Fragment
    private HomeFragment homeFragment;
    // Side-menu fragment added to home_menu in initView; createDragLayout asks it to refresh its
    // data and onResume updates its login text.
    private DragSliderMenuFragment menuFragment;

    // Reused for each transaction; every assignment begins a fresh transaction, which the same
    // method commits right afterwards.
    private FragmentTransaction fragmentTransaction;

    // Holds the view id of the selected tab, used as key into fragments and tabViews, not a
    // position in the bar; it starts at HOMEINDEX and switchTab changes it only when a fragment is
    // stored for the new id.
    private int currindex; // 当前底部栏选中项

    private ThemeStyle appTheme; // 应用软件主题内容
    // 底部菜单样式
    private String itemtype;
    // A 0–255 alpha taken from the style's alpha-opacity fraction; it is applied to the bar
    // backgrounds and folded into menuColor and selmenuColor.
    private int alphaOpacity; // 透明度
    private String textColor; // 底部栏文字颜色
    private int menuColor, selmenuColor; // 底部栏背景颜色, 选中颜色
    // Parsed cubelayout and cubestyle JSON of the bottom page; styleMap is read again inside the
    // semi_circle loop to recompute icon padding from the raw height.
    private Map<String, Object> layoutMap, styleMap;

    // Set per item in the semi_circle loop to the semi_bottom_icon_width dimension, or to
    // semi_circle_bottom_icon_width for the middle item, and used as both icon width and height.
    private int menuImgHeight; // 半圆模式下，图片高度

    // Time in milliseconds of the back press that last showed the exit hint; because it starts at
    // 0, the first back press shows the hint instead of exiting.
    private long exitTime; // 菜单退出当前时间
    // Guards createBottomNavigation: while this is false that method builds nothing and leaves the
    // bar as the layout defines it.
    private boolean switchBottomNav = false; // 底部栏开关
    // Gates the side menu: createDragLayout, onResume and setSwitchSlider check it before touching
    // the drawer or the menu fragment.
    private boolean switchSideNav = true; // 侧栏开关

    // Runs once from onCreate after the content view is set, since every findViewById here needs
    // that layout. It ends with createBottomNavigation, which stores homeFragment under HOMEINDEX
    // and so needs it assigned first.
    private void initView() {

        searchImageView = (ImageView) findViewById(R.id.shop_search);
        searchedEditText = (EditText) findViewById(R.id.search_context);

        slidermenu = (DragLayout) findViewById(R.id.slidingLayout);
        mBottomMenu = (FrameLayout) findViewById(R.id.home_bottom);
        navigation = (LinearLayout) findViewById(R.id.bottom_container);
        homeMain = (FrameLayout) findViewById(R.id.home_main);
        homeLayout = (HomeRelativeLayout) findViewById(R.id.home_layout);

        mBottomMenu.setOnClickListener(this);
        setTitleText(R.string.AppName);

        // The theme is read once here; getControlShowADS is compared with the string "1" only
        // after a null check, so a missing flag skips the ad setup entirely.
        appTheme = BaseApplication.getInstance().getThemeStyle();

        // 判断第三方广告是否显示【1显示】
        if (appTheme.getControlShowADS() != null && appTheme.getControlShowADS().equals("1")) {
            AdManager.getInstance(this).init(false);
            AdRotateManager.init(this, 30 * 60 * 1000);

            AdRotateManager.showAdVBottom(this, 10000);
            AdRotateManager.showAdFull(this, 10000);
        }

        // Must be set before the createBottomNavigation call at the end of this method, which
        // otherwise returns without building the bar.
        switchBottomNav = true;

        // 侧栏默认不可拖出
        slidermenu.setCanSlider(false);

        // 添加侧栏Fragment到Activity
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Both fragments go into one transaction: the side menu into home_menu and the home
        // fragment into home_main, registered under HOMEINDEX so switchTab and onClick can find
        // it; commitAllowingStateLoss lets the commit proceed even if the activity state was
        // already saved.
        menuFragment = new DragSliderMenuFragment();
        fragmentTransaction.add(R.id.home_menu, menuFragment);

        homeFragment = new MainFragment();
        fragments.put(HOMEINDEX, homeFragment);
        currindex = HOMEINDEX;
        fragmentTransaction.add(R.id.home_main, homeFragment);
        fragmentTransaction.commitAllowingStateLoss();

        // Called after the commit, it resets fragments to just the home entry, returns currindex
        // to HOMEINDEX and creates the tab views.
        createBottomNavigation();
    }

    /**
     * 退出程序后执行函数
     */
    private void exit() {
        // Tear-down order matters: the Volley client is recycled and BaseApplication runs
        // finishProgram before the process is killed, since nothing in this process runs after
        // killProcess.
        BaseApplication.getInstance().getVolleyHttpClient().recycle();
        // 执行程序的注销
        BaseApplication.getInstance().finishProgram();
        // 系统结束自己
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override public void onBackPressed() {
        // The image loader is stopped before the default back handling, so pending loads end when
        // the user leaves by back.
        BaseApplication.getInstance().getImageLoader().stop();

        super.onBackPressed();
    }

    /**
     * 应用程序onCreate过程中调用
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate and before initView, because initView
        // looks up every view it uses in this layout.
        setContentView(R.layout.activity_drag_home);
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 按键控制
     * 两秒内连按两次返回键退出程序
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass handler runs first for every key and its result is ignored; this method
        // returns true only on the path that closes the app, and false on every other path.
        super.onKeyDown(keyCode, event);

        // Only back-key down events with a repeat count of 0 or 1 count as presses; other keys
        // skip straight to return false.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() < 2) {
            long currentTime = System.currentTimeMillis();
            // Exit rule: two presses at most 2000 ms apart. Example: a press at 10,000 ms shows
            // the hint and stores exitTime = 10,000; a press at 11,500 gives 1,500 ≤ 2,000 and
            // exits, while one at 12,500 gives 2,500 and only shows the hint again with exitTime =
            // 12,500.
            if (currentTime - exitTime <= 2 * 1000) {
                // Session state is cleared before finish() and exit(): the user is set to null,
                // the XMPP connection is disconnected and the log id emptied, so this work happens
                // before the process is killed.
                BaseApplication.getInstance().setUser(null);
                XmppConnectionManager.getInstance().disconnect(true);
                BaseApplication.getInstance().setLogId("");

                finish();
                exit();
                return true;
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.exit_app_after_hit), Toast.LENGTH_SHORT).show();
                exitTime = currentTime;
            }
            return false;
        }
        return false;
    }

    /**
     * 创建动态侧栏控件
     */
    public void createDragLayout() {
        // Sliding is enabled first and switched off again in both fallback branches, so the drawer
        // can be dragged out only when the side menu is on and side categories exist.
        slidermenu.setCanSlider(true);

        if (switchSideNav) {
            if (BaseApplication.getInstance().getDragSideCates() != null) {
                if (menuFragment != null) {
                    // The menu fragment refreshes its data before initDragLayout wires the drag
                    // listener and the open button.
                    menuFragment.notifyDataSetChanged();
                }
                initDragLayout();
            } else {
                // Falls back to BaseActivity's setMenu when no side categories are loaded; sliding
                // is then disabled so the empty drawer cannot be pulled out.
                super.setMenu();
                slidermenu.setCanSlider(false);
            }
        } else {
            super.setMenu();
            slidermenu.setCanSlider(false);
        }
    }

    /**
     * 关闭侧栏
     */
    public void closeDragLayout() {
        slidermenu.close();
    }

    // -----------------------------------------------------动画------------------------------------------//
    /**
     * 渐变动画
     */
    private void animate(float percent) {
        // Called with the drag percent reported through DragLayout's listener; at 0 the content is
        // full size and the menu is half size, shifted left by width/2.2 and invisible, and at 1
        // the content is at 70% and the menu is full size, in place and opaque.
        final ViewGroup menu = (ViewGroup) slidermenu.getVgLeft();
        ViewGroup content = (ViewGroup) slidermenu.getVgMain();

        // 侧边伸缩效果
        float scale = 1 - 0.3f * percent;
        // Content shrinks linearly from 1.0 to 0.7 as percent goes from 0 to 1; percent 0.5 gives
        // 1 − 0.15 = 0.85 on both axes.
        ViewHelper.setScaleX(content, scale);
        ViewHelper.setScaleY(content, scale);

        // The menu scale runs from 0.5 to 1.0 while its x offset runs from −width/2.2 to 0. For a
        // 440 px wide menu at percent 0.5: leftScale = 0.75 and offset = −200 + 100 = −100.
        float leftScale = 0.5f + 0.5f * percent;
        float offset = -menu.getWidth() / 2.2f + menu.getWidth() / 2.2f * percent;

        ViewHelper.setTranslationX(menu, offset);
        ViewHelper.setScaleX(menu, leftScale);
        ViewHelper.setScaleY(menu, leftScale);
        ViewHelper.setAlpha(menu, percent);
        // The open button fades out as the menu fades in; their alphas are percent and 1 −
        // percent, which sum to 1.
        ViewHelper.setAlpha(mOpenButton, 1 - percent);

        // background
        int colorFrom = Color.parseColor("#ff000000");
        int colorTo = Color.TRANSPARENT;

        // Utils.evaluate receives percent and the opaque-black and transparent end colours, and
        // its result, cast to Integer, is drawn over the drawer background with SRC_OVER.
        int color = (Integer) Utils.evaluate(percent, colorFrom, colorTo);
        slidermenu.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_OVER);
    }

    /**
     * 初始化动态侧栏菜单按钮
     */
    private void initDragLayout() {
        // animate, called from onDrag, uses mOpenButton, which is assigned further down in this
        // same method.
        slidermenu.setDragListener(new DragLayout.DragListener() {

            /**
             * 执行关闭事件响应函数
             * 
             */
            @Override public void onClose() {

            }

            /**
             * 拖拽过程中执行
             */
            @Override public void onDrag(float percent) {
                animate(percent);
                // Each onDrag callback posts its own task on a new Handler that hides the soft
                // keyboard for the slider's window 500 ms later, so a long drag queues one such
                // task per callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(slidermenu.getWindowToken(), 0);
                    }
                }, 500);
            }

            /**
             * 执行执行打开事件响应函数
             */
            @Override public void onOpen() {

            }
        });

        // BaseActivity's search setup runs first; then the header shows the slider button instead
        // of the menu icon, and tapping that button opens the drawer.
        super.setSearch();
        mOpenButton = (ImageView) findViewById(R.id.slider_btn);
        menuIcon = (ImageView) findViewById(R.id.menu);
        mOpenButton.setVisibility(View.VISIBLE);
        menuIcon.setVisibility(View.GONE);
        mOpenButton.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                slidermenu.open();
            }
        });
    }

    /**
     * 创建底部导航
     */
    @SuppressLint("UseSparseArrays") private void createBottomNavigation() {
        if (switchBottomNav) {

            // Missing page info or an empty entry list hides the bar and leaves fragments,
            // currindex and the tab maps as they were, since the reset happens only in the
            // non-empty branch.
            LayoutPageInfo bottomPageinfo = BaseApplication.getInstance().getDragBottomCates();

            if (bottomPageinfo == null) {
                mBottomMenu.setVisibility(View.GONE);
            } else {
                // 复制一份：下面的裁剪与半圆重排不改动设置里的菜单
                List<CubeData> list = new ArrayList<CubeData>(bottomPageinfo.getCubedata());

                if (list.isEmpty()) {
                    mBottomMenu.setVisibility(View.GONE);
                } else { // 主界面显示底部导航，添加Fragment到主界面，同时进行首次底部菜单选中操作
                    // Rebuild reset: only the home fragment stays in fragments and the selection
                    // returns to HOMEINDEX. Fragments made for earlier tabs are dropped from the
                    // map, so onClick creates new ones under the new tab ids.
                    fragments.clear();
                    fragments.put(HOMEINDEX, homeFragment);
                    currindex = HOMEINDEX; // 主界面选中菜单由首页导入
                    tabViews = new HashMap<Integer, View>();
                    tabViewsText = new HashMap<Integer, TextView>();
                    tabViewsPic = new HashMap<Integer, ImageView>();
                    tabViewsDrawable = new HashMap<Integer, Drawable[]>();

                    mBottomMenu.setVisibility(View.VISIBLE);

                    // subList returns a view backed by the copied list; the later semi_circle add
                    // goes through this view as well.
                    if (list.size() > BOTTOM_CATE_NUM) { // 只显示5个菜单
                        list = list.subList(0, BOTTOM_CATE_NUM);
                    }

                    // Old items are removed so that a rebuild through callbackOnCategoryChange does
                    // not append a second set.
                    if (navigation.getChildCount() > 0) {
                        navigation.removeAllViews();
                    }

                    // len is taken here and bounds the item loop; in the semi_circle style the
                    // list has five entries both before and after the middle-slot rearrangement
                    // (six after the add, five after the subList), so len still matches.
                    int len = list.size();
                    navigation.setWeightSum(len);

                    layoutMap = Utils.parseResqJsonToMap(bottomPageinfo.getCubelayout());

                    // A missing itemtype falls back to "default"; every later style check compares
                    // with equalsIgnoreCase.
                    itemtype = Utils.getMapValueByKey(layoutMap, "itemtype", "default");

                    styleMap = Utils.parseResqJsonToMap(bottomPageinfo.getCubestyle());

                    String bgColor = Utils.getColorMapByKey(styleMap, "background-color");
                    int menuHeight = Utils.getNumValueHeight(this, styleMap, "height");
                    textColor = Utils.getTextColorMapByKey(styleMap, "color");
                    // Adds TRANSPARENT_HEIGHT_PROPORTION (10) to the styled height before any
                    // style-specific additions, so 50 becomes 60.
                    menuHeight = TRANSPARENT_HEIGHT_PROPORTION + menuHeight; // 设置透明的高
                    // Icon top padding is 8/25 of the padded height with integer division: 60 * 8
                    // / 25 = 480 / 25 = 19. It is computed before the semi_circle additions below.
                    int menuImgPadding = menuHeight * 8 / 25;

                    if ("semi_circle".equalsIgnoreCase(itemtype)) { // 半圆强制为5个菜单
                        // The semi-circle style needs exactly BOTTOM_NAV_NUMBER entries, because
                        // the middle slot is fixed at index 2; with any other number it shows no bar.
                        if (list.size() != BOTTOM_NAV_NUMBER) {
                            mBottomMenu.setVisibility(View.GONE);
                            return;
                        }
                        // The semi_circle style stacks BOTTOM_MENU_PADDING and the
                        // bootom_msc_other dimension on top: a padded height of 60 with a 20 px
                        // dimension gives 60 + 33 + 20 = 113.
                        menuHeight = menuHeight + BOTTOM_MENU_PADDING;
                        menuHeight = menuHeight + Utils.getDimenValueById(this, R.dimen.bootom_msc_other);
                    }

                    // These heights apply to every style; the highlight branch below raises them
                    // again through the layout params.
                    Utils.setViewHeight(mBottomMenu, menuHeight);
                    Utils.setViewHeight(navigation, menuHeight);

                    // The fraction is scaled and truncated: 0.8 gives 204, 0.5 gives 127 (127.5
                    // cut down).
                    alphaOpacity = (int) (Utils.getNumeric(styleMap, "alpha-opacity") * 255);

                    String lineColor = Utils.getColorMapByKey(styleMap, "divider-color");
                    String selmColor = Utils.getColorMapByKey(styleMap, "selection");

                    // Background and selection colours get the same alpha; switchTab reuses both
                    // fields when it restyles tabs.
                    menuColor = Utils.translateColor(bgColor, alphaOpacity);
                    selmenuColor = Utils.translateColor(selmColor, alphaOpacity);

                    mBottomMenu.setOnClickListener(this); // 防止穿透事件，点击底部栏菜单穿透到底层点击事件

                    // Decoded once here and tinted per item by redrawImageWithColor in the
                    // highlight and semi_circle styles.
                    Bitmap bitMap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_semi_other);
                    // 定义主界面底部导航视图
                    View firstItem = null;

                    // 根据底部导航样式不同，设置不同的背景
                    if ("default".equalsIgnoreCase(itemtype)) {
                        firstItem = LayoutInflater.from(this).inflate(R.layout.menu_navigation_default, null);
                        // In the default style the selected item is marked by icon and text
                        // colour, not by background, so both the item and the bar get the plain
                        // menu colour.
                        firstItem.setBackgroundColor(menuColor);
                        navigation.setBackgroundColor(menuColor);
                        navigation.getBackground().setAlpha(alphaOpacity);

                        BaseApplication.getInstance().setBottomMenuHeight(menuHeight);
                    } else if ("highlight".equalsIgnoreCase(itemtype)) {
                        firstItem = LayoutInflater.from(this).inflate(R.layout.menu_navigation_highlight, null);
                        // The highlight style marks the selected item with the shape bitmap tinted
                        // in the selection colour; the home layout, the bar and its container are
                        // set fully transparent so only the item shapes show.
                        firstItem.setBackgroundDrawable(new BitmapDrawable(Utils.redrawImageWithColor(bitMap, selmenuColor, alphaOpacity)));
                        homeLayout.setBackgroundColor(0); // 全透明
                        navigation.setBackgroundColor(0);
                        mBottomMenu.setBackgroundColor(0);

                        // Adds the menu_highlight_height dimension to the height applied above and
                        // writes it to both layout params; the container copies the navigation
                        // height, and the application records this larger value.
                        menuHeight = menuHeight + Utils.getDimenValueById(this, R.dimen.menu_highlight_height);

                        ViewGroup.LayoutParams bottomMenuParams = mBottomMenu.getLayoutParams();
                        ViewGroup.LayoutParams navigationParams = navigation.getLayoutParams();

                        navigationParams.height = menuHeight;
                        bottomMenuParams.height = navigationParams.height;

                        navigation.setLayoutParams(navigationParams);
                        mBottomMenu.setLayoutParams(bottomMenuParams);

                        BaseApplication.getInstance().setBottomMenuHeight(menuHeight);
                    } else if ("semi_circle".equalsIgnoreCase(itemtype)) {
                        firstItem = LayoutInflater.from(this).inflate(R.layout.menu_navigation_semi_circle, null);
                        // Moves the first entry into the middle slot. With [A, B, C, D, E], adding
                        // A at index 3 gives [A, B, C, A, D, E], and the subList from 1 leaves [B,
                        // C, A, D, E], so A is drawn at position 2. list is a copy, so the loaded
                        // settings keep their order.
                        list.add(3, list.get(0)); // 第一个菜单作为半圆菜单中间项
                        list = list.subList(1, list.size());

                        firstItem.setBackgroundDrawable(new BitmapDrawable(Utils.redrawImageWithColor(bitMap, menuColor, alphaOpacity)));
                        // This padding uses the value computed before the semi_circle additions to
                        // menuHeight.
                        firstItem.setPadding(0, menuImgPadding, 0, 0);

                        // For the default, semi_circle, onlyfont and onlyimg styles the
                        // application records menuHeight as it stands at this point.
                        BaseApplication.getInstance().setBottomMenuHeight(menuHeight);
                    } else if ("onlyfont".equalsIgnoreCase(itemtype)) {
                        firstItem = LayoutInflater.from(this).inflate(R.layout.menu_navigation_onlyfont, null);
                        // onlyfont and onlyimg mark the first, selected item with the selection
                        // colour as background while the bar keeps the plain colour.
                        firstItem.setBackgroundColor(selmenuColor);
                        navigation.setBackgroundColor(menuColor);
                        navigation.getBackground().setAlpha(alphaOpacity);

                        BaseApplication.getInstance().setBottomMenuHeight(menuHeight);
                    } else if ("onlyimg".equalsIgnoreCase(itemtype)) {
                        firstItem = LayoutInflater.from(this).inflate(R.layout.menu_navigation_onlyimg, null);
                        firstItem.setBackgroundColor(selmenuColor);
                        navigation.setBackgroundColor(menuColor);
                        navigation.getBackground().setAlpha(alphaOpacity);

                        BaseApplication.getInstance().setBottomMenuHeight(menuHeight);
                    }

                    // 获取首项内容
                    CubeData cube = list.get(0);

                    LinearLayout itemLayout = (LinearLayout) firstItem.findViewById(R.id.btm_item);

                    // 首项的分割线，置为不可见
                    View line = firstItem.findViewById(R.id.btm_line);
                    // Only the first item hides its divider; each loop item colours its divider
                    // with divider-color.
                    line.setVisibility(View.GONE);

                    // 菜单图标与文字
                    ImageView iconImageView = (ImageView) firstItem.findViewById(R.id.btm_item_img);
                    TextView textView = (TextView) firstItem.findViewById(R.id.btm_item_text);
                    textView.setText(cube.getName());

                    int padLeft = getResources().getDimensionPixelSize(R.dimen.semi_circle_paddingleft);
                    int padBottom = getResources().getDimensionPixelSize(R.dimen.semi_circle_paddingbottom);

                    if ("semi_circle".equalsIgnoreCase(itemtype)) {
                        Utils.setMargins(iconImageView, 0, getResources().getDimensionPixelSize(R.dimen.semi_circle_margintop), 0, 0);
                    }

                    // 设置底部栏的宽
                    int menuWidth = BaseApplication.getInstance().getScreenWidth() / list.size();

                    // 设置菜单事件响应函数
                    firstItem.setClickable(true);
                    firstItem.setOnClickListener(this);

                    // 添加菜单子项到主界面菜单中
                    navigation.addView(firstItem, new ViewGroup.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT));

                    // Unlike loop items, the first item's id is its bare target type (plus 1001 in
                    // semi_circle) with no random part. currindex starts at HOMEINDEX (0) and
                    // switchTab looks tabs up by it, so the first item is the one found under 0
                    // only when its id is 0.
                    int typeId = cube.getTargettype();

                    // 设置菜单项缓存，Map, 菜单ID --> 菜单View
                    if ("semi_circle".equalsIgnoreCase(itemtype)) {
                        firstItem.setId(1001 + typeId);
                        firstItem.setTag(cube);
                        tabViews.put(1001 + typeId, firstItem);
                        textView.setTextColor(Color.parseColor(textColor));

                        // The icon bitmap from Utils.returnBitMap becomes the icon view's
                        // background.
                        iconImageView.setBackgroundDrawable(new BitmapDrawable(Utils.returnBitMap(this, cube.getImageurl())));
                    } else if ("default".equalsIgnoreCase(itemtype)) {
                        firstItem.setId(typeId);
                        firstItem.setTag(cube);

                        // The icon is downloaded on a worker thread that this one waits for; a null
                        // result leaves both drawables null, and the icon has no background.
                        Bitmap icon = Utils.returnBitMap(this, cube.getImageurl());
                        Drawable selDrawable = getPressDrawable(icon, selmenuColor);
                        iconImageView.setBackgroundDrawable(selDrawable); // 默认选中菜单为第一项，因此底部导航首项设置按钮点击图片

                        // Stored so switchTab can swap between the plain icon in [0] and the
                        // tinted one in [1].
                        Drawable[] array = new Drawable[2];
                        array[0] = getNormalDrawable(icon);
                        array[1] = selDrawable;
                        tabViewsDrawable.put(typeId, array);

                        // The selection colour on the text marks the first item as current when
                        // the bar is first shown.
                        textView.setTextColor(selmenuColor);

                        tabViews.put(typeId, firstItem);
                        tabViewsText.put(typeId, textView);
                        tabViewsPic.put(typeId, iconImageView);
                    } else {
                        firstItem.setId(typeId);
                        firstItem.setTag(cube);
                        tabViews.put(typeId, firstItem);

                        textView.setTextColor(Color.parseColor(textColor));
                        iconImageView.setBackgroundDrawable(new BitmapDrawable(Utils.returnBitMap(this, cube.getImageurl())));
                    }

                    // 设置透明度
                    firstItem.getBackground().setAlpha(alphaOpacity);
                    homeLayout.getBackground().setAlpha(alphaOpacity);
                    itemLayout.getBackground().setAlpha(alphaOpacity);
                    homeMain.getBackground().setAlpha(alphaOpacity);

                    View menuChild = null;

                    // 遍历菜单项
                    for (int i = 1; i < len; i++) {
                        cube = list.get(i);
                        String name = cube.getName();

                        if ("default".equalsIgnoreCase(itemtype)) {
                            menuChild = LayoutInflater.from(this).inflate(R.layout.menu_navigation_default, null);
                            menuChild.setBackgroundColor(menuColor);
                        } else if ("highlight".equalsIgnoreCase(itemtype)) {
                            menuChild = LayoutInflater.from(this).inflate(R.layout.menu_navigation_highlight, null);
                            menuChild.setBackgroundDrawable(new BitmapDrawable(Utils.redrawImageWithColor(bitMap, menuColor, alphaOpacity)));
                        } else if ("semi_circle".equalsIgnoreCase(itemtype)) {
                            menuChild = LayoutInflater.from(this).inflate(R.layout.menu_navigation_semi_circle, null);

                            menuImgHeight = getResources().getDimensionPixelSize(R.dimen.semi_bottom_icon_width);

                            menuChild.setBackgroundDrawable(new BitmapDrawable(Utils.redrawImageWithColor(bitMap, menuColor, alphaOpacity)));

                            // Padding is recomputed from the raw style height, without the
                            // semi_circle additions: a raw 50 gives (50 + 10) * 8 / 25 = 19, the
                            // same value firstItem got.
                            menuImgPadding = Utils.getNumValueHeight(this, styleMap, "height") + TRANSPARENT_HEIGHT_PROPORTION;
                            menuImgPadding = menuImgPadding * 8 / 25;

                            // Index 2 is the middle slot holding the first configured entry: the
                            // middle bitmap tinted in the selection colour, the larger icon width
                            // and the fixed MENU_SEMI_CIRCLE_PADDING.
                            if (2 == i) { // 底部菜单栏有5项，Index是2的属于中间菜单栏
                                Bitmap middleBitMap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_semi_middle);
                                menuChild.setBackgroundDrawable(new BitmapDrawable(Utils.redrawImageWithColor(middleBitMap, selmenuColor, alphaOpacity)));
                                menuImgHeight = getResources().getDimensionPixelSize(R.dimen.semi_circle_bottom_icon_width);
                                menuImgPadding = MENU_SEMI_CIRCLE_PADDING;
                            }

                            menuChild.setPadding(0, menuImgPadding, 0, 0);
                        } else if ("onlyfont".equalsIgnoreCase(itemtype)) {
                            menuChild = LayoutInflater.from(this).inflate(R.layout.menu_navigation_onlyfont, null);

                            // Example: a four-character name ABCD becomes AB, a newline, then CD;
                            // names of two characters or fewer, and null, are left unchanged.
                            if ((name != null) && (name.length() > CATE_TEXT_LENGTH)) {
                                name = new StringBuilder().append(name.substring(0, CATE_TEXT_LENGTH)).append("\n")
                                    .append(name.substring(CATE_TEXT_LENGTH, name.length())).toString();
                            }
                            menuChild.setBackgroundColor(menuColor);
                        } else if ("onlyimg".equalsIgnoreCase(itemtype)) {
                            menuChild = LayoutInflater.from(this).inflate(R.layout.menu_navigation_onlyimg, null);
                            menuChild.setBackgroundColor(menuColor);
                        }

                        // 分割线
                        line = menuChild.findViewById(R.id.btm_line);
                        itemLayout = (LinearLayout) menuChild.findViewById(R.id.btm_item);
                        // Loop items show their divider in divider-color, unlike the first item,
                        // whose divider is hidden.
                        line.setBackgroundColor(Utils.getSimpleColor(lineColor));

                        textView = (TextView) menuChild.findViewById(R.id.btm_item_text);
                        iconImageView = (ImageView) menuChild.findViewById(R.id.btm_item_img);

                        // Loop item ids add the position, the target type and a random value from
                        // 1000 to 9999: i = 3, target 50001 and a draw of 4321 give 54325. onClick
                        // takes the target type from the tag, not the id; the id serves as key in
                        // fragments and tabViews.
                        typeId = i + cube.getTargettype() + this.getRandom();

                        Drawable icDrawable = null;

                        if ("semi_circle".equalsIgnoreCase(itemtype)) {
                            // semi_circle icons are square, sized menuImgHeight on both sides.
                            Utils.setViewHeightWidth(iconImageView, menuImgHeight, menuImgHeight);
                            if (2 == i) {
                                // The middle item uses its bare target type as id and pads its
                                // icon with the semi_circle_paddingleft and
                                // semi_circle_paddingbottom dimensions.
                                iconImageView.setPadding(padLeft, 0, padLeft, padBottom);
                                menuChild.setId(cube.getTargettype());
                                menuChild.setTag(cube);
                                tabViews.put(cube.getTargettype(), menuChild);
                            } else {
                                Utils.setMargins(iconImageView, 0, getResources().getDimensionPixelSize(R.dimen.semi_circle_margintop), 0, 0);
                                menuChild.setId(typeId);
                                menuChild.setTag(cube);
                                tabViews.put(typeId, menuChild);
                            }

                            icDrawable = new BitmapDrawable(Utils.returnBitMap(this, cube.getImageurl()));
                            iconImageView.setBackgroundDrawable(icDrawable);
                        } else if ("default".equalsIgnoreCase(itemtype)) {
                            menuChild.setId(typeId);
                            menuChild.setTag(cube);

                            // The same plain/selected pair as the first item is built, but loop
                            // items start with the plain icon and, below, the normal text colour.
                            Bitmap icon = Utils.returnBitMap(this, cube.getImageurl());
                            Drawable selDrawable = getPressDrawable(icon, selmenuColor);
                            icDrawable = getNormalDrawable(icon);

                            Drawable[] array = new Drawable[2];
                            array[0] = icDrawable;
                            array[1] = selDrawable;
                            tabViewsDrawable.put(typeId, array);

                            tabViews.put(typeId, menuChild);
                            tabViewsText.put(typeId, textView);
                            tabViewsPic.put(typeId, iconImageView);
                            iconImageView.setBackgroundDrawable(icDrawable);
                        } else {
                            menuChild.setId(typeId);
                            menuChild.setTag(cube);
                            tabViews.put(typeId, menuChild);

                            icDrawable = new BitmapDrawable(Utils.returnBitMap(this, cube.getImageurl()));
                            iconImageView.setBackgroundDrawable(icDrawable);
                        }

                        // In the onlyfont style name may now contain the inserted newline.
                        textView.setText(name);
                        textView.setTextColor(Color.parseColor(textColor));

                        menuChild.setClickable(true);
                        menuChild.setOnClickListener(this);
                        // Items are appended in list order, each with the shared menuWidth and
                        // full bar height.
                        navigation.addView(menuChild, new ViewGroup.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT));

                        // Alpha is applied after addView, on the item background and on its inner
                        // btm_item layout.
                        menuChild.getBackground().setAlpha(alphaOpacity);
                        itemLayout.getBackground().setAlpha(alphaOpacity);

                        // Detaches the view from the drawable's callback after it has been set as
                        // the background; a failed default-style download leaves no drawable.
                        if (icDrawable != null) {
                            icDrawable.setCallback(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * 生成一个1000-9999的随机数
     * 
     * @return 1000-9999的随机数
     */
    private int getRandom() {
        // Math.random() in [0, 1) is mapped to [1, 10) and then to [1000, 10000); the int cast
        // truncates to 1000–9999. Example: 0.5 gives 5.5 and then 5500.
        return (int) ((Math.random() * 9 + 1) * 1000);
    }

    /**
     * 切换底部栏选中项及显示的Fragment
     */
    @SuppressLint("NewApi") private void switchTab(int selectIndex, int needTabIndex) {
        // Hides the fragment under selectIndex, restyles the old and new tab views by itemtype,
        // then shows the new fragment if one is stored. Both ids must be keys of tabViews, and in
        // the default style of tabViewsPic, tabViewsText and tabViewsDrawable too, because each
        // lookup result is dereferenced directly.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(fragments.get(selectIndex));

        // Decoded again on each switch to tint the old and new tab shapes.
        Bitmap bitMap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_semi_other);

        // The highlight style repaints the containers transparent, gives the old tab the shape in
        // the plain colour and the new tab the shape in the selection colour.
        if ("highlight".equalsIgnoreCase(itemtype)) {
            homeLayout.setBackgroundColor(0); // 全透明
            navigation.setBackgroundColor(0);
            mBottomMenu.setBackgroundColor(0);
            tabViews.get(selectIndex).setBackgroundDrawable(new BitmapDrawable(Utils.redrawImageWithColor(bitMap, menuColor, alphaOpacity)));
            tabViews.get(needTabIndex).setBackgroundDrawable(new BitmapDrawable(Utils.redrawImageWithColor(bitMap, selmenuColor, alphaOpacity)));
        } else if ("semi_circle".equalsIgnoreCase(itemtype)) {
            Bitmap middleBitMap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_semi_middle);
            // In the semi_circle style an id of 0 is treated as the middle item: a previous tab
            // with id 0 gets the middle bitmap in the plain colour, and a new tab with id 0 has
            // its selected shape replaced by the middle bitmap in the selection colour.
            if (selectIndex == 0) { // 中间菜单
                tabViews.get(selectIndex).setBackgroundDrawable(new BitmapDrawable(Utils.redrawImageWithColor(middleBitMap, menuColor, alphaOpacity)));
                tabViews.get(needTabIndex).setBackgroundDrawable(new BitmapDrawable(Utils.redrawImageWithColor(bitMap, selmenuColor, alphaOpacity)));
            } else { // 非中间菜单
                tabViews.get(selectIndex).setBackgroundDrawable(new BitmapDrawable(Utils.redrawImageWithColor(bitMap, menuColor, alphaOpacity)));
                tabViews.get(needTabIndex).setBackgroundDrawable(new BitmapDrawable(Utils.redrawImageWithColor(bitMap, selmenuColor, alphaOpacity)));
                if (needTabIndex == 0) { // 中间菜单
                    tabViews.get(needTabIndex).setBackgroundDrawable(
                        new BitmapDrawable(Utils.redrawImageWithColor(middleBitMap, selmenuColor, alphaOpacity)));
                }
            }

        } else if ("default".equalsIgnoreCase(itemtype)) {
            // The default style keeps both backgrounds plain; selection moves by swapping icons
            // from tabViewsDrawable ([0] for the old tab, [1] for the new) and by swapping text
            // colours.
            tabViews.get(selectIndex).setBackgroundColor(menuColor);
            tabViews.get(needTabIndex).setBackgroundColor(menuColor);

            tabViewsPic.get(selectIndex).setBackgroundDrawable(tabViewsDrawable.get(selectIndex)[0]);
            tabViewsPic.get(needTabIndex).setBackgroundDrawable(tabViewsDrawable.get(needTabIndex)[1]);

            tabViewsText.get(selectIndex).setTextColor(Color.parseColor(textColor));
            tabViewsText.get(needTabIndex).setTextColor(selmenuColor);
        } else {
            // onlyfont and onlyimg mark the selection only through background colour.
            tabViews.get(selectIndex).setBackgroundColor(menuColor);
            tabViews.get(needTabIndex).setBackgroundColor(selmenuColor);
        }

        // Alpha is reapplied because the new colours and drawables set above replace the
        // backgrounds that carried it.
        tabViews.get(selectIndex).getBackground().setAlpha(alphaOpacity);
        tabViews.get(needTabIndex).getBackground().setAlpha(alphaOpacity);
        homeLayout.getBackground().setAlpha(alphaOpacity);
        navigation.getBackground().setAlpha(alphaOpacity);

        // With no fragment stored under needTabIndex, the old fragment is still hidden but
        // currindex keeps its old value.
        if (fragments.get(needTabIndex) != null) {
            fragmentTransaction.show(fragments.get(needTabIndex));
            currindex = needTabIndex;
        }

        // This plain commit, unlike the commitAllowingStateLoss used elsewhere, throws if called
        // after the activity state has been saved.
        fragmentTransaction.commit();
    }

    protected void onResume() {
        // The side menu's login text is refreshed on every resume, before the superclass's
        // onResume.
        if (switchSideNav && menuFragment != null) {
            menuFragment.setLoginText();
        }

        super.onResume();
    }

    /**
     * 底部工具栏被点击事件响应
     */
    @Override @SuppressLint("NewApi") public void onClick(View v) {
        // BaseActivity's handler runs first for every click. The view id selects the action: the
        // current tab is ignored, id 0 returns to the home fragment, and any other view must carry
        // a CubeData tag, whose target type picks an in-place fragment tab or a screen to start.
        super.onClick(v);

        int tabIndex = v.getId();
        CubeData cube = null;
        if (tabIndex != currindex) {
            if (tabIndex == 0) {
                switchTab(currindex, tabIndex);
                setTitleText(R.string.AppName);
            } else {
                Object object = v.getTag();
                if (object instanceof CubeData) {
                    cube = (CubeData) object;
                    // user is read once here and used by the login-gated cases except 30004, which
                    // calls getUserInfo again.
                    UserInfo user = BaseApplication.getInstance().getUserInfo();
                    Intent intent = null;
                    Log.i("onClick", "" + cube.getTargettype());
                    // Screen cases build an Intent from a class name through Utils.intentEPortal
                    // and add extras only when it is non-null; the single startActivity at the end
                    // skips a null intent. Cases 50001, 50005, 10002, 10004, 10005, 20001, 20101,
                    // 20102 and 20103 instead show a ListViewFragment in home_main; unmatched
                    // target types do nothing.
                    switch (cube.getTargettype()) {
                    case 9999:// 进入自定义子页面
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.CustomChildViewActivity");
                        if (intent != null) {
                            intent.putExtra("pageid", String.valueOf(cube.getTargetvalue()));
                            intent.putExtra("parentname", cube.getName());
                        }
                        break;
                    // A target value that Utils.isPhoneNum accepts opens the dialler through
                    // telUri with FLAG_ACTIVITY_NEW_TASK; any other value is passed to WebActivity
                    // as the page address.
                    case 2:// 电话或网页
                        String targetvalue = cube.getTargetvalue();
                        if (Utils.isPhoneNum(targetvalue)) {
                            intent = new Intent(Intent.ACTION_DIAL, Utils.telUri(targetvalue));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.news.ui.WebActivity");
                            if (intent != null) {
                                intent.putExtra("webUrl", targetvalue);
                                intent.putExtra("parentname", cube.getName());
                            }
                        }
                        break;
                    case 9:// 新闻专辑
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.news.ui.AlbumDetailTemplateOneActivity");
                        if (intent != null) {
                            intent.putExtra("albumname", cube.getName());
                            intent.putExtra("albumId", Utils.parseInt(cube.getTargetvalue()));
                        }
                        break;
                    case 12: // 我的账户
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserCenterActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                        }
                        break;
                    case 30000:// 个人账户
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserCenterActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                        }
                        break;
                    case 30004:// 代金券
                        // Login-gated cases show the fisrt_logon toast and open UserLogin instead
                        // of the requested screen when no user is signed in.
                        if (BaseApplication.getInstance().getUserInfo() != null) {
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                            if (intent != null) {
                                intent.putExtra("common_listview_type", 14);
                                intent.putExtra("common_ispersonal", true);
                                intent.putExtra("common_isbuy", false);
                                intent.putExtra("parentname", getString(R.string.center_coupon));
                            }
                        } else {
                            Toast.makeText(this, R.string.fisrt_logon, Toast.LENGTH_SHORT).show();
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserLogin");
                        }
                        break;
                    case 30005:// 积分中心
                        if (user != null) {
                            int type = 13;
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                            if (intent != null) {
                                intent.putExtra("common_listview_type", type);// 13代表积分
                                intent.putExtra("parentname", cube.getName());
                            }
                        } else {
                            Toast.makeText(this, R.string.fisrt_logon, Toast.LENGTH_SHORT).show();
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserLogin");
                        }
                        break;
                    case 30006:// 余额充值
                        if (user != null) {
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.AccountBalanceActivity");
                        } else {
                            Toast.makeText(this, R.string.fisrt_logon, Toast.LENGTH_SHORT).show();
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserLogin");
                        }
                        break;
                    case 30101:// 参与话题
                        if (user != null) {
                            int type = 6;
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.news.ui.NewsCommonListActivity");
                            if (intent != null) {
                                intent.putExtra("common_listview_type", type);
                            }
                        } else {
                            Toast.makeText(this, R.string.fisrt_logon, Toast.LENGTH_SHORT).show();
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserLogin");
                        }
                        break;
                    case 30102:// 我的发表
                        if (user != null) {
                            int type = 7;
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.news.ui.NewsCommonListActivity");
                            if (intent != null) {
                                intent.putExtra("common_listview_type", type);
                            }
                        } else {
                            Toast.makeText(this, R.string.fisrt_logon, Toast.LENGTH_SHORT).show();
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserLogin");
                        }
                        break;
                    case 30103:// 酒店订单
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.hotel.ui.HotelOrderActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                            intent.putExtra("currindex", R.id.need_pay_order);
                            intent.putExtra("tradeStatus", "bepaid");
                        }
                        break;
                    case 30201:// 我的收藏
                        if (user != null) {
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                            if (intent != null) {
                                intent.putExtra("common_listview_type", 17);
                                intent.putExtra("parentname", cube.getName());
                            }
                        } else {
                            Toast.makeText(this, R.string.fisrt_logon, Toast.LENGTH_SHORT).show();
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserLogin");
                        }
                        break;
                    case 30202:// 浏览历史
                        if (user != null) {
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                            if (intent != null) {
                                intent.putExtra("common_listview_type", 19);
                                intent.putExtra("parentname", cube.getName());
                            }
                        } else {
                            Toast.makeText(this, R.string.fisrt_logon, Toast.LENGTH_SHORT).show();
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserLogin");
                        }
                        break;
                    case 30203:// 购物订单
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.OrderActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                            intent.putExtra("currindex", R.id.need_pay_order);
                            intent.putExtra("tradeStatus", "bepaid");
                        }
                        break;
                    case 50001:// 分类嵌套分类
                        // The fragment is created and added only once per tab id; later clicks on
                        // the same tab just call switchTab. Its add transaction is committed
                        // before switchTab starts a second transaction that hides the current
                        // fragment and shows this one.
                        if (fragments.get(tabIndex) == null) {
                            Fragment fragment = new ListViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("typeId", String.valueOf(cube.getTargetvalue()));
                            bundle.putString("parentname", cube.getName()); // 分类菜单名称
                            // navId is the string "0" here, while the item's target value goes in
                            // as typeId.
                            bundle.putString("navId", String.valueOf(0));
                            bundle.putInt("common_listview_type", 2); // 资讯类型
                            fragment.setArguments(bundle);
                            fragments.put(tabIndex, fragment);
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(R.id.home_main, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        switchTab(currindex, tabIndex);
                        setTitleText(cube.getName());
                        break;
                    case 50002:// 单文章
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.news.ui.ArticleDetailActivity");
                        if (intent != null) {
                            intent.putExtra("articleId", String.valueOf(cube.getTargetvalue()));
                            intent.putExtra("parentname", cube.getName());
                        }
                        break;
                    case 50003:// 单产品
                    case 50004:
                        // 50003 and 50004 share this body, which branches on the target type
                        // again: 50003 opens the product grid with the value as navId and typeId,
                        // 50004 the goods detail with it as productId.
                        if (cube.getTargettype() == 50003) {
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.ProductGridViewActivity");
                            if (intent != null) {
                                intent.putExtra("parentname", cube.getName());
                                intent.putExtra("navId", String.valueOf(cube.getTargetvalue()));
                                intent.putExtra("typeId", Utils.parseInt(cube.getTargetvalue()));
                            }
                        } else {
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.CompanyGoodsDetailActivity");
                            if (intent != null) {
                                intent.putExtra("productId", Utils.parseInt(cube.getTargetvalue()));
                            }
                        }
                        break;
                    case 50005: // 产品分类嵌套产品
                        if (fragments.get(tabIndex) == null) {
                            Fragment fragment = new ListViewFragment();

                            Bundle bundle = new Bundle();

                            // The target value is parsed with Utils.parseInt and passed as the int
                            // parentId, unlike case 50001, which passes it as a string.
                            bundle.putInt("parentId", Utils.parseInt(cube.getTargetvalue()));
                            bundle.putString("parentname", cube.getName());
                            bundle.putString("navId", String.valueOf(0));
                            bundle.putInt("common_listview_type", 1);
                            fragment.setArguments(bundle);
                            fragments.put(tabIndex, fragment);
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(R.id.home_main, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        switchTab(currindex, tabIndex);
                        setTitleText(cube.getName());
                        break;
                    case 60001:// 酒店查询
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.hotel.ui.HotelSearchActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                        }
                        break;
                    case 60002:// 酒店预定
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.hotel.ui.HotelSimpleRoomListActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                            intent.putExtra("id", Utils.parseInt(cube.getTargetvalue()));
                        }
                        break;
                    case 70001:// 保养助手
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.car.ui.AssistantActivity");
                        break;
                    case 70002:// 服务预约
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.car.ui.ServiceOrderActivity");
                        break;
                    case 10002:// 新闻分类导航
                        if (fragments.get(tabIndex) == null) {
                            Fragment fragment = new ListViewFragment();
                            Bundle bundle = new Bundle();

                            bundle.putString("parentname", cube.getName());
                            // navId is the constant 1854 here, not a value taken from the item.
                            bundle.putString("navId", String.valueOf(1854));
                            bundle.putInt("common_listview_type", 3);
                            fragment.setArguments(bundle);
                            fragments.put(tabIndex, fragment);
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(R.id.home_main, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        switchTab(currindex, tabIndex);
                        setTitleText(cube.getName());
                        break;
                    case 10004: // 资讯分类
                        if (fragments.get(tabIndex) == null) {
                            Fragment fragment = new ListViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("parentname", cube.getName());
                            bundle.putInt("common_listview_type", 4);
                            fragment.setArguments(bundle);
                            fragments.put(tabIndex, fragment);
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(R.id.home_main, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        switchTab(currindex, tabIndex);
                        setTitleText(cube.getName());
                        break;
                    case 10003: // 720全景图
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.news.ui.FullViewActivity");
                        if (intent != null) {
                            intent.putExtra("panoramicId", Utils.parseInt(cube.getTargetvalue()));
                        }
                        break;
                    case 10005:
                        if (fragments.get(tabIndex) == null) {
                            Fragment fragment = new ListViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("parentname", cube.getName());
                            bundle.putString("navId", String.valueOf(cube.getTargetvalue()));
                            bundle.putInt("common_listview_type", 11);
                            fragment.setArguments(bundle);
                            fragments.put(tabIndex, fragment);
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(R.id.home_main, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        switchTab(currindex, tabIndex);
                        setTitleText(cube.getName());

                        break;
                    case 20001:// 产品分类导航
                        if (fragments.get(tabIndex) == null) {
                            Fragment fragment = new ListViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("parentname", cube.getName());
                            bundle.putInt("common_listview_type", 12);
                            fragment.setArguments(bundle);
                            fragments.put(tabIndex, fragment);
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(R.id.home_main, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        switchTab(currindex, tabIndex);
                        setTitleText(cube.getName());
                        break;
                    case 90003://摇一摇
                        intent =Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.ShakeActivity");
                        if(intent != null){
                            intent.putExtra("parentname", cube.getName());
                            intent.putExtra("activityId", Utils.parseInt(cube.getTargetvalue()));
                        }
                        break;
                    case 90001://刮刮乐
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.ScratchActivity");
                        if(intent != null){
                            intent.putExtra("parentname", cube.getName());
                            intent.putExtra("activityId", Utils.parseInt(cube.getTargetvalue()));
                        }
                        break;
                    case 90002://大转盘
                    	intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.Circle");
                    	if(intent != null){
                    		intent.putExtra("parentname", cube.getName());
                    		intent.putExtra("activityId", Utils.parseInt(cube.getTargetvalue()));
                    	}
                    	break;
                    case 90004://砸金蛋
                    	intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.SmashGoldEggActivity");
                    	if(intent != null){
                    		intent.putExtra("parentname", cube.getName());
                    		intent.putExtra("activityId", Utils.parseInt(cube.getTargetvalue()));
                    	}
                        break;
                    case 82: //酒店待付款订单
                    	intent = Utils.intentEPortal(this, "com.evvovio.appplatform.hotel.ui.HotelOrderActivity");
                    	if(intent != null){
                    		intent.putExtra("parentname", cube.getName());
                    		intent.putExtra("currindex", R.id.need_pay_order);
                    		intent.putExtra("tradeStatus", "bepaid");
                    		}
                    	break;
                    case 109: // 购物车待付款订单
                    	intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.OrderActivity");
                    	if(intent != null){
                    		intent.putExtra("parentname", cube.getName());
                    		intent.putExtra("currindex", R.id.need_pay_order);
                    		intent.putExtra("tradeStatus", "bepaid");
                    		}
                    	break;
                    case 110:// 购物车
                    	intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.ShoppingCartActivity");
                    	if(intent != null){
                    	intent.putExtra("parentname", cube.getName());
                    	}
                    break;
                    case 20014://购物车
                    	intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.ShoppingCartActivity");
                    	if(intent != null){
                    		intent.putExtra("parentname", cube.getName());
                    	}
                    	break;
                    case 10007:// 动画营销
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.news.ui.MessageActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                            intent.putExtra("navId", String.valueOf(cube.getTargetvalue()));
                        }
                        break;
                    case 10008:
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.news.ui.MoreActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                        }
                        break;
                    case 10010:
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                            intent.putExtra("common_listview_type", 22);
                        }
                        break;
                    case 20000: // 商城首页
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.ShopHomeActivity");
                        break;
                    case 20008: // 系列分类列表
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.SelectedListActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                            intent.putExtra("common_listview_type", 103);
                        }
                        break;
                    case 20009: // 商城产品分类导航
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.GoodsClassifyActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                            intent.putExtra("parentId", Utils.parseInt(cube.getTargetvalue()));
                        }
                        break;
                    case 20101: // 搜索列表
                        if (fragments.get(tabIndex) == null) {
                            Fragment fragment = new ListViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("parentname", cube.getName());
                            bundle.putString("searchbean", String.valueOf(cube.getTargetvalue()));
                            bundle.putInt("common_listview_type", 18);
                            fragment.setArguments(bundle);
                            fragments.put(tabIndex, fragment);
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(R.id.home_main, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        switchTab(currindex, tabIndex);
                        setTitleText(cube.getName());
                        break;
                    case 20102: // 品牌特卖
                        if (fragments.get(tabIndex) == null) {
                            Fragment fragment = new ListViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("parentname", cube.getName());
                            bundle.putString("brandId", String.valueOf(cube.getTargetvalue()));
                            bundle.putInt("common_listview_type", 103);
                            fragment.setArguments(bundle);
                            fragments.put(tabIndex, fragment);
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(R.id.home_main, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }

                        switchTab(currindex, tabIndex);
                        setTitleText(cube.getName());
                        break;
                    case 20103:
                        if (fragments.get(tabIndex) == null) {
                            Fragment fragment = new ListViewFragment();
                            Bundle bundle = new Bundle();

                            bundle.putString("parentname", cube.getName());
                            bundle.putString("tagId", String.valueOf(cube.getTargetvalue()));
                            bundle.putInt("common_listview_type", 26);
                            fragment.setArguments(bundle);
                            fragments.put(tabIndex, fragment);
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(R.id.home_main, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        switchTab(currindex, tabIndex);
                        setTitleText(cube.getName());
                        break;
                    case 20002: // 商城单产品
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.ProductDetailActivity");
                        if (intent != null) {
                            intent.putExtra("activityId", String.valueOf(cube.getTargetvalue()));
                            intent.putExtra("activity_type", "common"); // 普通
                            intent.putExtra("isshow", 1);
                        }
                        break;
                    case 20003: // 商城品牌分类导航
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                        if (intent != null) {
                        	intent.putExtra("parentname", cube.getName());
                            intent.putExtra("common_ispersonal", false);
                            intent.putExtra("common_listview_type", 16);
                        }
                        break;
                    case 20004: // 团购
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.TuanActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                            intent.putExtra("activity_type", "groupPurchase"); // 促销类型
                        }
                        break;
                    case 20005: // 秒杀
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.SeckillActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                            intent.putExtra("activity_type", "seckill"); // 促销类型
                        }
                        break;
                    case 20006: // 限时抢购
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.SeckillActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                            intent.putExtra("activity_type", "flashSale"); // 促销类型
                        }
                        break;
                    case 20007: // 优惠换购
                        intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.ScoreProductActivity");
                        if (intent != null) {
                            intent.putExtra("parentname", cube.getName());
                        }
                        break;
                    case 121://地图
                    	intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.CompanyMapActivity");
                    	break;
                    case 10009: // 出行
                            // Unlike case 2, this web screen is given a fixed address rather than
                            // the item's target value.
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.news.ui.WebActivity");
                            if (intent != null) {
                                intent.putExtra("parentname", cube.getName());
                                intent.putExtra("webUrl", "http://map.baidu.com/mobile/webapp/index/index/foo=bar/tab=place/?bd_page_type=1&entry=&from=0&layout=2&pu=sz%401514_1514&ssid=0&third_party=wap_redirect&through=n&uid=0&fromhash=1&qq-pf-to=pcqq.c2c");
                            }
                            break;
                    case 10011://商家入驻
                    	intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.MerchantsActivity");
                    	break;
                    case 10012: // 在线客服
                        if (user != null) {
                            // Needs both a signed-in user and a non-blank log id; a user without a
                            // log id is sent to the communication module's LoginActivity rather
                            // than UserLogin.
                            if (Utils.isNotBlank(BaseApplication.getInstance().getLogId())) {
                                intent = Utils.intentEPortal(this, "com.evvovio.appplatform.communication.ui.message.OnLineMessageActivity");
                            } else {
                                Toast.makeText(this, R.string.fisrt_logon, Toast.LENGTH_SHORT).show();
                                intent = Utils.intentEPortal(this, "com.evvovio.appplatform.communication.ui.member.LoginActivity");
                            }
                        } else {
                            Toast.makeText(this, R.string.fisrt_logon, Toast.LENGTH_SHORT).show();
                            intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserLogin");
                        }
                        break;
                    default:
                        break;
                    }

                    // Fragment cases and unmatched types leave intent null, so only screen cases
                    // reach startActivity.
                    if (intent != null) {
                        this.startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * 创建底部导航所需图片
     * 
     * @param bitmap 底部导航图片
     * @param paintColor 颜色
     * @return 底部导航图片
     */
    private Drawable getPressDrawable(Bitmap bitmap, int paintColor) {
        // A null bitmap gives a null drawable, so a failed icon download leaves both default-style
        // drawables null; otherwise Utils.createRGBImage recolours the bitmap with paintColor.
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(Utils.createRGBImage(bitmap, paintColor));
    }

    /**
     * 创建底部导航所需图片
     * 
     * @param bitmap 底部导航图片
     * @return 底部导航图片
     */
    private Drawable getNormalDrawable(Bitmap bitmap) {
        // Wraps the bitmap as is; a null bitmap gives null.
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(bitmap);
    }

    /**
     * 分类变化后重新创建底部导航
     */
    public void callbackOnCategoryChange() {
        // Rebuilds the whole bar: createBottomNavigation removes the old item views, resets the
        // tab maps and returns the selection to the home tab.
        this.createBottomNavigation();
    }

    /**
     * 设置底部栏是否可见
     * 
     * @param isVisible 底部栏是否可见
     * 
     */
    public void setControlBottom(boolean isVisible) {
        // The null check covers calls made before initView has found the bar container.
        if (mBottomMenu != null) {
            mBottomMenu.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSwitchSlider(boolean isSlider) {
        // Takes effect only while the side menu is on and the drag layout exists; a later
        // createDragLayout call sets sliding again on its own terms.
        if (switchSideNav && slidermenu != null) {
            slidermenu.setCanSlider(isSlider);
        }
    }
}

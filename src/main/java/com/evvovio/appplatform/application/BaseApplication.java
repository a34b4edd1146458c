/*
 * Process-wide singleton that other code reaches through getInstance. onCreate sets up the image
 * loader and the HTTP client, then reads the bundled settings file into the theme and the bottom,
 * side and home layout pages. Screens read those through getters. BaseActivity registers each
 * screen in the activity list on creation and removes it on destroy, which is what lets
 * finishProgram close every open screen. The remaining fields are shared flags and values that
 * screens set and read to pass login, cart, order and refresh state between each other.
 */
package com.evvovio.appplatform.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.common.bean.Photo;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.dragpage.bean.LayoutPageInfo;
import com.evvovio.appplatform.common.dragpage.bean.LayoutPageInfoResult;
import com.evvovio.appplatform.common.utils.JacksonMapper;
import com.evvovio.appplatform.pay.Keys;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序全局对象：主题、菜单布局、登录用户与各界面共享的状态
 */
public class BaseApplication extends Application {
    /** 随应用发布的设置文件（assets），含主题与底部栏、侧栏、首页的布局 */
    private static final String SETTINGS_FILE = "app_settings.json";
    /**
     * Cube keys of the bottom bar, side menu and home page entries in the settings file's page
     * list.
     */
    private static final String CUBE_KEY_BOTTOM = "bottom";
    private static final String CUBE_KEY_SIDE = "side";
    private static final String CUBE_KEY_HOME = "home";

    /**
     * Assigned at the start of onCreate; getInstance returns null before the application object is
     * created.
     */
    private static BaseApplication instance;

    private ImageLoader imageLoader;
    private VolleyHttpClient volleyHttpClient;
    private ThemeStyle themeStyle;
    private LayoutPageInfo dragBottomCates;
    private LayoutPageInfo dragSideCates;
    private LayoutPageInfo dragHomeCates;
    /**
     * Open screens in registration order, kept free of nulls and duplicates by addCurrentActivity.
     */
    private final List<Activity> activities = new ArrayList<Activity>();
    private Context mContext;

    private UserInfo user;
    /**
     * Starts empty rather than null, as do the WeChat strings below, so readers can use them
     * before any login.
     */
    private String logId = "";
    private int bottomMenuHeight;
    private List<Photo> photos;
    private boolean login;
    private boolean notifyMenuChange;
    private boolean refresh;
    private boolean returned;
    private boolean refreshCart;
    private boolean refreshIntegral;
    private Context orderContext;
    private String orderId;
    private double balance;
    private String rechargeActivity;

    // 微信登录
    private String wechatid = "";
    private String wxNickName = "";
    private String wxheadimgurl = "";
    private boolean wxLogin;
    private boolean mWXLoginIdentification;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the loaders and settings, so any code they reach can already use getInstance.
        instance = this;
        // Images are cached in memory by default; the configuration is built once here for the
        // whole process.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build());
        volleyHttpClient = new VolleyHttpClient(this);
        // Runs last, so a broken settings file fails application start only after the loaders
        // exist.
        loadSettings();
    }

    /**
     * 读取随应用发布的设置文件：主题与各页面布局
     */
    private void loadSettings() {
        try {
            InputStream in = getAssets().open(SETTINGS_FILE);
            try {
                Settings settings = JacksonMapper.getInstance().readValue(in, Settings.class);
                themeStyle = settings.theme;
                Keys.load(themeStyle);
                // Pages are matched by cube key. A later page with the same key replaces an
                // earlier one, and unknown keys are ignored. A key with no page leaves its getter
                // returning null, which DragSliderMenuFragment and MainFragment check before use.
                for (LayoutPageInfo page : settings.pages.getCubelist()) {
                    if (CUBE_KEY_BOTTOM.equals(page.getCubekey())) {
                        dragBottomCates = page;
                    } else if (CUBE_KEY_SIDE.equals(page.getCubekey())) {
                        dragSideCates = page;
                    } else if (CUBE_KEY_HOME.equals(page.getCubekey())) {
                        dragHomeCates = page;
                    }
                }
            } finally {
                // The inner finally closes the asset stream even when parsing or Keys.load throws.
                in.close();
            }
        } catch (Exception e) {
            // Any read, parse or theme-loading error, including a missing page list, is rethrown
            // unchecked, so the application does not start with partial settings.
            throw new IllegalStateException("cannot read " + SETTINGS_FILE, e);
        }
    }

    /** 设置文件的结构 */
    public static class Settings {
        public ThemeStyle theme;
        public LayoutPageInfoResult pages;
    }

    /**
     * 结束所有登记的界面
     */
    public void finishProgram() {
        // Iterates over a copy, so any remove call reached while finishing cannot disturb the
        // loop; the list is emptied afterwards in any case.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void addCurrentActivity(Activity activity) {
        // Null and an already registered screen are ignored; for example, registering the same
        // screen twice leaves one entry.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Same behaviour as addCurrentActivity.
     */
    public void addActivity(Activity activity) {
        addCurrentActivity(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public VolleyHttpClient getVolleyHttpClient() {
        return volleyHttpClient;
    }

    public ThemeStyle getThemeStyle() {
        return themeStyle;
    }

    public LayoutPageInfo getDragBottomCates() {
        return dragBottomCates;
    }

    public LayoutPageInfo getDragSideCates() {
        return dragSideCates;
    }

    public LayoutPageInfo getDragHomeCates() {
        return dragHomeCates;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void setBottomMenuHeight(int bottomMenuHeight) {
        this.bottomMenuHeight = bottomMenuHeight;
    }

    /** 商家令牌 */
    public String getmToken() {
        // Read from string resources on every call, so the merchant token is not held in a field.
        return getString(R.string.Token);
    }

    /** 服务器地址 */
    public String getmHostUrl() {
        return getString(R.string.server_url);
    }

    public void setmContext(Context context) {
        // BaseActivity.onCreate calls this, so the value follows the most recently created screen.
        this.mContext = context;
    }

    /** The screen that last called setmContext. */
    public Context getmContext() {
        return mContext;
    }

    public UserInfo getUserInfo() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public String getLogId() {
        return logId;
    }

    /**
     * Callers may pass null, which replaces the empty default.
     */
    public void setLogId(String logId) {
        this.logId = logId;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setNotifyMenuChange(boolean notifyMenuChange) {
        this.notifyMenuChange = notifyMenuChange;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isReturned() {
        return returned;
    }

    public void setReturned(boolean returned) {
        this.returned = returned;
    }

    public boolean isRefreshCart() {
        return refreshCart;
    }

    public void setRefreshCart(boolean refreshCart) {
        this.refreshCart = refreshCart;
    }

    public void setRefreshIntegral(boolean refreshIntegral) {
        this.refreshIntegral = refreshIntegral;
    }

    public void setOrderContext(Context orderContext) {
        this.orderContext = orderContext;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setRechargeActivity(String rechargeActivity) {
        this.rechargeActivity = rechargeActivity;
    }

    public String getWechatid() {
        return wechatid;
    }

    public void setWechatid(String wechatid) {
        this.wechatid = wechatid;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public String getWxheadimgurl() {
        return wxheadimgurl;
    }

    public boolean isWxLogin() {
        return wxLogin;
    }

    public void setWxLogin(boolean wxLogin) {
        this.wxLogin = wxLogin;
    }

    public void setmWXLoginIdentification(boolean mWXLoginIdentification) {
        this.mWXLoginIdentification = mWXLoginIdentification;
    }
}

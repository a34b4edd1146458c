/*
 * Base class for the screens. onCreate finds the shared title bar views by id, which is why
 * subclasses must call setContentView before super.onCreate; otherwise every lookup returns null.
 * It also colors the title bar from the theme and registers the screen with BaseApplication.
 * onDestroy reverses that registration and dismisses any progress dialog. The helpers for title
 * text, back button, search, toasts, progress and the empty-state layout rely on those views
 * having been found.
 */
package com.evvovio.appplatform.common.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.utils.Utils;

/**
 * 界面基类：标题栏、提示、进度框与空界面。子类在 super.onCreate 之前调用 setContentView。
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected ViewHolder mHolder;
    // 标题栏
    protected RelativeLayout mTopLayout;
    protected TextView mTitleText;
    protected TextView mTitleRight;
    protected Button mBack;
    protected ImageView mMenu;
    protected ImageView mSearch;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views looked up through $ are cached by id, so repeated lookups skip findViewById.
        mHolder = new ViewHolder(getWindow().getDecorView());
        mTopLayout = (RelativeLayout) findViewById(R.id.common_title_layout);
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleRight = (TextView) findViewById(R.id.tv_title_right);
        mBack = (Button) findViewById(R.id.btn_title_left);
        mMenu = (ImageView) findViewById(R.id.menu);
        mSearch = (ImageView) findViewById(R.id.shop_search);
        ThemeStyle themeStyle = BaseApplication.getInstance().getThemeStyle();
        // Theme colors are applied only when the title bar exists in the layout and the theme has
        // a non-empty value.
        if (mTopLayout != null && themeStyle != null && !TextUtils.isEmpty(themeStyle.getTitlebgcolor())) {
            mTopLayout.setBackgroundColor(Utils.getSimpleColor(themeStyle.getTitlebgcolor()));
        }
        if (mTitleText != null && themeStyle != null && !TextUtils.isEmpty(themeStyle.getTitlefontcolor())) {
            mTitleText.setTextColor(Utils.getSimpleColor(themeStyle.getTitlefontcolor()));
        }
        // Makes this screen the shared context and adds it to the list that finishProgram closes.
        BaseApplication.getInstance().setmContext(this);
        BaseApplication.getInstance().addCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog before the window is destroyed, and unregisters before the
        // superclass finishes destruction.
        cancelProgress();
        BaseApplication.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 通过view的id来获取组件
     */
    public <T> T $(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return mHolder.get(id);
    }

    public void setTitleText(int id) {
        setTitleText(getString(id));
    }

    public void setTitleText(String title) {
        if (mTitleText != null) {
            mTitleText.setText(title);
            mTitleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 标题栏右侧文字，点击交给 onClick
     */
    public void setTitleRightText(int id) {
        // Unlike setTitleText, this requires the layout to contain tv_title_right.
        mTitleRight.setText(id);
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleRight.setOnClickListener(this);
    }

    /**
     * 标题栏返回按钮：有焦点时先收起键盘，再关闭
     */
    public void setLeftButton() {
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only when some view has focus; finish then runs either
                // way.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
            }
        });
    }

    /**
     * 无侧栏时的菜单按钮：显示菜单图标
     */
    public void setMenu() {
        if (mMenu != null) {
            mMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索按钮，默认搜索宝贝
     */
    public void setSearch() {
        if (mSearch != null) {
            mSearch.setVisibility(View.VISIBLE);
            mSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search screen is looked up by class name; a null intent means nothing
                    // starts.
                    Intent intent = Utils.intentEPortal(BaseActivity.this,
                            "com.evvovio.appplatform.common.ui.SearchActivity");
                    if (intent != null) {
                        intent.putExtra("searchType", "goods");
                        startActivity(intent);
                    }
                }
            });
        }
    }

    public void showToast(int id) {
        showToast(getString(id));
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        showProgress(false);
    }

    /**
     * @param cancelable 是否可按返回键取消
     */
    public void showProgress(boolean cancelable) {
        // One dialog per screen, created lazily and reused; cancelable is updated on every call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void cancelProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化空界面
     *
     * @param layout 空布局组件
     * @param id     空界面提示图标
     * @param text   空界面提示文字
     */
    public void initUnexpectedLayout(FrameLayout layout, int id, String text) {
        // The layout must contain empty_img and empty_title, and it is made visible only after
        // both are filled.
        ImageView imageView = (ImageView) layout.findViewById(R.id.empty_img);
        imageView.setImageResource(id);
        TextView textView = (TextView) layout.findViewById(R.id.empty_title);
        textView.setText(text);
        layout.setVisibility(View.VISIBLE);
    }
}

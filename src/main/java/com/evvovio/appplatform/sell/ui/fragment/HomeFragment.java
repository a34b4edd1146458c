/*
 * A base fragment for screens hosted by ShopHomeActivity, giving subclasses a title bar and a
 * shared way to show request errors. onAttach casts the host, onCreate and onResume point the
 * application singleton's context at it, and onDestroy removes it again. The title-bar helpers
 * work on public view fields that are filled elsewhere; only setSearch checks its field for null,
 * so the others need their field bound before they are called. Volley errors cancel the host's
 * progress and then show either a toast, when hasCache is true, or an error icon and message in
 * the unexpected frame.
 */
package com.evvovio.appplatform.sell.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.sell.ui.ShopHomeActivity;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

public class HomeFragment extends Fragment implements Response.ErrorListener {
    /**
     * Set in onAttach and used for progress, toasts, keyboard access and finishing the screen.
     */
    protected  ShopHomeActivity mActivity;
    /**
     * Starts false, so a request error fills the error layout; when true, the content stays and
     * only a toast is shown.
     */
    protected boolean hasCache = false;
    /**
     * Read by $, so it must be assigned before $ is called.
     */
    protected  ViewHolder mHolder;
    /**
     * Error frame filled by showUnexpectedLayout; while it is null an error without cache shows
     * nothing.
     */
    protected FrameLayout unexpected;
    // 标题
    public TextView mTitleText;
    // 菜单
    public ImageView mMenu;
    // 搜索
    public ImageView mSearch;
    // 返回
    public Button mBack;

    public RelativeLayout mTopLayout;
    public ThemeStyle themeStyle;

    public ImageView titleImg;

    /**
     * 通过view的id来获取组件
     *
     * @param id
     * @return
     */
    public <T> T $(int id) {
        // T is inferred at the call site without a check, so asking for the wrong view type fails
        // with a ClassCastException at the assignment.
        return mHolder.get(id);
    }

    /**
     * 隐藏图片
     */
    public void hideImg() {
        titleImg.setVisibility(View.GONE);
    }

    /**
     * 初始化空界面
     *
     * @param layout 空布局组件
     * @param id     空界面提示图标
     * @param text   空界面提示文字
     */
    public void initUnexpectedLayout(FrameLayout layout, int id, String text) {
        // Children are looked up by resource name, so the layout must contain views named
        // empty_img and empty_title, or the setter calls below fail on null.
        ImageView imageView = (ImageView) layout
                .findViewById(ResourceUtil.getId(getActivity(), "empty_img"));
        imageView.setImageResource(id);
        TextView textView = (TextView) layout
                .findViewById(ResourceUtil.getId(getActivity(), "empty_title"));
        textView.setText(text);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Any host that is not a ShopHomeActivity fails here at attach time rather than on a
            // later call through mActivity.
            mActivity = (ShopHomeActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must extends BaseActivity");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is read once, at creation.
        themeStyle = BaseApplication.getInstance().getThemeStyle();
        // The same call repeats in onResume, so the application's context is set back to this host
        // each time the fragment returns to the foreground.
        BaseApplication.getInstance().setmContext(getActivity());
        BaseApplication.getInstance().addCurrentActivity(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addCurrentActivity in onCreate.
        BaseApplication.getInstance().remove(getActivity());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Progress is cancelled first, whichever way the error is then shown.
        mActivity.cancelProgress();
        if (hasCache) {
            Toast.makeText(mActivity, Utils.error(error.mStatus, getActivity(), error.message), Toast.LENGTH_SHORT).show();
        } else {
            showUnexpectedLayout(error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseApplication.getInstance().setmContext(getActivity());
    }

    /**
     * 显示并设置图片
     */
    public void setImg(int id) {
        titleImg.setVisibility(View.VISIBLE);
        titleImg.setImageResource(id);
    }

    /**
     * 设置左侧按钮
     */
    public void setLeftButton() {
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) mActivity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before finishing; a window token is only available when
                // some view in the host has focus.
                if (inputManager.isActive()) {
                    View view = mActivity.getCurrentFocus();
                    if (null != view) {
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Finishes the whole host activity, not just this fragment.
                mActivity.finish();
            }
        });
    }
    /**
     * 搜索默认跳转宝贝
     */
    public void setSearch() {
        // Without a bound search view this method does nothing.
        if (mSearch != null) {
            mSearch.setVisibility(View.VISIBLE);
            mSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The search screen is resolved by class name; if no intent comes back, the
                    // click does nothing.
                    Intent intent = Utils.intentEPortal(getActivity(),
                            "com.evvovio.appplatform.common.ui.SearchActivity");
                    if (intent != null) {
                        intent.putExtra("searchType", "goods");
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 设置标题字体
     *
     * @param id ： 标题字体资源文件
     */
    public void setTitleText(int id) {
        setTitleText(getString(id));
    }

    /**
     * 设置标题字体
     *
     * @param title : 标题字体
     */
    public void setTitleText(String title) {
        mTitleText.setText(title);
        // Made visible here because the title view may start hidden.
        mTitleText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空界面
     */
    public void showUnexpectedLayout(VolleyError error) {
        if (unexpected != null) {
            // Utils maps the error status both to an icon and to a message text.
            initUnexpectedLayout(unexpected, Utils.errorImg(error.mStatus),
                    Utils.error(error.mStatus, getActivity(), error.message));
        }
    }
}

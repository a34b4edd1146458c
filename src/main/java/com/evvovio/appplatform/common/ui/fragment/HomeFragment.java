/*
 * Base for the fragments hosted in MainActivity. It keeps the host activity from attach and the
 * app-wide theme style from create, so subclasses can use both from onCreateView onward.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.MainActivity;

/**
 * 主界面（MainActivity）内各页面 Fragment 的基类
 */
public class HomeFragment extends Fragment {
    protected MainActivity mActivity;
    protected ThemeStyle themeStyle;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        themeStyle = BaseApplication.getInstance().getThemeStyle();
    }
}

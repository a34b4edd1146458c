/*
 * Every list tab built on this fragment shows the same empty-content placeholder, and no list data
 * is ever loaded.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cwwic.hbfcjj.R;

/**
 * 底部栏 Fragment 页的列表。其各列表类型（1、2、3、4、11、12、18、26、103）在本程序中没有数据来源，
 * 因此显示空界面。
 */
public class ListViewFragment extends HomeFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        FrameLayout unexpected = (FrameLayout) view.findViewById(R.id.unexpected_layout);
        // mActivity is already set here because onAttach runs before onCreateView. The host fills
        // the placeholder frame with the empty image and the message.
        mActivity.initUnexpectedLayout(unexpected, R.drawable.empty_content, getString(R.string.list_empty));
        return view;
    }
}

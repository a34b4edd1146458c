/*
 * Side menu fragment. On creation it builds its list from the side page in BaseApplication, taking
 * item data from the cube data and text, background and selection colors from the cube style. The
 * header shows the logged-in user name or a login prompt; tapping it opens the login screen only
 * when nobody is logged in. Tapping a list item starts the intent configured for that cube and
 * then closes the drag layout. The header is refreshed on every resume so that a login made
 * elsewhere shows on return.
 */
package com.evvovio.appplatform.common.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.dragpage.adapter.TopMenuPopwindowListAdapter;
import com.evvovio.appplatform.common.dragpage.bean.CubeData;
import com.evvovio.appplatform.common.dragpage.bean.LayoutPageInfo;
import com.evvovio.appplatform.common.ui.fragment.HomeFragment;
import com.evvovio.appplatform.common.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * 侧栏菜单：登录用户名或登录提示，以及设置文件中侧栏布局的各项
 */
public class DragSliderMenuFragment extends HomeFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView loginText;
    private ListView menuList;
    private TopMenuPopwindowListAdapter adapter;
    private List<CubeData> cubes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drag_menu, container, false);
        loginText = (TextView) view.findViewById(R.id.menu_login_text);
        loginText.setOnClickListener(this);
        menuList = (ListView) view.findViewById(R.id.menu_list);
        menuList.setOnItemClickListener(this);
        // Null when the settings file had no side page; the list then stays without an adapter, so
        // no item clicks can arrive and cubes is never read.
        LayoutPageInfo sidePage = BaseApplication.getInstance().getDragSideCates();
        if (sidePage != null) {
            cubes = sidePage.getCubedata();
            Map<String, Object> styleMap = Utils.parseResqJsonToMap(sidePage.getCubestyle());
            // Color.parseColor throws IllegalArgumentException on an unparseable text color, which
            // stops the view from being created.
            adapter = new TopMenuPopwindowListAdapter(getActivity(), cubes,
                    Color.parseColor(Utils.getTextColorMapByKey(styleMap, "color")),
                    Utils.getSimpleColor(Utils.getColorMapByKey(styleMap, "background-color")),
                    Utils.getSimpleColor(Utils.getColorMapByKey(styleMap, "selection")));
            menuList.setAdapter(adapter);
        }
        // Set here once the view exists, and again in onResume.
        setLoginText();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity.createDragLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        setLoginText();
    }

    /**
     * 已登录显示用户名，否则显示登录提示
     */
    public void setLoginText() {
        // Guards calls made before onCreateView or after the view was not created.
        if (loginText == null) {
            return;
        }
        UserInfo user = BaseApplication.getInstance().getUserInfo();
        loginText.setText(user != null ? user.getUsername() : getString(R.string.menu_login_prompt));
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // When a user is logged in the header tap does nothing.
        if (BaseApplication.getInstance().getUserInfo() == null) {
            Intent intent = Utils.intentEPortal(getActivity(), "com.evvovio.appplatform.common.ui.UserLogin");
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index the same cube list the adapter shows.
        Intent intent = Utils.intentConfig(cubes.get(position), getActivity());
        if (intent != null) {
            startActivity(intent);
        }
        // The drag layout is closed even when no intent could be built.
        mActivity.closeDragLayout();
    }
}

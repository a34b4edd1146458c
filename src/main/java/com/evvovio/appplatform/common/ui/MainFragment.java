/*
 * Home fragment that fills its list from the home page in BaseApplication. Cube data, layout and
 * style are handed to the adapter, which reads the image, spacing and text values from them. When
 * the settings file has no home page, the list is left without an adapter and shows nothing.
 */
package com.evvovio.appplatform.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.dragpage.adapter.PictorialtNavigationTitleBgAdapter;
import com.evvovio.appplatform.common.dragpage.bean.CubeData;
import com.evvovio.appplatform.common.dragpage.bean.LayoutPageInfo;
import com.evvovio.appplatform.common.ui.fragment.HomeFragment;
import com.evvovio.appplatform.common.utils.Utils;

/**
 * 首页：按设置文件中的首页布局显示各项
 */
public class MainFragment extends HomeFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ListView listView = (ListView) view.findViewById(R.id.home_list);
        LayoutPageInfo homePage = BaseApplication.getInstance().getDragHomeCates();
        if (homePage != null) {
            // Layout and style JSON are parsed into maps here, once per view creation, before the
            // adapter reads its sizes and colors from them.
            listView.setAdapter(new PictorialtNavigationTitleBgAdapter<CubeData>(homePage.getCubedata(), getActivity(),
                    Utils.parseResqJsonToMap(homePage.getCubelayout()), Utils.parseResqJsonToMap(homePage.getCubestyle())));
        }
        return view;
    }
}

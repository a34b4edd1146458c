/*
 * Shows goods activity entries as list rows, each row showing the entry's activity tag; tapping a
 * row opens the activity detail screen with that entry attached. getView builds the row and gives
 * it an ActivityListener holding that row's own entry, so a tap always sends the entry the row was
 * built for, whatever later rows were bound.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.sell.bean.GoodsActivityDetail;

import java.util.List;

public class ActivityItemAdapter extends BaseAdapter {
    private Context context;// 运行上下文
    private List<GoodsActivityDetail> activities;

    public ActivityItemAdapter(Context context, List<GoodsActivityDetail> activities) {
        this.context = context;
        this.activities = activities;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows, so the list view never calls getView in
        // either case.
        if (null != activities && !activities.isEmpty()) {
            return activities.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsActivityDetail activityDetail = activities.get(position);
        // A fresh row is inflated on every call and convertView is not reused, so nothing from an
        // earlier row carries over.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceUtil.getLayoutId(context, "goods_detail_activity_item"), null);
        TextView textView = (TextView) view.findViewById(ResourceUtil.getId(context, "name"));
        textView.setText(activityDetail.getActivitytag());
        view.setOnClickListener(new ActivityListener(activityDetail));
        return view;
    }

    private class ActivityListener implements View.OnClickListener {
        GoodsActivityDetail goodsActivityDetail;

        ActivityListener(GoodsActivityDetail goodsActivityDetail) {
            this.goodsActivityDetail = goodsActivityDetail;
        }

        @Override
        public void onClick(View v) {
            // intentEPortal can give null, and then the tap does nothing; otherwise the entry
            // travels under the key "goodsActivityDetail".
            Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.GoodsActivityDetailView");
            if (intent != null) {
                intent.putExtra("goodsActivityDetail", goodsActivityDetail);
                context.startActivity(intent);
            }
        }
    }
}

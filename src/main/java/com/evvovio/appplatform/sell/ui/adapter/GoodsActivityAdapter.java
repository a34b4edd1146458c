/*
 * Lists goods activity entries, one row per entry, showing its name and its amount as a negative
 * price.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.sell.bean.GoodsActivityInfo;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsActivityAdapter extends BaseListAdapter<GoodsActivityInfo>{
    private List<GoodsActivityInfo> activities;
    private Context context;
    /**
     * The pattern keeps at least one integer digit and exactly two decimals without grouping, so 5
     * becomes 5.00 and 0.5 becomes 0.50.
     */
    private DecimalFormat format = new DecimalFormat("##0.00");

    public GoodsActivityAdapter(Context context,List<GoodsActivityInfo> activities){
        this.context = context;
        this.activities = activities;
    }
    @Override
    public int getCount() {
        return (activities != null) ? activities.size() : 0;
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
        ViewHolder holder = null;
        // A row is inflated only when no recycled view arrives; its two TextViews are cached in a
        // ViewHolder tag so that reused rows skip findViewById.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context,"activity_list_item"), null);
            holder.name = (TextView)convertView.findViewById(ResourceUtil.getId(context,"tv_express_name"));
            holder.desc = (TextView)convertView.findViewById(ResourceUtil.getId(context,"tv_express_price"));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        GoodsActivityInfo bean = activities.get(position);
        holder.name.setText(bean.getName());
        // The amount is formatted first, passed into the group_good_price string resource, and
        // then prefixed with a minus sign, so 12.5 appears as a minus followed by that resource
        // text holding 12.50.
        holder.desc.setText("-" + context.getString(ResourceUtil.getStringId(context, "group_good_price"), format.format(bean.getAmount())));
        return convertView;
    }

    @Override
    public void refreshData(List<GoodsActivityInfo> data) {
        // The new list is held by reference, and a null list makes getCount return 0.
        this.activities = data;
        notifyDataSetChanged();
    }

    class ViewHolder{
        private TextView name,desc;
    }
}

package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.sell.bean.ShopCategory;

import java.util.List;

/**
 * The right column of GoodsClassifyActivity (level-3 categories); a tap opens the category's goods list.
 */
public class ThirdListAdapter extends BaseListAdapter<ShopCategory> {

    private Context context;
    private List<ShopCategory> list;
    private ImageLoader imageLoader;
    /** The selection mark of the row tapped last. */
    public View rlLast;
    /** The selection mark of the first row. */
    public View rlzero;

    class ViewHolder {
        private ImageView picture;
        private TextView name;
        private View choose;
    }

    public ThirdListAdapter(Context context, List<ShopCategory> list) {
        this.context = context;
        this.list = list;
        imageLoader = BaseApplication.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    ResourceUtil.getLayoutId(context, "shop_goods_tl_item"), null);
            holder.picture = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "tl_picture"));
            holder.name = (TextView) convertView.findViewById(ResourceUtil.getId(context, "tl_name"));
            holder.choose = convertView.findViewById(ResourceUtil.getId(context, "tl_choose"));
            holder.choose.setVisibility(position == 0 && rlLast == null ? View.VISIBLE : View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            rlzero = holder.choose;
        }
        final ShopCategory item = list.get(position);
        imageLoader.displayImage(item.getIcon(), holder.picture);
        holder.name.setText(item.getName());
        final View choose = holder.choose;
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rlLast != null) {
                    rlLast.setVisibility(View.GONE);
                }
                if (rlzero != null) {
                    rlzero.setVisibility(View.GONE);
                }
                choose.setVisibility(View.VISIBLE);
                rlLast = choose;
                // the third level is the last: open the category's goods list
                Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                if (intent != null) {
                    intent.putExtra("searchbean", item.getId());
                    intent.putExtra("parentname", item.getName());
                    intent.putExtra("common_listview_type", 18);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public void refreshData(List<ShopCategory> list1) {
        list = list1;
        notifyDataSetChanged();
    }
}

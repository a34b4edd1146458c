/*
 * Reuses SecondListAdapter's selection handling with a row that also shows the category icon,
 * loaded through the app's shared ImageLoader. A tap opens SellCommonListActivity, whose extras
 * become the arguments of its SellListFragment: the category id as searchbean, the name as the
 * title and a list type of 18.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.sell.bean.ShopCategory;

import java.util.List;

/**
 * The right column of GoodsClassifyActivity (level-3 categories, with their icons); a tap opens the
 * category's goods list.
 */
public class ThirdListAdapter extends SecondListAdapter {

    private ImageLoader imageLoader;

    public ThirdListAdapter(Context context, List<ShopCategory> list) {
        super(context, list);
        // One loader instance from BaseApplication serves every row.
        imageLoader = BaseApplication.getInstance().getImageLoader();
    }

    @Override
    protected View newRow(ViewHolder holder) {
        View row = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "shop_goods_tl_item"), null);
        holder.picture = (ImageView) row.findViewById(ResourceUtil.getId(context, "tl_picture"));
        holder.name = (TextView) row.findViewById(ResourceUtil.getId(context, "tl_name"));
        holder.choose = row.findViewById(ResourceUtil.getId(context, "tl_choose"));
        return row;
    }

    @Override
    protected void bindRow(ViewHolder holder, ShopCategory item) {
        // The icon request goes out before the name is set; the loader fills picture later, when
        // the image arrives.
        imageLoader.displayImage(item.getIcon(), holder.picture);
        super.bindRow(holder, item);
    }

    /**
     * The third level is the last: open the category's goods list.
     */
    @Override
    protected void onRowClick(int position, ShopCategory item) {
        Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
        // intentEPortal may return null. The tap then only moves the mark, since the superclass
        // has already changed it.
        if (intent != null) {
            intent.putExtra("searchbean", item.getId());
            intent.putExtra("parentname", item.getName());
            intent.putExtra("common_listview_type", 18);
            context.startActivity(intent);
        }
    }
}

/*
 * Lists categories as rows with a name and a selection mark, showing the mark on one row at a
 * time. The mark is tracked two ways. selected decides which row gets it while rows are bound, and
 * lastMark and firstRowMark let a tap hide the previous mark at once without a redraw. Subclasses
 * change the row layout, the binding and the tap action through newRow, bindRow and onRowClick.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.sell.bean.ShopCategory;
import com.evvovio.appplatform.sell.ui.GoodsClassifyActivity;

import java.util.List;

/**
 * The middle column of GoodsClassifyActivity (level-2 categories); ThirdListAdapter builds the right
 * column on it.
 */
public class SecondListAdapter extends BaseListAdapter<ShopCategory> {

    protected Context context;
    private List<ShopCategory> list;
    /** The selection mark of the row tapped last. */
    public View lastMark;
    /** The selection mark of the first row (selected again when the left column changes). */
    public View firstRowMark;
    /** The row whose mark shows: the row tapped last, or row 0 after refreshData. */
    private int selected;

    /**
     * picture stays null here; only ThirdListAdapter's newRow fills it.
     */
    class ViewHolder {
        ImageView picture;
        TextView name;
        View choose;
    }

    public SecondListAdapter(Context context, List<ShopCategory> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list given to the constructor or to refreshData must not be null, since the count
        // reads its size.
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
            convertView = newRow(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A reused row shows the mark of the row it binds now
        holder.choose.setVisibility(position == selected ? View.VISIBLE : View.GONE);
        if (position == 0) {
            // Row 0's mark is remembered whenever row 0 is bound, so a tap can hide it even when
            // that row was never tapped, as after refreshData.
            firstRowMark = holder.choose;
        }
        final ShopCategory item = list.get(position);
        bindRow(holder, item);
        final View choose = holder.choose;
        // A new listener is set on every bind, so a recycled row reports the position and item it
        // shows now.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (lastMark != null) {
                    lastMark.setVisibility(View.GONE);
                }
                // Hiding the first row's mark too covers the start state, where row 0 shows as
                // selected without being lastMark.
                if (firstRowMark != null) {
                    firstRowMark.setVisibility(View.GONE);
                }
                choose.setVisibility(View.VISIBLE);
                lastMark = choose;
                selected = position;
                onRowClick(position, item);
            }
        });
        return convertView;
    }

    /**
     * Inflates a row and finds its views.
     */
    protected View newRow(ViewHolder holder) {
        // The layout and view ids are looked up by name at run time through ResourceUtil.
        View row = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "shop_goods_sl_item"), null);
        holder.name = (TextView) row.findViewById(ResourceUtil.getId(context, "sl_name"));
        holder.choose = row.findViewById(ResourceUtil.getId(context, "sl_choose"));
        return row;
    }

    protected void bindRow(ViewHolder holder, ShopCategory item) {
        holder.name.setText(item.getName());
    }

    /**
     * A level-2 tap fills the right column.
     */
    protected void onRowClick(int position, ShopCategory item) {
        ((GoodsClassifyActivity) context).listShowTwo(position);
    }

    @Override
    public void refreshData(List<ShopCategory> categories) {
        list = categories;
        // Resetting selected to 0 marks the first row of the new list. lastMark still points at an
        // old view until the next tap hides it.
        selected = 0;
        notifyDataSetChanged();
    }
}

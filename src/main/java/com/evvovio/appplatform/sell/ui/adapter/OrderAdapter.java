/*
 * Binds a list of OrderItem rows, each showing the order number, a status text and the amount.
 * refreshData swaps the list and redraws, and a null list shows no rows. statusText picks a string
 * resource from the order status and, for status 1, from the shipping status.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.common.bean.OrderItem;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单列表：订单号、状态、金额
 */
public class OrderAdapter extends BaseListAdapter<OrderItem> {
    private final Context context;
    private List<OrderItem> orders;
    /**
     * Two decimals and no grouping: 5 becomes "5.00" and 1234.5 becomes "1234.50". The decimal
     * sign follows the default locale.
     */
    private final DecimalFormat format = new DecimalFormat("##0.00");

    public OrderAdapter(Context context, List<OrderItem> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public void refreshData(List<OrderItem> datas) {
        // The list is kept by reference, so later changes to it show after the next
        // notifyDataSetChanged.
        orders = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when the ListView has none to reuse; the tag carries the
        // ViewHolder that later binds read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        OrderItem order = orders.get(position);
        ((TextView) holder.get(R.id.order_item_sn)).setText(order.getOrderSn());
        ((TextView) holder.get(R.id.order_item_status)).setText(statusText(order));
        ((TextView) holder.get(R.id.order_item_amount)).setText(
                context.getString(R.string.group_good_price, format.format(order.getOrderAmount())));
        return convertView;
    }

    /** The same status texts as the order detail screen. */
    private static int statusText(OrderItem order) {
        switch (order.getOrderStatus()) {
            case 0:
                return R.string.order_status_nopay;
            case 1:
                // Status 1 splits by shipping status: 2 gives order_status_haved, 1 gives
                // order_state, and any other value gives order_no_goods.
                if (order.getShippingStatus() == 2) {
                    return R.string.order_status_haved;
                }
                return order.getShippingStatus() == 1 ? R.string.order_state : R.string.order_no_goods;
            case 2:
                return R.string.order_status_cancel;
            case 3:
                return R.string.order_status_invalid;
            case 4:
            case 6:
                return R.string.order_status_return_goods;
            case 7:
                return R.string.order_state_delivery;
            // Status 5, statuses of 8 and up, and negative values fall to order_status_other.
            default:
                return R.string.order_status_other;
        }
    }
}

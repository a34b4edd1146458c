/*
 * Lists goods items, each row showing an image, a title, the current price and a struck-through
 * market price. Each row has a button that opens the login screen for a signed-out user or the
 * product detail screen for a signed-in one. The adapter also listens for the cart request that
 * addShoppingCart sends through the shared Volley client: a success or an error response hides the
 * progress indicator and shows a toast. Items can be replaced with refreshData or extended with
 * appends.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.vo.BaseResponse;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsAdapter extends BaseListAdapter<GoodsItem> implements Response.Listener<Object>, Response.CacheListener<Object>, Response.ErrorListener {
    private final Context mContext;
    private final ImageLoader imageLoader;
    private final VolleyHttpClient volleyHttpClient;
    private List<GoodsItem> list;
    /**
     * Fixed values sent with every cart request: a quantity of one unit and spec id 0.
     */
    private final int num = 1;
    private final int specEmpty = 0;

    public GoodsAdapter(Context context, List<GoodsItem> list) {
        this.mContext = context;
        this.list = list;
        this.imageLoader = BaseApplication.getInstance().getImageLoader();
        volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
    }

    /**
     * Needs a logged-in user, because the user id is read from getUserInfo. Progress is shown here
     * and hidden in onResponse or onErrorResponse, which receive the result because this adapter
     * is passed as every listener.
     */
    private void addShoppingCart(String goodsId) {
        showProgress(mContext);
        String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_usedShoppiungCart");
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", BaseApplication.getInstance().getUserInfo().getUserid());
        map.put("token", BaseApplication.getInstance().getmToken());
        map.put("operating", "add");
        // 添加商品到购物车
        map.put("goodsId", goodsId);
        map.put("good_num", String.valueOf(num));
        map.put("spec_id", String.valueOf(specEmpty));
        volleyHttpClient.post(url, BaseResponse.class, null, map, this, this,
                this, false);
    }

    /**
     * Items are added to the held list in place, so a list a caller passed to the constructor or
     * to refreshData grows as well; a null list is first replaced by a new empty one.
     */
    public void appends(List<GoodsItem> items) {
        if (list == null)
            list = new ArrayList<>();
        list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // A position at or past the end returns null instead of throwing.
        return list.size() <= i ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "product_item"), null);
            viewHolder.goodImg = (ImageView) linearLayout.findViewById(ResourceUtil.getId(mContext, "product_picture"));
            viewHolder.goodTitle = (TextView) linearLayout.findViewById(ResourceUtil.getId(mContext, "product_title"));
            viewHolder.goodPrice = (TextView) linearLayout.findViewById(ResourceUtil.getId(mContext, "product_price"));
            viewHolder.marketPrice = (TextView) linearLayout.findViewById(ResourceUtil.getId(mContext, "price_delete"));
            viewHolder.addcart = (Button) linearLayout.findViewById(ResourceUtil.getId(mContext, "addcart_imageview"));
            viewHolder.state = (TextView) linearLayout.findViewById(ResourceUtil.getId(mContext, "product_state"));
            // The strike-through flag is set once per inflated view, and recycled views keep it.
            viewHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            linearLayout.setTag(viewHolder);
            convertView = linearLayout;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final GoodsItem item = list.get(position);
        // Prices get two decimals, so 19.9 becomes 19.90 before it is put into the
        // group_good_price format.
        DecimalFormat f = new DecimalFormat("##0.00");
        imageLoader.displayImage(Utils.appendUrl(item.getImgUrl()), viewHolder.goodImg);
        viewHolder.goodTitle.setText(item.getName());

        viewHolder.goodPrice.setText(String.format(mContext.getString(ResourceUtil.getStringId(mContext, "group_good_price")), f.format(item.getNowPrice())));
        // A market price of exactly 0.0 hides the struck-through price.
        if (item.getMarketPrice() != 0.0) {
            viewHolder.marketPrice.setVisibility(View.VISIBLE);
            viewHolder.marketPrice.setText(String.format(mContext.getString(ResourceUtil.getStringId(mContext, "group_good_price")), f.format(item.getMarketPrice())));
        } else {
            viewHolder.marketPrice.setVisibility(View.GONE);
        }
        viewHolder.state.setVisibility(View.INVISIBLE);
        // The listener is set on every bind, not only when a row is inflated, because a recycled
        // row must capture the item at its current position.
        viewHolder.addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == BaseApplication.getInstance().getUserInfo()) {
                    Toast.makeText(
                            mContext,
                            mContext.getResources().getString(ResourceUtil.getStringId(mContext, "fisrt_logon")),
                            Toast.LENGTH_SHORT).show();
                    Intent intent = Utils.intentEPortal(mContext, "com.evvovio.appplatform.common.ui.UserLogin");
                    if (null != intent) {
                        mContext.startActivity(intent);
                    }
                } else {// 已登录时打开商品详情页
                    Intent intent = Utils.intentEPortal(mContext, "com.evvovio.appplatform.sell.ui.ProductDetailActivity");
                    if (null != intent) {
                        // The detail screen receives the item under productbean, plus
                        // activity_type set to common and isshow set to 1.
                        intent.putExtra("productbean", item);
                        intent.putExtra("activity_type", "common");
                        intent.putExtra("isshow", 1);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    @Override
    public void onCacheResponse(Object response) {
        // 缓存数据


    }

    @Override
    public void onErrorResponse(VolleyError error) {
        cancelProgress();
        // The toast text comes from Utils.error, built from the error's status and message.
        Toast.makeText(mContext,
                Utils.error(error.mStatus, mContext, error.message),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object response) {
        cancelProgress();
        Toast.makeText(
                mContext,
                mContext.getString(ResourceUtil.getStringId(mContext, "productdetail_buy_success")),
                Toast.LENGTH_SHORT).show();

    }

    @Override
    public void refreshData(List<GoodsItem> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView goodImg;
        private TextView goodTitle;
        private TextView goodPrice;
        private TextView marketPrice;
        private Button addcart;
        private TextView state;
    }
}

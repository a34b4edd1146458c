/*
 * Shows store coupons as list rows: an amount badge coloured by coupon type, a name, a rule text
 * and a validity date, plus a status icon and an unused label in personal mode. Personal mode is
 * copied from the static CommonListActivity.isUsedIt once, in the constructor, so changing that
 * flag later does not affect an existing adapter. refreshData swaps the whole list and redraws it.
 * rushCoupon sends a claim request for one coupon, with a progress indicator shown until the
 * answer, or sends the user to the login screen when nobody is signed in.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.ui.CommonListActivity;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.sell.bean.StoreCoupon;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.vo.BaseResponse;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponAdapter extends BaseListAdapter<StoreCoupon> {


    private List<StoreCoupon> couponList;
    private Context context;
    /**
     * Types are compared as strings with getCouponType; a type other than these three still gets
     * the price text, but no background colour and no rule text.
     */
    private static final String COUPON_TYPE_REDUCTION = "1";//满减
    private static final String COUPON_TYPE_DIRECT_REDUCTION = "2";//立减
    private static final String COUPON_TYPE_DISCOUNT = "3";//折扣
    /**
     * States from getState: 0 usable, 1 overdue, 2 used; any other value leaves the icon and label
     * as they were.
     */
    private static final int STATUSCANUSE = 0;
    private static final int STATUSOVERDUE = 1;
    private static final int STATUSBEENUSED = 2;
    private boolean isPersonal = false;//0网页也使用这个adapter，不过不用设状态1为个人中心使用
    public VolleyHttpClient volleyHttpClient;

    public CouponAdapter(Context context, List<StoreCoupon> couponList) {
        this.context = context;
        this.couponList = couponList;
        // Read only here, so the mode is fixed for the adapter's lifetime.
        this.isPersonal = CommonListActivity.isUsedIt;
        volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();

    }

    class ViewCouponHolder {
        private TextView amountTv, couponName, couponDesc, couponTime, unused;
        private ImageView statusIcon;
    }

    @Override
    public int getCount() {
        return couponList == null ? 0 : couponList.size();
    }

    @Override
    public Object getItem(int position) {

        // A null list gives null; otherwise a position out of range throws from List.get.
        return couponList == null ? null : couponList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCouponHolder holder;
        // A new row is inflated once with its views cached in a ViewCouponHolder on the tag;
        // reused rows take the holder back from the tag.
        if (null == convertView) {
            holder = new ViewCouponHolder();
            convertView = LayoutInflater.from(context).inflate(
                    ResourceUtil.getLayoutId(context, "coupon_history_item"), null);
            holder.statusIcon = (ImageView) convertView.findViewById(ResourceUtil
                    .getId(context, "my_coupon_status"));
            holder.amountTv = (TextView) convertView.findViewById(ResourceUtil.getId(context,
                    "coupon_amount_tv"));
            holder.couponName = (TextView) convertView.findViewById(ResourceUtil.getId(context,
                    "my_coupon_name_tv"));
            holder.couponDesc = (TextView) convertView.findViewById(ResourceUtil.getId(context,
                    "my_coupon_desc_tv"));
            holder.couponTime = (TextView) convertView.findViewById(ResourceUtil.getId(context,
                    "my_coupon_time_tv"));
            holder.unused = (TextView) convertView.findViewById(ResourceUtil.getId(context,
                    "unused"));
            convertView.setTag(holder);
        } else {
            holder = (ViewCouponHolder) convertView.getTag();
        }
        StoreCoupon mbean = couponList.get(position);
        // The pattern always prints two decimals and at least one integer digit, with no grouping:
        // 5 gives "5.00", 0.5 gives "0.50", 1234.5 gives "1234.50".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

        // A discount coupon shows its amount unformatted, followed by the discount string; every
        // other type puts the two-decimal amount into the group_good_price pattern.
        if (mbean.getCouponType().equals(COUPON_TYPE_DISCOUNT)) {
            holder.amountTv.setText(mbean.getAmount() + context.getString(ResourceUtil.getStringId(context, "discount")));
            holder.amountTv.setBackgroundResource(
                    ResourceUtil.getColorId(context, "coupon_background_type_three"));
        } else {
            // group_good_price is used as a format pattern, so it needs one placeholder for the
            // formatted amount, such as "5.00".
            holder.amountTv.setText(String.format(context.getString(
                    ResourceUtil.getStringId(context, "group_good_price")), decimalFormat.format(mbean.getAmount())));
            if (mbean.getCouponType().equals(COUPON_TYPE_REDUCTION))
                holder.amountTv.setBackgroundResource(
                        ResourceUtil.getColorId(context, "coupon_background_type_one"));
            else if (mbean.getCouponType().equals(COUPON_TYPE_DIRECT_REDUCTION))
                holder.amountTv.setBackgroundResource(
                        ResourceUtil.getColorId(context, "coupon_background_type_two"));
        }

        if (mbean.getTitle() != null) holder.couponName.setText(mbean.getTitle());
        // When both title and coupon number are present, the number wins because it is set second.
        if (mbean.getCouponSn() != null) holder.couponName.setText(mbean.getCouponSn());
        // Each type fills its own string resource: a discount passes the raw amount, a full
        // reduction passes the minimum spend and a direct reduction passes the amount, the last
        // two formatted to two decimals.
        if (mbean.getCouponType().equals(COUPON_TYPE_DISCOUNT))
            holder.couponDesc.setText(context.getString(
                    ResourceUtil.getStringId(context, "coupon_discount"),
                    mbean.getAmount()));
        else if (mbean.getCouponType().equals(COUPON_TYPE_REDUCTION))
            holder.couponDesc.setText(context.getString(
                    ResourceUtil.getStringId(context, "coupon_restrictions"),
                    decimalFormat.format(mbean.getMin_amount())));
        else if (mbean.getCouponType().equals(COUPON_TYPE_DIRECT_REDUCTION))
            holder.couponDesc.setText(context.getString(
                    ResourceUtil.getStringId(context, "coupon_direct_restrictions"),
                    decimalFormat.format(mbean.getAmount())));
        // The validity line puts the last-use date into the coupon_term string.
        holder.couponTime.setText(context.getString(
                ResourceUtil.getStringId(context, "coupon_term"),
                mbean.getLastuseDate()));
        // Outside personal mode the status icon and unused label are not touched, so they keep
        // whatever the layout or an earlier row left.
        if (isPersonal) {
            switch (mbean.getState()) {
                case STATUSCANUSE:
                    holder.statusIcon.setImageResource(ResourceUtil.
                            getDrawableId(context, "coupon_canuse_icon"));
                    holder.unused.setVisibility(View.GONE);
                    convertView.setVisibility(View.VISIBLE);

                    break;
                case STATUSOVERDUE:
                    holder.statusIcon.setImageResource(ResourceUtil.
                            getDrawableId(context, "coupon_due_icon"));
                    // Overdue and used coupons both show the unused label; only the icon tells
                    // them apart.
                    holder.unused.setVisibility(View.VISIBLE);

                    break;
                case STATUSBEENUSED:
                    holder.statusIcon.setImageResource(ResourceUtil.
                            getDrawableId(context, "coupon_beanused_icon"));
                    holder.unused.setVisibility(View.VISIBLE);

                    break;
                default:
                    break;
            }
        }

        return convertView;
    }

    private void rushCoupon(StoreCoupon mbean) {
        UserInfo userInfo = BaseApplication.getInstance().getUserInfo();
        // A null user means nobody is signed in, so the user gets a login prompt and the login
        // screen opens in place of a claim request.
        if (userInfo == null) {
            Toast.makeText(context, context.getString(
                    ResourceUtil.getStringId(context, "fisrt_logon")), Toast.LENGTH_SHORT).show();
            Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.common.ui.UserLogin");
            if (intent != null) {
                context.startActivity(intent);
            }

        } else {
            // The progress indicator is cancelled in both callbacks, so it stays up until the
            // server answers or fails.
            showProgress(ResourceUtil.getStringId(context, "rob_couponing"), true, context);

            String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_getcoupon");
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", userInfo.getUserid());
            params.put("token", BaseApplication.getInstance().getmToken());
            params.put("coupon_id", mbean.getId());

            volleyHttpClient.getWithoutCache(url, BaseResponse.class, null,
                    new Response.Listener<BaseResponse>() {
                        @Override
                        public void onResponse(BaseResponse basePlatformResult) {
                            cancelProgress();
                            Toast.makeText(context, context.getString(
                                            ResourceUtil.getStringId(context,
                                                    "rob_coupon_success")),
                                    Toast.LENGTH_SHORT).show();

                        }
                    }, null, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            cancelProgress();
                            // The error toast shows the text Utils.error gives for the status,
                            // with the server's message passed in.
                            Toast.makeText(context, Utils.error(error.mStatus,
                                    context, error.message), Toast.LENGTH_SHORT).show();

                        }
                    }, params);
        }
    }

    @Override
    public void refreshData(List<StoreCoupon> dataList) {
        // Keeps the caller's list rather than a copy, so later changes to dataList show up on the
        // next redraw.
        couponList = dataList;
        notifyDataSetChanged();
    }
}

/*
 * Lists the user's delivery addresses, with edit, delete and default-address controls unless
 * isShow is set. The constructor fills isCheck from the initial list, appends adds rows and their
 * flags, and deleteAddress removes a row and its flag only after the server confirms the delete. A
 * delete starts from a row's delete button, goes through the confirm dialog in deleteDialog and
 * then posts to the address endpoint. The success callback also clears the user's default address
 * and updates the static selection fields on AddOrderActivity when they refer to the deleted
 * address.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CustomDialog;
import com.evvovio.appplatform.sell.bean.DeliveryAddress;
import com.evvovio.appplatform.sell.bean.StoreResult;
import com.evvovio.appplatform.sell.ui.AddOrderActivity;
import com.evvovio.appplatform.sell.ui.SellCommonListActivity;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货人列表适配器:我的收货人列表
 */
public class AddressAdapter extends BaseAdapter {
    private final Context mContext;
    private List<DeliveryAddress> list;
    private CustomDialog dialog;

    /**
     * Maps address id to whether that address is the default. It is filled from the list given
     * to the constructor and from the rows that appends adds.
     */
    private Map<String, Boolean> isCheck;
    /**
     * When true, every row hides its checkbox, edit and delete controls, leaving a read-only list.
     */
    private final boolean isShow;
    /**
     * Fetched once from the application in the constructor and used for every delete request.
     */
    private final VolleyHttpClient volleyHttpClient;

    public AddressAdapter(Context context, List<DeliveryAddress> address, boolean isShow) {
        //is 是在购物车进入还是在我的里进入
        this.isShow = isShow;
        this.mContext = context;
        this.list = address;
        volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
        // Runs after list is assigned because it walks that list, so the address list given to the
        // constructor must not be null.
        initDefault();
    }

    private void initDefault() {
        isCheck = new HashMap<String, Boolean>();
        for (int i = 0; i < list.size(); i++) {
            DeliveryAddress address = list.get(i);
            // Only an is_default of 1 counts as default; 0 or any other number maps to false, and
            // a repeated address id keeps the flag of its later entry.
            if (address.getIs_default() == 1) {
                isCheck.put(address.getAddress_id(), true);
            } else {
                isCheck.put(address.getAddress_id(), false);
            }
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gives null instead of throwing; for example, with 3 addresses
        // getItem(3) returns null.
        return list.size() <= position ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the list view cannot tell rows apart by id.
        return 0;
    }

    class ViewHolder {
        private TextView receiverName, provinceCity, addressDetail, phoneNumber;
        private TextView edit, delete;
        private CheckBox defaultAddress;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final DeliveryAddress item = list.get(position);

        // A new row is inflated once and its views are cached in a ViewHolder on the tag; a reused
        // row takes its holder back from the tag, so no findViewById runs for it.
        if (null == convertView) {
            holder = new ViewHolder();
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                    ResourceUtil.getLayoutId(mContext, "my_receiver_text"), null);
            holder.receiverName = (TextView) layout.findViewById(ResourceUtil.getId(mContext, "tv_consignee_name"));
            holder.provinceCity = (TextView) layout.findViewById(ResourceUtil.getId(mContext, "tv_province_city"));
            holder.addressDetail = (TextView) layout.findViewById(ResourceUtil.getId(mContext, "tv_detail_address"));
            holder.edit = (TextView) layout.findViewById(ResourceUtil.getId(mContext, "receiver_edit"));
            holder.delete = (TextView) layout.findViewById(ResourceUtil.getId(mContext, "receiver_delete"));
            holder.phoneNumber = (TextView) layout.findViewById(ResourceUtil.getId(mContext, "tv_phone_number"));
            holder.defaultAddress = (CheckBox) layout.findViewById(ResourceUtil.getId(mContext, "cb_default_address"));
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //把收货人信息显示出来
        if (isShow) {
            // Only visibility changes here; the delete and edit listeners below are still
            // attached, but the user cannot reach them.
            holder.defaultAddress.setVisibility(View.GONE);
            holder.edit.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
        } else {
            // A reused row still shows the previous address's checked state, so the state is set
            // again on every bind from the flag stored under this address id.
            holder.defaultAddress.setChecked(isCheck.get(item.getAddress_id()));
            holder.defaultAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
        }
        holder.receiverName.setText(item.getConsignee());
        // Province, city and district are joined by single spaces; a null district becomes empty,
        // so "P", "C" and null give "P C " with a trailing space.
        holder.provinceCity.setText(item.getProvince() + " " + item.getCity() + " " + (item.getDistrict() == null ? "" : item.getDistrict()));
        holder.addressDetail.setText(item.getAddress());
        holder.phoneNumber.setText(item.getMobile());
        // Listeners are set again on each bind, so a reused row's buttons act on the address and
        // position that row shows now.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured here is the one from bind time; deleteAddress reads the
                // row at that index when the request is sent.
                deleteDialog(item.getAddress_id(), position);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Utils.intentEPortal(mContext, "com.evvovio.appplatform.sell.ui.MGRAddressActivity");
                // The cast needs the adapter's context to be a SellCommonListActivity, and the
                // edit result returns to that activity under request code 10003.
                if (intent != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addressbean", list.get(position));
                    intent.putExtras(bundle);
                    ((SellCommonListActivity) mContext).startActivityForResult(intent, 10003);
                }
            }
        });
        return convertView;
    }


    /**
     * 追加收货地址
     *
     * @param mAddress
     */
    public void appends(List<DeliveryAddress> mAddress) {
        // Creates the list on the first append if it is null, then adds the new rows after the
        // existing ones.
        if (list == null) {
            list = new ArrayList<DeliveryAddress>();
        }
        list.addAll(mAddress);
        // getView looks the default flag up in isCheck, so appended rows need their entries too.
        for (DeliveryAddress address : mAddress) {
            isCheck.put(address.getAddress_id(), address.getIs_default() == 1);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除地址
     *
     * @param id
     */
    public void deleteAddress(final String id, final int position) {
        // The request names the action through the operating parameter, here delete, and the
        // target through addressId.
        String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_userAddress");
        Map<String, String> params = new HashMap<String, String>();
        // User id and token come from the application's current session, so getUserInfo must not
        // be null when a delete is confirmed.
        params.put("user_id", BaseApplication.getInstance().getUserInfo().getUserid());
        params.put("token", BaseApplication.getInstance().getmToken());
        params.put("operating", "delete");
        params.put("addressId", String.valueOf(id));
        // The row is kept itself: an earlier delete may have moved it by the time this answer comes.
        final DeliveryAddress deleted = list.get(position);
        volleyHttpClient.post(url, StoreResult.class, null, params, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object arg0) {
                //如果默认选项是删除的那项
                if (deleted.getIs_default() == 1) {
                    // 清空默认地址
                    BaseApplication.getInstance().getUserInfo().setDefaultAddress(null);
                }
                //如果是在订单页面选中的地址是删除的地址
                if (deleted.getAddress_id().equals(AddOrderActivity.selectedAddressId)) {
                    // These are static fields on AddOrderActivity, so the order screen sees the
                    // change directly, with no callback.
                    AddOrderActivity.selectedAddressDeleted = true;
                    // The default address counts as present only when it exists and its detail
                    // text is not empty; otherwise the selected id is cleared to "".
                    if (BaseApplication.getInstance().getUserInfo().getDefaultAddress() != null && !BaseApplication.getInstance().getUserInfo().getDefaultAddress().getAddressdetail().equals("")) {
                        AddOrderActivity.selectedAddressId = deleted.getAddress_id();
                    } else {
                        AddOrderActivity.selectedAddressId = "";
                    }
                }
                // This runs after the checks above, which read the row before it is removed.
                isCheck.remove(id);
                // isCheck is cleared under the id that was sent, while the list loses the kept row
                // object.
                list.remove(deleted);
                // 刷新列表
                notifyDataSetChanged();
                // The success toast comes after the list has been asked to redraw.
                Toast.makeText(mContext, mContext.getResources().getString(ResourceUtil.getStringId(mContext, "delete_success")), Toast.LENGTH_SHORT).show();
            }
        }, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure neither list nor isCheck changes, so the row stays visible and the
                // user only sees the error toast.
                Toast.makeText(mContext, Utils.error(error.mStatus, mContext, mContext.getResources().getString(ResourceUtil.getStringId(mContext, "delete_failure"))), Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    private void deleteDialog(final String id, final int position) {
        // The confirm button dismisses the dialog before it starts the delete; cancel only
        // dismisses, so no request goes out.
        Utils.createCustomDialog(mContext, mContext.getString(ResourceUtil.getStringId(mContext, "hint")),
                mContext.getString(ResourceUtil.getStringId(mContext, "del_address")), mContext.getString(ResourceUtil.getStringId(mContext, "confirm")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteAddress(id, position);
                    }
                }, mContext.getString(ResourceUtil.getStringId(mContext, "version_update_cancel")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

}

/*
 * Shows top-level shop categories with an icon, a name and a short line of subcategory names, and
 * runs the two-tap selection on the classify screen. A first tap on a row shows its marker if it
 * has children, remembers its holder in lastHolder, switches all rows from the padding line to the
 * full line and asks GoodsClassifyActivity to show that category. A second tap on the same row
 * view opens the goods list, but only for a category with no children. The holder and goodsNames
 * fields are shared by every getView call and click handler, so each call overwrites them.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.sell.bean.ShopCategory;
import com.evvovio.appplatform.sell.ui.GoodsClassifyActivity;

import java.util.List;

/**
 * 商品分类
 */
public class FirstListAdapter extends BaseListAdapter<ShopCategory> {

    /**
     * From CATEGORY_TYPES (4) children upward, the summary is cut to the first CATEGORY_TYPE (3)
     * names.
     */
    private static final int CATEGORY_TYPE = 3;// 分类显示的个数
    private static final int CATEGORY_TYPES = 4;

    private Context context;
    /**
     * While true, rows draw the padding line; this file only sets it to false, on the first
     * selection, and never back.
     */
    public boolean hadLine = true;
    private List<ShopCategory> list;
    /**
     * Holders are reused along with their rows, so lastHolder points to a row view, not to a
     * category position.
     */
    private ViewHolder holder;
    private ViewHolder lastHolder;
    private ImageLoader imageLoader;
    /**
     * Rebuilt in each getView from the current item's children just before it is shown, so between
     * calls it holds only the last row's text.
     */
    private String goodsNames;

    class ViewHolder {
        private ImageView goodsImg;// 图片
        private TextView goodsName;
        private TextView goodsNameTwo;
        private View lineView;
        private ImageView choose;
        private View paddingLine;
    }

    public FirstListAdapter(Context context, List<ShopCategory> list) {
        this.context = context;
        this.list = list;
        imageLoader = BaseApplication.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        // The list given to the constructor or to refreshData must not be null.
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

        if (null == convertView) {
            holder = new ViewHolder();
            LinearLayout linear = (LinearLayout) LayoutInflater.from(context).inflate(
                    ResourceUtil.getLayoutId(context, "shop_goods_fl_item"), null);
            holder.goodsImg = (ImageView) linear.findViewById(ResourceUtil
                    .getId(context, "shop_goods_picture"));
            holder.choose = (ImageView) linear.findViewById(ResourceUtil.getId(context, "choose"));
            holder.goodsName = (TextView) linear.findViewById(ResourceUtil.getId(context,
                    "shop_goods_name"));
            holder.goodsNameTwo = (TextView) linear.findViewById(ResourceUtil.getId(context,
                    "shop_goods_classify"));
            holder.paddingLine = linear.findViewById(ResourceUtil.getId(context, "padding_line"));
            holder.lineView = linear.findViewById(ResourceUtil.getId(context, "line_view"));
            linear.setTag(holder);
            convertView = linear;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopCategory item = list.get(position);
        imageLoader.displayImage(item.getIcon(), holder.goodsImg);
        holder.goodsName.setText(item.getName());

        final List<ShopCategory> child = item.getChild();
        // Worked cases: no children give "", A and B give "A/B", exactly A, B and C give "A/B/C",
        // and A to E are cut to "A/B/C".
        if (child.size() == 0) {
            goodsNames = "";
        }
        if (child.size() > 0 && child.size() < CATEGORY_TYPES) {

            for (int i = 0; i < child.size(); i++) {
                if (i == 0) {
                    goodsNames = child.get(i).getName();
                } else {
                    goodsNames = goodsNames + "/" + child.get(i).getName();
                }
            }
        }
        if (child.size() >= CATEGORY_TYPES) {
            for (int i = 0; i < CATEGORY_TYPE; i++) {
                if (i == 0) {
                    goodsNames = child.get(i).getName();
                } else {
                    goodsNames = goodsNames + "/" + child.get(i).getName();
                }
            }
        }
        holder.goodsNameTwo.setText(goodsNames);
        if (hadLine) {
            holder.paddingLine.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.GONE);
        } else {
            if (!hadLine) {
                holder.paddingLine.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Takes the holder of the view that was tapped, because the shared holder field
                // may belong to whatever row getView bound last.
                holder = (ViewHolder) v.getTag();

                // Clears the marker on the previously chosen row before this one is marked.
                if (lastHolder != null) {
                    lastHolder.choose.setVisibility(View.GONE);
                }
                // 判断最后要跳转的页面,没有子项就跳
                if (child.size() == 0) {
                    holder.choose.setVisibility(View.GONE);
                } else {
                    holder.choose.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
                // The same holder means the same row view was tapped twice in a row; only then
                // does navigation happen, passing the category id, its name and list type 18 when
                // it has no children.
                if (holder == lastHolder) {
                    Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                    List<ShopCategory> children = item.getChild();
                    if (intent != null && (null == children || children.isEmpty())) {
                        intent.putExtra("searchbean", item.getId());
                        intent.putExtra("parentname", item.getName());
                        intent.putExtra("common_listview_type", 18);
                        context.startActivity(intent);
                    }
                } else {
                    // 记录最后一次点击的对象
                    lastHolder = holder;
                    // With hadLine off, the redraw gives every row the full separator line from
                    // now on.
                    hadLine = false;
                    notifyDataSetChanged();
                    ((GoodsClassifyActivity) context).listShow(position);
                }
            }
        });
        return convertView;
    }

    @Override
    public void refreshData(List<ShopCategory> categories) {
        // Only the data changes; lastHolder and hadLine keep their values across the swap.
        list = categories;
        notifyDataSetChanged();
    }

}

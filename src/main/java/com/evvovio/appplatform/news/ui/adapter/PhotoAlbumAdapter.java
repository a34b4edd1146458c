/*
 * Binds Album records to list rows that show a cover image, a title, a description and a photo
 * count. The constructor caches the shared image loader, the current theme style and an image
 * height derived from the screen width, all read once from BaseApplication. getView applies them
 * to each row it inflates or recycles and requests the cover through the shared ImageLoader.
 * refreshData swaps the album list and asks the list view to redraw.
 */
package com.evvovio.appplatform.news.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.news.bean.Album;

import java.util.List;

public class PhotoAlbumAdapter extends BaseListAdapter<Album> {

    private Context context;

    private LayoutInflater mInflater;

    private ImageLoader imageLoader;

    private List<Album> datas;
    
    /**
     * Cover height in pixels, fixed at construction; rows created later keep this value even if
     * the screen width changes.
     */
    private int imgHeight;

    /**
     * May be null, in which case getView leaves every colour as the layout defines it.
     */
    private ThemeStyle themeStyle;

    public PhotoAlbumAdapter(Context context, List<Album> datas) {
        this.context = context;
        this.datas = datas;
        mInflater = LayoutInflater.from(context);
        imageLoader = BaseApplication.getInstance().getImageLoader();
        themeStyle = BaseApplication.getInstance().getThemeStyle();
        // The margin in pixels is subtracted from the screen width, the difference is divided by
        // 2.2 and the result is truncated; e.g. a width of 1080 with a 120-pixel margin gives 960
        // / 2.2 = 436.36, so 436.
        imgHeight = (int) ((BaseApplication.getInstance().getScreenWidth() - Utils.dip2px(context, 40)) / 2.2);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Album getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Album data = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(
                    ResourceUtil.getLayoutId(context, "news_item_photo_album"), null);
            viewHolder.photoLayout = (LinearLayout) convertView.findViewById(ResourceUtil
                    .getId(context, "item_photo_layout"));
            viewHolder.photoImage = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "item_photo_image"));
            viewHolder.photoTitle = (TextView) convertView.findViewById(ResourceUtil.getId(context, "item_photo_title"));
            viewHolder.photoDesc = (TextView) convertView.findViewById(ResourceUtil.getId(context, "item_photo_desc"));
            viewHolder.photoCount = (TextView) convertView.findViewById(ResourceUtil.getId(context, "item_photo_count"));
            // The height is set only when a row is first inflated; recycled rows keep it because
            // imgHeight never changes after construction.
            Utils.setViewHeight(viewHolder.photoImage, imgHeight);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Colours are applied again on every bind, and each one only when the theme supplies a
        // non-empty string; an empty value leaves the layout's own colour in place.
        if (themeStyle != null) {
            if (!TextUtils.isEmpty(themeStyle.getListitembgcolor())) {
                viewHolder.photoLayout.setBackgroundColor(Utils.getSimpleColor(themeStyle.getListitembgcolor()));
            }

            if (!TextUtils.isEmpty(themeStyle.getListitemtitlecolor())) {
                viewHolder.photoTitle.setTextColor(Utils.getSimpleColor(themeStyle.getListitemtitlecolor()));
            }

            if (!TextUtils.isEmpty(themeStyle.getListitemdesccolor())) {
                viewHolder.photoDesc.setTextColor(Utils.getSimpleColor(themeStyle.getListitemdesccolor()));
            }
        }

        // The image is requested on every bind so that a recycled row's ImageView points at this
        // album's cover; the URL is built for the full screen width rather than for imgHeight.
        imageLoader.displayImage(Utils.createImageUrl(data.getLitpic(), BaseApplication.getInstance().getScreenWidth()), viewHolder.photoImage);
        viewHolder.photoTitle.setText(data.getTitle());
        viewHolder.photoDesc.setText(data.getDesc());
        // The photo_count string resource is used as a format pattern and filled with the number
        // of images in the album.
        viewHolder.photoCount.setText(String.format(context.getString(
                ResourceUtil.getStringId(context, "photo_count")), data.getAlbumImgs().size()));

        return convertView;
    }

    @Override
    public void refreshData(List<Album> datas) {
        // Keeps the new list by reference and redraws; null empties the list view.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        private ImageView photoImage;

        private TextView photoTitle;

        private TextView photoDesc;

        private TextView photoCount;

        private LinearLayout photoLayout;
    }
}

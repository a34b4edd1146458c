/*
 * Feeds a ViewPager with one zoomable image page per Photo in the list given at construction.
 * instantiateItem inflates a page, adds it to the container and starts an asynchronous load
 * through the shared ImageLoader; the load callbacks show and hide the page's progress spinner.
 * destroyItem removes that same page view. The page view itself is the key object the pager
 * tracks, which is why isViewFromObject compares the view with it. No paging state is saved or
 * restored.
 */
package com.evvovio.appplatform.news.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Photo;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.ZoomImageView;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Held by reference; getCount reads its size on every call, and changes reach the pager only
     * after notifyDataSetChanged.
     */
    private final List<Photo> datas;

    private final LayoutInflater inflater;

    private final DisplayImageOptions options;

    private final ImageLoader imageLoader;

    private final Context context;

    public ViewPagerAdapter(Context context, List<Photo> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);

        imageLoader = BaseApplication.getInstance().getImageLoader();
        // Shared by every page: the loading icon is shown for empty URIs and for failed loads,
        // results are cached in memory and on disk, EXIF orientation is honoured, and bitmaps are
        // decoded as RGB_565, which uses two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(
                        ResourceUtil.getDrawableId(context, "loading_icon"))
                .showImageOnFail(
                        ResourceUtil.getDrawableId(context, "loading_icon"))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the page view that instantiateItem returned, since that view is the key
        // object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Inflated with the container as parent so it gets the right layout params, but not
        // attached, because addView below attaches it.
        View imageLayout = inflater.inflate(ResourceUtil.getLayoutId(context,
                "news_item_pager_image"), view, false);
        assert imageLayout != null;
        final ZoomImageView imageView = (ZoomImageView) imageLayout.findViewById(ResourceUtil
                .getId(context, "image"));
        final ProgressBar spinner = (ProgressBar) imageLayout
                .findViewById(ResourceUtil.getId(context, "loading"));
        // The URL is sized to the screen width; the listener shows the spinner when loading starts
        // and hides it again on failure or on success.
        imageLoader.displayImage(Utils.createImageUrl(datas.get(position).getPicUrl(), BaseApplication.getInstance().getScreenWidth()), imageView,
                options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        spinner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        // A failed load shows a short toast built from the image_download_error
                        // string, while the options supply the loading icon for the image itself.
                        Toast.makeText(
                                context,
                                context.getString(ResourceUtil.getStringId(
                                        context, "image_download_error")),
                                Toast.LENGTH_SHORT).show();
                        spinner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        spinner.setVisibility(View.GONE);
                        // Sets the finished bitmap directly on the ZoomImageView captured for this
                        // page.
                        imageView.setImageBitmap(loadedImage);
                    }
                });

        // Inserted at index 0 of the container; the returned view is what isViewFromObject and
        // destroyItem later receive as the object.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    /**
     * Restoring does nothing and saveState returns null, so the adapter keeps no state when the
     * pager is recreated.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}

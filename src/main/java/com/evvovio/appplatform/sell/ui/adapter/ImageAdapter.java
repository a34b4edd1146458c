/*
 * Feeds a ViewPager with banner pages and can flip them automatically. Each page loads an image
 * URL built for the screen width while a spinner is visible. Each page's ImageView is tagged with
 * its Banner so that a tap opens a web screen for that banner. start schedules a Timer whose task
 * posts a message to the handler, which advances the pager and wraps from the last page to the
 * first; stop cancels the Timer.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cwwic.hbfcjj.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.sell.bean.Banner;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ImageAdapter extends PagerAdapter implements View.OnClickListener {
    private Context context;
    private List<Banner> datas;
    private ImageLoader imageLoader;
    private final LayoutInflater mInflater;
    private final ViewPager viewPager;
    private static final int BANNERTYPEADS = 1;// 平台内部广告
    private static final int BANNERTYPEDESC = 2;// 平台内部文本
    private Timer mTimer;
    /**
     * Created without a Looper, so it binds to the looper of the thread that constructs the
     * adapter, and the pager changes run on that thread. With three banners the pages go 0, 1, 2,
     * then back to 0.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (viewPager.getCurrentItem() + 1 == datas.size()) {
                viewPager.setCurrentItem(0, true);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }

        }
    };


    public ImageAdapter(Context context, List<Banner> datas, ViewPager viewPager) {
        this.context = context;
        this.datas = datas;
        this.viewPager = viewPager;
        this.mInflater = LayoutInflater.from(context);
        this.imageLoader = BaseApplication.getInstance().getImageLoader();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Because every page is reported as gone, the ViewPager rebuilds all pages on
        // notifyDataSetChanged, which lets refreshDatas show the new list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mInflater.inflate(R.layout.common_item_banner, container, false);
        assert view != null;
        final ImageView imageView = (ImageView) view.findViewById(R.id.image);
        final ProgressBar spinner = (ProgressBar) view.findViewById(R.id.loading);
        // The Banner is stored as the tag so onClick can read it back from the tapped view.
        imageView.setTag(datas.get(position));
        imageView.setOnClickListener(this);
        imageLoader.displayImage(Utils.createImageUrl(datas.get(position).getImgUrl(), BaseApplication.getInstance().getScreenWidth()), imageView,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        spinner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        String message = null;
                        // The loader's failure type is mapped to a short text that is shown in a
                        // toast before the spinner is hidden.
                        switch (failReason.getType()) {
                            case IO_ERROR:
                                message = "Input/Output error";
                                break;
                            case DECODING_ERROR:
                                message = "Image can't be decoded";
                                break;
                            case NETWORK_DENIED:
                                message = "Downloads are denied";
                                break;
                            case OUT_OF_MEMORY:
                                message = "Out Of Memory error";
                                break;
                            case UNKNOWN:
                                message = "Unknown error";
                                break;
                        }
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        spinner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        spinner.setVisibility(View.GONE);
                        imageView.setImageBitmap(loadedImage);
                    }
                });
        // The inflated view is both added to the container and returned as the page key, which is
        // why isViewFromObject compares the two directly.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void onClick(View view) {
        // A tap does nothing when the banner has no type or a blank target id, or when the intent
        // for the web screen has no component.
        Banner banner = (Banner) view.getTag();
        if (banner.getType() == null)
            return;
        String targetId = banner.getTarget_id();
        if (!Utils.isNotBlank(targetId))
            return;
        Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.news.ui.WebActivity");
        if (intent == null || intent.getComponent() == null)
            return;
        intent.putExtra("parentname", banner.getName());
        // The type must be a decimal number string, since parseInt throws otherwise. Types 1 and 2
        // turn the target id into a server URL, and any other type uses the target id itself as
        // the URL.
        switch (Integer.parseInt(banner.getType())) {
            case BANNERTYPEADS:// 平台内部广告
            case BANNERTYPEDESC:// 平台内部文本
                intent.putExtra("webUrl", Utils.createServerUrl(targetId));
                break;
            default:
                intent.putExtra("webUrl", targetId);
                break;

        }
        context.startActivity(intent);
    }



    public void refreshDatas(List<Banner> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    private class FlipTask extends TimerTask {
        public FlipTask() {
        }

        public void run() {
            Message message = Message.obtain();
            handler.sendMessage(message);
        }
    }
    /**
     * 开始自动切换广告
     */
    public void start() {

        // Only one timer runs at a time, so calling start again while it runs does nothing; the
        // daemon timer first fires after 2 seconds and then every 4 seconds.
        if (mTimer == null) {
            mTimer = new Timer(true);
            mTimer.schedule(new FlipTask(), 2000, 4000);
        }
    }

    /**
     * 停止自动切换广告
     *
     */
    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            // Clearing the field lets a later start create a new timer, since a cancelled Timer
            // cannot schedule again.
            mTimer = null;
        }
    }
}

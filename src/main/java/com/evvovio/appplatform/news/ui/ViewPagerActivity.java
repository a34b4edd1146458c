/*
 * Shows an album's photos full screen, one per page, in either a vertical pager or a horizontal
 * pager with a transition effect chosen by the "albumtype" intent extra. onCreate runs initViews,
 * which finds the views, reads the photo list from the application and builds image options, then
 * calls initData to set up one pager. Both pager setups jump to the starting photo and call
 * changeButtonStatus, which refreshes the arrows, title, description and counter; their page
 * listeners keep currentPosition in step for onClick. The slideshow runs a Timer whose FlipTask
 * posts to handler, which moves the active pager forward one page; changeButtonStatus ends it on
 * the last photo, and onStop and onRestart pause and resume it.
 */
package com.evvovio.appplatform.news.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Photo;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.ui.adapter.VerticalPagerAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.JazzyViewPager;
import com.evvovio.appplatform.common.view.MyLinearLayout;
import com.evvovio.appplatform.common.view.MyScrollView;
import com.evvovio.appplatform.common.view.OutlineContainer;
import com.evvovio.appplatform.common.view.VerticalViewPager;
import com.evvovio.appplatform.common.view.ZoomImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 图集图片浏览Activity
 */
public class ViewPagerActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Delay before the first automatic flip, in seconds; start() multiplies it by TIME_UNIT,
     * giving 2000 ms.
     */
    private final static int FIRST_FLIP_SECONDS = 2;
    // 图集页面滑动动画
    private JazzyViewPager mViewPager;
    /**
     * Used instead of mViewPager only when type is "verticalLinearAnim"; initData then hides the
     * horizontal pager.
     */
    private VerticalViewPager verticalViewPager;
    // 图集播放模式标记,初始状态为fasle，暂停模式
    private boolean isPlay = false;
    private TextView photoTitle;
    private TextView photoDesc;
    private TextView photoIndex;
    private ImageView mIvClose;
    private ImageView mIvPlay;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private Timer mTimer;
    /**
     * Milliseconds per second, used by start() to turn the two second counts into Timer delays.
     */
    private final static int TIME_UNIT = 1000;
    /**
     * Album style from the "albumtype" extra; initData, handler and onClick use it to pick the
     * active pager, and a null value falls through to the horizontal pager.
     */
    private String type;
    /**
     * Time between automatic flips; 4 × 1000 gives a 4000 ms period.
     */
    private final static int FLIP_INTERVAL_SECONDS = 4;
    // 判记是否可以直接往左划动
    private boolean isMoveLeft = true;
    // 判记是否可以直接往右划动
    private boolean isMoveRight = true;
    /**
     * Index of the shown photo, seeded from the "photo_index" extra and updated by both page
     * listeners; onClick compares it with the last index before starting the slideshow.
     */
    private int currentPosition;
    private Button photoDetailBack;
    private LinearLayout mainLayout;
    private MyLinearLayout closeLayout;
    private MyScrollView photoDetailScrollView;
    private RelativeLayout photoDetailTitleLayout;
    /**
     * Taken from the application in initViews; both adapters and changeButtonStatus index into it
     * by page position.
     */
    private List<Photo> photos;
    private Context context;
    /**
     * Gap between horizontal pages, passed to setPageMargin.
     */
    private static final int PAGEMARGIN = 30;
    /**
     * Step used for automatic advance and the offset that turns a zero-based position into the
     * one-based number in the counter text.
     */
    private final static int ADD_NUMBER = 1;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Bound to the looper of the thread that creates the activity, so handleMessage runs there
     * rather than on the Timer thread and can change the pager; every message, whatever it holds,
     * means advance one page.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The constant is the receiver of equals, so a null type takes the horizontal branch
            // without an exception.
            if ("verticalLinearAnim".equals(type)) {
                // Moves the active pager one page on; when this reaches the last photo,
                // onPageSelected calls changeButtonStatus, which stops the timer.
                verticalViewPager.setCurrentItem(verticalViewPager.getCurrentItem() + ADD_NUMBER);
			} else {
			    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + ADD_NUMBER);
			}
        }

    };
    /**
     * 显示隐藏描述及标题信息的监听器
     */
    private View.OnClickListener displayListener = new View.OnClickListener() {

        // Only the scroll view's visibility is checked and the title layout is set to match it, so
        // the two are always shown or hidden together.
        @Override
        public void onClick(View v) {
            // 显示或隐藏描述和title
            if (photoDetailScrollView.getVisibility() == View.VISIBLE) {
                photoDetailScrollView.setVisibility(View.GONE);
                photoDetailTitleLayout.setVisibility(View.GONE);
            } else {
                photoDetailScrollView.setVisibility(View.VISIBLE);
                photoDetailTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Runs on the Timer's background thread and only posts an empty message, leaving the page
     * change to the handler.
     */
    private class FlipTask extends TimerTask {
        @Override
        public void run() {
            // 需要做的事:发送消息
            Message message = Message.obtain();
            handler.sendMessage(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the views exist when initViews looks
        // them up.
        setContentView(ResourceUtil.getLayoutId(this, "activity_news_photo_detail"));
        super.onCreate(savedInstanceState);
        // initViews and both adapters resolve resources through context, so it must be assigned
        // before initViews runs.
        this.context = this;
        initViews();
    }
    
    /**
     * The vertical branch installs its own adapter and listener; the other types configure
     * mViewPager and then call showPagerView. If style or type is null the horizontal pager is
     * used with its default effect; style is only checked for null here.
     */
    private void initData(ThemeStyle style) {
        if (style != null && type != null) {
            if (type.equals("verticalLinearAnim")) {
                mViewPager.setVisibility(View.GONE);
                verticalViewPager.setVisibility(View.VISIBLE);
                // Anonymous adapter that builds one zoomable image page per photo, like
                // ViewPagerAdapter but without the per-position registration used by
                // JazzyViewPager.
                verticalViewPager.setAdapter(new VerticalPagerAdapter() {
                    @Override
                    public int getCount() {
                        return photos.size();
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(View container, int position) {
                        // Inflated with attachToRoot false so the view is added to the container
                        // explicitly below, at index 0.
                        View v = LayoutInflater
                                .from(ViewPagerActivity.this)
                                .inflate(ResourceUtil.getLayoutId(context, "news_item_pager_image"),
                                        (VerticalViewPager) container, false);
                        assert v != null;
                        final ZoomImageView imageView = (ZoomImageView) v.findViewById(ResourceUtil
                                .getId(context, "image"));
                        final ProgressBar spinner = (ProgressBar) v.findViewById(ResourceUtil
                                .getId(context, "loading"));
                        // The URL is built from the photo's picture URL and the screen width; the
                        // listener shows the spinner while loading, hides it with a toast on
                        // failure, and on success hides it and sets the bitmap on the captured
                        // ZoomImageView.
                        imageLoader.displayImage(Utils.createImageUrl(photos.get(position).getPicUrl(),
                                BaseApplication.getInstance().getScreenWidth()), imageView,
                                options, new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {
                                        spinner.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                                        Toast.makeText(
                                                ViewPagerActivity.this,
                                                getString(ResourceUtil.getStringId(context,
                                                        "image_download_error")),
                                                Toast.LENGTH_SHORT).show();
                                        spinner.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view,
                                            Bitmap loadedImage) {
                                        spinner.setVisibility(View.GONE);
                                        imageView.setImageBitmap(loadedImage);
                                    }
                                });
                        ((VerticalViewPager) container).addView(v, 0);

                        // 轻触图片显示或隐藏描述和title
                        imageView.setOnClickListener(displayListener);
                        return v;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object view) {
                        // Removes the page view that instantiateItem returned for this position.
                        container.removeView((View) view);
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return null;
                    }

                    @Override
                    public void startUpdate(View arg0) {

                    }

                    @Override
                    public void finishUpdate(View arg0) {

                    }

                    @Override
                    public void restoreState(Parcelable arg0, ClassLoader arg1) {

                    }

                    // Returning null means the pager keeps no adapter state across a restore;
                    // restoreState likewise ignores what it is given.
                    @Override
                    public Parcelable saveState() {
                        return null;
                    }

                    @Override
                    public void setPrimaryItem(View arg0, int arg1, Object arg2) {

                    }

                });
                // The listener is attached only after this jump, so onPageSelected does not fire
                // for it and changeButtonStatus is called directly for the starting photo.
                verticalViewPager.setCurrentItem(currentPosition);
                changeButtonStatus(currentPosition);
                verticalViewPager.setOnPageChangeListener(new VerticalViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageSelected(int arg0) {
                        // Labels are refreshed before currentPosition is updated; both happen on
                        // each page change, by swipe, arrow or timer.
                        changeButtonStatus(arg0);
                        currentPosition = arg0;
                    }
                });
			} else {
	            // "innerRingAnim" gives the Tablet effect without fading, "leftStackAnim" the
	            // Stack effect with fading, and any other type keeps the pager's defaults.
	            if (type.equals("innerRingAnim")) {
	                mViewPager.setFadeEnabled(false);
	                mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
	            } else if (type.equals("leftStackAnim")) {
	                mViewPager.setFadeEnabled(true);
	                mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Stack);
	            }
	            showPagerView();
			}
		} else {
		    showPagerView();
		}
    }

    /**
     * Order matters: views are found before listeners are set, and photos, type, imageLoader and
     * options are all assigned before initData, which needs each of them.
     */
    private void initViews() {
        setTitleText(getIntent().getStringExtra("albumname"));
        setLeftButton();
        // Defaults to the first photo when the extra is absent.
        currentPosition = getIntent().getIntExtra("photo_index", 0);

        photoDesc = (TextView) findViewById(ResourceUtil.getId(context, "tv_photo_desc"));
        photoTitle = (TextView) findViewById(ResourceUtil.getId(context, "tv_photo_title"));
        photoIndex = (TextView) findViewById(ResourceUtil.getId(context, "tv_photo_index"));
        mIvClose = (ImageView) findViewById(ResourceUtil.getId(context, "iv_close"));
        mIvPlay = (ImageView) findViewById(ResourceUtil.getId(context, "iv_play"));
        mIvLeft = (ImageView) findViewById(ResourceUtil.getId(context, "iv_left"));
        mIvRight = (ImageView) findViewById(ResourceUtil.getId(context, "iv_right"));
        mViewPager = (JazzyViewPager) findViewById(ResourceUtil.getId(context, "jazzy_pager"));
        verticalViewPager = (VerticalViewPager) findViewById(ResourceUtil.getId(context, "directional_pager"));
        photoDetailScrollView = (MyScrollView) findViewById(ResourceUtil.getId(context, "photo_detail_scrollview"));
        photoDetailTitleLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context,
                "photo_detail_title_layout"));
        photoDetailBack = (Button) findViewById(ResourceUtil.getId(context, "photo_detail_back"));
        mainLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "main_layout"));
        closeLayout = (MyLinearLayout) findViewById(ResourceUtil.getId(context, "close_layout"));

        photoDetailBack.setOnClickListener(this);
        mainLayout.setOnClickListener(this);

        mIvClose.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);

        photos = BaseApplication.getInstance().getPhotos();
        ThemeStyle themeStyle = BaseApplication.getInstance().getThemeStyle();
        // Read here, before initData, which branches on it.
        type = getIntent().getStringExtra("albumtype");
        
        imageLoader = BaseApplication.getInstance().getImageLoader();
        // Shows loading_icon for an empty URI or a failed load, caches in memory and on disk,
        // honours EXIF orientation, and decodes as RGB_565, which uses 2 bytes per pixel instead
        // of 4.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(ResourceUtil.getDrawableId(context, "loading_icon"))
                .showImageOnFail(ResourceUtil.getDrawableId(context, "loading_icon")).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        
        initData(themeStyle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Stops the timer so the slideshow does not keep paging while the activity is not visible;
        // onRestart starts it again if the slideshow was playing.
        stop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // isPlay is not cleared by onStop, so a slideshow that was playing when the activity left
        // view restarts here, with the first flip 2000 ms later.
        if (isPlay) {
            start();
        }
    }

    /**
     * 改变图册左右翻页按钮状态
     * 
     * @param position
     *            当前图片位置
     */
    public void changeButtonStatus(int position) {
        // Sets the arrow flags for the position; with 5 photos, position 0 disables left, 4
        // disables right, 2 enables both, and with a single photo 0 equals size - 1 so both are
        // disabled.
        if (position == 0 && position == photos.size() - 1) {
            isMoveLeft = false;
            isMoveRight = false;
        } else if (position == 0) {
            isMoveLeft = false;
            isMoveRight = true;
        } else if (position == photos.size() - 1) {
            isMoveRight = false;
            isMoveLeft = true;
            // Reaching the last photo ends an automatic slideshow and puts back the play icon,
            // since there is nothing further to flip to.
            if (isPlay) {
                stop();
                mIvPlay.setImageResource(ResourceUtil.getDrawableId(context,
                        "btn_photo_detail_play"));
                isPlay = false;
            }
        } else {
            isMoveLeft = true;
            isMoveRight = true;
        }

        // Arrow images mirror the flags, showing the end images where paging in that direction is
        // blocked.
        if (isMoveLeft) {
            mIvLeft.setImageResource(ResourceUtil.getDrawableId(context, "btn_photo_detail_left"));
        } else {
            mIvLeft.setImageResource(ResourceUtil
                    .getDrawableId(context, "photo_detail_left_end"));
        }

        if (isMoveRight) {
            mIvRight.setImageResource(ResourceUtil
                    .getDrawableId(context, "btn_photo_detail_right"));
        } else {
            mIvRight.setImageResource(ResourceUtil.getDrawableId(context,
                    "photo_detail_rigth_end"));
        }
        // Refreshed here so every path that changes the page also updates the text for that photo.
        photoTitle.setText(photos.get(position).getTitle());
        photoDesc.setText(photos.get(position).getDesc());
        // Position 2 of 5 photos shows "3/5".
        photoIndex.setText((position + ADD_NUMBER) + "/" + photos.size());
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name through ResourceUtil on each click and compared in an if chain.
        int id = v.getId();
        if (id == ResourceUtil.getId(context, "iv_close")) {// 关闭事件
            finish();
        } else if (id == ResourceUtil.getId(context, "btn_title_left")) {
            finish();
        } else if (id == ResourceUtil.getId(context, "iv_play")) {// 切换播放模式
            // On the last photo play is refused with a toast, choosing the one-photo message when
            // the album has a single photo (position 0 equals 1 - 1); otherwise the button toggles
            // between playing and paused.
            if (currentPosition == photos.size() - ADD_NUMBER) {
                if (photos.size() == 1) {
                    showToast(ResourceUtil.getStringId(context, "onlyone_photo"));
                } else {
                    showToast(ResourceUtil.getStringId(context, "last_photo"));
                }
                
            } else {
                if (isPlay) {// 暂停播放模式
                    stop();
                    mIvPlay.setImageResource(ResourceUtil.getDrawableId(context,
                            "btn_photo_detail_play"));
                    isPlay = false;
                } else {// 开始播放模式
                    start();
                    mIvPlay.setImageResource(ResourceUtil.getDrawableId(context,
                            "btn_photo_detail_pause"));
                    isPlay = true;
                }
            }
        } else if (id == ResourceUtil.getId(context, "iv_left")) {// 向左翻页
            // isMoveLeft, kept by changeButtonStatus, is false on the first photo, so the arrow
            // never requests a position below 0.
            if (isMoveLeft) {
				if ("verticalLinearAnim".equals(type)) {
					verticalViewPager.setCurrentItem(verticalViewPager.getCurrentItem() - 1);
				} else {
	                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
				}
            }

        } else if (id == ResourceUtil.getId(context, "iv_right")) {// 向右翻页
            // isMoveRight is false on the last photo, so the arrow never requests a position past
            // the end.
            if (isMoveRight) {
				if ("verticalLinearAnim".equals(type)) {
					verticalViewPager.setCurrentItem(verticalViewPager.getCurrentItem() + 1);
				} else {
	                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
				}
            }
        } else if (id == ResourceUtil.getId(context, "photo_detail_back")) {
            finish();
        } 

    }

    /**
     * 图集显示动画效果
     */
    public void showPagerView() {
        // A fresh adapter is installed, then the starting item is set before the listener is
        // attached, so changeButtonStatus is called directly for the first photo.
        mViewPager.setAdapter(new ViewPagerAdapter());
        mViewPager.setPageMargin(PAGEMARGIN);// 设置页间距
        mViewPager.setCurrentItem(currentPosition);
        changeButtonStatus(currentPosition);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                changeButtonStatus(position);
                currentPosition = position;
            }

        });
    }

    /**
     * Builds a zoomable image page per photo and registers each view with JazzyViewPager by
     * position so its transitions can find it; destroyItem uses the same registration to find the
     * view to remove.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view removed is the one registered for this position in instantiateItem, not the
            // object passed in.
            container.removeView(mViewPager.findViewFromObject(position));

        }

        @Override
        public int getCount() {
            // A null photo list yields an empty pager rather than an exception here.
            return photos == null ? 0 : photos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = LayoutInflater.from(ViewPagerActivity.this).inflate(
                    ResourceUtil.getLayoutId(context, "news_item_pager_image"), container, false);
            assert v != null;
            final ZoomImageView imageView = (ZoomImageView) v
                    .findViewById(ResourceUtil.getId(context, "image"));
            final ProgressBar spinner = (ProgressBar) v
                    .findViewById(ResourceUtil.getId(context, "loading"));
            
            // Loads the same way as the vertical adapter: spinner shown while loading, hidden with
            // a toast on failure, hidden with the bitmap set on success.
            imageLoader.displayImage(Utils.createImageUrl(photos.get(position)
                    .getPicUrl(), BaseApplication.getInstance().getScreenWidth()), imageView,
                    options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            spinner.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
                            Toast.makeText(ViewPagerActivity.this,
                                    getString(ResourceUtil.getStringId(context,
                                            "image_download_error")), Toast.LENGTH_SHORT).show();
                            
                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            spinner.setVisibility(View.GONE);
                            imageView.setImageBitmap(loadedImage);
                        }
                    });
            container.addView(v, 0);

            // Registration that lets destroyItem and the pager's transition effects look the page
            // up by position.
            mViewPager.setObjectForPosition(v, position);

            // 轻触图片显示或隐藏描述和title
            imageView.setOnClickListener(displayListener);
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // When the pager's child is an OutlineContainer, the page view is its first child, so
            // that child is compared instead of the container.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }

    }

    /**
     * 翻页开始
     */
    public void start() {
        if (mTimer == null) {
            // Timer(true) runs on a daemon thread, so it does not keep the process alive; the
            // first flip comes after 2 × 1000 = 2000 ms, then one every 4 × 1000 = 4000 ms.
            mTimer = new Timer(true);
            mTimer.schedule(new FlipTask(), TIME_UNIT * FIRST_FLIP_SECONDS, TIME_UNIT * FLIP_INTERVAL_SECONDS);
        } else {
            mTimer.schedule(new FlipTask(), TIME_UNIT * FIRST_FLIP_SECONDS, TIME_UNIT * FLIP_INTERVAL_SECONDS);
        }
    }

    /**
     * 翻页暂停
     */
    public void stop() {
        // Cancelling drops every scheduled FlipTask and a cancelled Timer cannot schedule again,
        // so the field is cleared to let start() create a new one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}

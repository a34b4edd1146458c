/*
 * Builds a fixed number of equal-width columns inside the scroll view and deals the photos into
 * them round robin, loading each at the column width. A click on a photo opens the viewer with the
 * photo's index, the album name taken from the hosting activity's intent, and the album type given
 * to setPhotos.
 */
package com.evvovio.appplatform.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evvovio.appplatform.application.AppClassRefVars;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Photo;
import com.evvovio.appplatform.common.utils.Utils;

import java.util.List;

/**
 * 瀑布流图片墙：照片按顺序轮流放进各列，图片按原比例显示。
 * 点击照片打开图片浏览（ViewPagerActivity），照片列表由宿主界面存在 BaseApplication 中。
 */
public class StaggeredScrollView extends ScrollView {
    /**
     * Sole direct child of the scroll view; it holds the columns side by side.
     */
    private final LinearLayout columnsLayout;
    /**
     * Must be at least 1 and set before setPhotos, which reads it for both the column count and
     * the image width.
     */
    private int cols = 2;

    public StaggeredScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnsLayout = new LinearLayout(context);
        columnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(columnsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCols(int cols) {
        this.cols = cols;
    }

    public void setPhotos(List<Photo> photos, final String animType) {
        // Each call rebuilds everything, so the previous photos are discarded.
        columnsLayout.removeAllViews();
        int margin = Utils.dip2px(getContext(), 2);
        // Screen width split by the column count, e.g. 1080 / 2 = 540, passed to the image URL as
        // the wanted size.
        int imageWidth = BaseApplication.getInstance().getScreenWidth() / cols;
        for (int i = 0; i < cols; i++) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            columnsLayout.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = 0; i < photos.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            ((LinearLayout) columnsLayout.getChildAt(i % cols)).addView(image, params);
            BaseApplication.getInstance().getImageLoader().displayImage(
                    Utils.createImageUrl(photos.get(i).getPicUrl(), imageWidth), image);
            final int index = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = Utils.intentEPortal(getContext(), AppClassRefVars.VIEWPAGER_ACTIVITY);
                    if (intent != null) {
                        // The cast requires the view to sit in an Activity context.
                        intent.putExtra("albumname", ((Activity) getContext()).getIntent().getStringExtra("albumname"));
                        intent.putExtra("photo_index", index);
                        intent.putExtra("albumtype", animType);
                        getContext().startActivity(intent);
                    }
                }
            });
        }
    }
}

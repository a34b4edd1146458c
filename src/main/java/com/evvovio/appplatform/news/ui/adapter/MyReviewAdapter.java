/*
 * Binds a list of ARTIReview records to list rows that show the review text, the user name, the
 * review time and the article title. Rows are inflated from a layout looked up by name through
 * ResourceUtil and reused through a ViewHolder kept in the row's tag. The list is held by
 * reference: refreshData swaps it and asks the list view to redraw. Tapping a row's title builds
 * an intent through Utils.intentEPortal and starts it, with the article id attached when there is
 * one.
 */
package com.evvovio.appplatform.news.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.news.bean.ARTIReview;

import java.util.List;

public class MyReviewAdapter extends BaseListAdapter<ARTIReview> {
    /**
     * Set by the two-argument constructor, or else filled in from the parent on the first getView
     * call; it is also the context that starts the activity on title clicks.
     */
    private Context context;

    private LayoutInflater mInflater;

    private List<ARTIReview> reviewList;

    /**
     * Leaves the list null, so getCount reports 0 rows until refreshData supplies data; the
     * context is then taken from the list view that asks for the rows.
     */
    public MyReviewAdapter() {

    }

    /**
     * Builds the inflater up front from the given context, so getView never needs the parent's
     * context; the list is kept by reference.
     */
    public MyReviewAdapter(Context context, List<ARTIReview> reviews) {
        this.context = context;
        this.reviewList = reviews;
        mInflater = LayoutInflater.from(this.context);

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data has
        // arrived.
        return reviewList != null ? reviewList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return reviewList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an item's id shifts whenever refreshData changes
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;

        // Only the no-argument constructor leaves context null; the first bind takes both the
        // context and the inflater from the parent, and later binds reuse them.
        if (context == null) {
            context = parent.getContext();
            mInflater = LayoutInflater.from(context);
        }
        // A fresh row is inflated and its four text views are found once; a recycled row reads
        // them back from its tag instead of searching again.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater.inflate(ResourceUtil.getLayoutId(context,
                    "news_item_myreview"), null);

            mHolder.mReviewView = (TextView) convertView.findViewById(ResourceUtil.getId(context, "review_text"));
            mHolder.mUserView = (TextView) convertView.findViewById(ResourceUtil.getId(context, "user_text"));
            mHolder.mTimeView = (TextView) convertView.findViewById(ResourceUtil.getId(context, "review_time"));
            mHolder.mTitleView = (TextView) convertView.findViewById(ResourceUtil.getId(context, "reivew_article_title"));
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // All four texts are set on every bind, because a recycled row still shows the review it
        // was last bound to.
        ARTIReview myreview = reviewList.get(position);
        mHolder.mReviewView.setText(myreview.getReviewMsg());
        mHolder.mUserView.setText(myreview.getUserName());
        mHolder.mTimeView.setText(myreview.getReviewTime());
        mHolder.mTitleView.setText(myreview.getArticleTitle());
        // A new listener is set on every bind and replaces the one a recycled row carried; it
        // captures this row's id through the final local.
        final String articleId = myreview.getArticleId();
        mHolder.mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Utils.intentEPortal(context,
                        "com.evvovio.appplatform.news.ui.ArticleDetailActivity");
                // Without an id the detail screen still opens, just with no articleId extra; a
                // null intent means nothing is started.
                if (intent != null && articleId != null) {
                    intent.putExtra("articleId", articleId);
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's four text views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        private TextView mReviewView;

        private TextView mUserView;

        private TextView mTimeView;

        private TextView mTitleView;


    }

    @Override
    public void refreshData(List<ARTIReview> datas) {
        // Replaces the list reference and triggers a redraw; passing null empties the list view,
        // because getCount then returns 0.
        this.reviewList = datas;
        notifyDataSetChanged();
    }
}

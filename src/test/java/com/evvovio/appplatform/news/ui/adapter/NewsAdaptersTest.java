/*
 * Robolectric tests of three news adapters, each built directly against a bare Activity because no
 * screen in the app hosts them. Each test asks an adapter for a row or a page and reads the
 * inflated views by id. Images come from the stub server asynchronously, so those checks poll with
 * TestSupport.waitFor. The review adapter is also built without a context, and it gets its data
 * later through refreshData.
 */
package com.evvovio.appplatform.news.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.appplatform.common.bean.Photo;
import com.evvovio.appplatform.news.bean.ARTIReview;
import com.evvovio.appplatform.news.bean.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The news adapters have no host screen in the app: each is built with a context and a list, as a host would. */
@RunWith(RobolectricTestRunner.class)
public class NewsAdaptersTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void photoAlbumRowShowsCoverTitleDescriptionAndCount() throws Exception {
        TestSupport.server();
        // A bare Activity is enough as the context for inflating rows.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Album album = new Album();
        album.setTitle("Spring collection");
        album.setDesc("New arrivals");
        album.setLitpic("/images/album1_cover.png");
        // Empty photos are enough, because the row shows only how many there are: two entries give
        // "2 photos".
        album.setAlbumImgs(Arrays.asList(new Photo(), new Photo()));
        // A null convertView makes the adapter inflate a new row.
        View row = new PhotoAlbumAdapter(host, Collections.singletonList(album)).getView(0, null, null);
        assertEquals("Spring collection", text(row, R.id.item_photo_title));
        assertEquals("New arrivals", text(row, R.id.item_photo_desc));
        assertEquals("2 photos", text(row, R.id.item_photo_count));
        final ImageView cover = (ImageView) row.findViewById(R.id.item_photo_image);
        // The cover is fetched from the stub server, so the image view has no drawable until the
        // download finishes.
        TestSupport.waitFor(() -> cover.getDrawable() != null);
    }

    @Test
    public void reviewRowShowsDecodedTextAndTitleTapOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARTIReview review = new ARTIReview();
        // The message and the article title are percent-encoded, and the row decodes them: "%20"
        // becomes a space and "%21" becomes "!".
        review.setReviewMsg("Great%20fit%21");
        review.setUserName("alice");
        review.setReviewTime("2024-05-01 10:00");
        review.setArticleTitle("Spring%20news");
        review.setArticleId("7");
        View row = new MyReviewAdapter(host, Collections.singletonList(review)).getView(0, null, null);
        assertEquals("Great fit!", text(row, R.id.review_text));
        assertEquals("alice", text(row, R.id.user_text));
        assertEquals("2024-05-01 10:00", text(row, R.id.review_time));
        assertEquals("Spring news", text(row, R.id.reivew_article_title));
        // ArticleDetailActivity is not in this app
        row.findViewById(R.id.reivew_article_title).performClick();
        // Tapping the title starts nothing, so no intent is recorded.
        assertNull(shadowOf(host).getNextStartedActivity());

        // This adapter was given no context, so the parent ListView passed to getView is the only
        // context it has to inflate from.
        MyReviewAdapter later = new MyReviewAdapter(); // its reviews come through refreshData
        later.refreshData(Collections.singletonList(review));
        assertEquals("alice", text(later.getView(0, null, new ListView(host)), R.id.user_text));
    }

    @Test
    public void pagerPagesLoadTheirImageOrToastTheFailure() throws Exception {
        TestSupport.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Photo good = new Photo();
        good.setPicUrl("/images/album1_2.png");
        Photo missing = new Photo();
        missing.setPicUrl("/images/no_such_photo.png");
        // One URL exists on the stub server and the other does not, so the two pages take the
        // success and failure paths.
        ViewPagerAdapter adapter = new ViewPagerAdapter(host, Arrays.asList(good, missing));
        FrameLayout container = new FrameLayout(host);
        // instantiateItem adds the page to the container and returns it, and loading starts at
        // once.
        final View page = (View) adapter.instantiateItem(container, 0);
        TestSupport.waitFor(() -> page.findViewById(R.id.loading).getVisibility() == View.GONE);
        // album1_2.png decodes to a bitmap 160 px wide, and a successful load shows no toast.
        assertEquals(160, ((BitmapDrawable) ((ImageView) page.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());
        assertNull(ShadowToast.getTextOfLatestToast());

        adapter.instantiateItem(container, 1);
        // The missing image fails to download, and the failure surfaces as the
        // image_download_error toast.
        TestSupport.waitFor(() -> host.getString(R.string.image_download_error).equals(ShadowToast.getTextOfLatestToast()));
        // The failed page stays in the container, so both pages are there.
        assertEquals(2, container.getChildCount());
    }
}

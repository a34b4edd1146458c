/*
 * Robolectric tests of the album wall activity, run against the stub server that
 * TestSupport.server starts. start builds the activity with the extras a launcher passes, and
 * setup drives it to resumed so the album request is already running when it returns. The wall's
 * photos arrive later, so each test polls with TestSupport.waitFor before it checks the layout.
 * The activity puts the loaded photo list into BaseApplication, and the viewer reads that list.
 * The second test relies on this by handing photos over through BaseApplication with no album id
 * at all.
 */
package com.evvovio.appplatform.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumDetailTemplateOneActivityTest {

    /** As the bottom bar / home page start target 9. */
    private static AlbumDetailTemplateOneActivity start(int albumId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailTemplateOneActivity.class);
        // "albumname" becomes the screen title and "albumId" picks the album the stub server
        // answers for.
        intent.putExtra("albumname", "Photo albums");
        intent.putExtra("albumId", albumId);
        return Robolectric.buildActivity(AlbumDetailTemplateOneActivity.class, intent).setup().get();
    }

    @Test
    public void wallShowsSortedPhotosAndTapOpensViewer() throws Exception {
        TestSupport.server();
        AlbumDetailTemplateOneActivity activity = start(1);
        // Child 0 of the scroll view holds the column ViewGroups, and they appear only once the
        // answer has been laid out, hence the poll on the column count.
        final ViewGroup columns = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.my_scroll_view)).getChildAt(0);
        TestSupport.waitFor(() -> columns.getChildCount() == 2);
        // Album 1 has four photos, and the wall splits them two per column.
        assertEquals(2, ((ViewGroup) columns.getChildAt(0)).getChildCount());
        assertEquals(2, ((ViewGroup) columns.getChildAt(1)).getChildCount());
        List<String> titles = new ArrayList<String>();
        for (Photo p : BaseApplication.getInstance().getPhotos()) {
            titles.add(p.getTitle());
        }
        // The shared list holds the photos in the order the wall shows them, so the viewer's
        // photo_index refers to the same photo that was tapped.
        assertEquals(Arrays.asList("Linen shirt", "Cotton tote", "Straw hat", "Canvas shoes"), titles);
        assertEquals("Photo albums", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The loading dialog must be dismissed once the photos are on the wall.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((ViewGroup) columns.getChildAt(1)).getChildAt(0).performClick();
        // The tapped tile is the first one in the second column, and it maps to photo index 1, the
        // second photo in sorted order.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Photo albums", next.getStringExtra("albumname"));
        assertEquals(1, next.getIntExtra("photo_index", -1));
        // The album's animation type from the stub data is passed on, and the viewer uses it to
        // choose its page effects.
        assertEquals("innerRingAnim", next.getStringExtra("albumtype"));
    }

    @Test
    public void handedOverPhotosStayOnTheWallAfterARotation() throws Exception {
        TestSupport.server();
        List<Photo> photos = new ArrayList<Photo>();
        for (String url : new String[] {"/images/album1_1.png", "/images/album1_2.png"}) {
            Photo photo = new Photo();
            photo.setPicUrl(url);
            photos.add(photo);
        }
        // The photos are set before the activity exists, the way the wall leaves them for the
        // screens after it.
        BaseApplication.getInstance().setPhotos(photos);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailTemplateOneActivity.class)
                .putExtra("albumname", "Photo albums"); // no album id
        // recreate tears the activity down and rebuilds it, as a rotation does. Because the intent
        // has no album id, the rebuilt wall can only show the photos in BaseApplication.
        AlbumDetailTemplateOneActivity rotated = Robolectric.buildActivity(AlbumDetailTemplateOneActivity.class, intent)
                .setup().recreate().get();
        ViewGroup columns = (ViewGroup) ((ViewGroup) rotated.findViewById(R.id.my_scroll_view)).getChildAt(0);
        // There is no waitFor here, so the two handed-over photos must already sit one per column
        // right after recreate.
        assertEquals(1, ((ViewGroup) columns.getChildAt(0)).getChildCount());
        assertEquals(1, ((ViewGroup) columns.getChildAt(1)).getChildCount());
    }

    @Test
    public void emptyAlbumShowsEmptyPageWithoutProgress() throws Exception {
        TestSupport.server();
        // Album 2 exists on the stub server but has no photos.
        AlbumDetailTemplateOneActivity activity = start(2);
        final View unexpected = activity.findViewById(R.id.unexpected_layout);
        // The empty-page layout appears only after the empty answer has arrived, so the test polls
        // for its visibility.
        TestSupport.waitFor(() -> unexpected.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.album_photo_empty),
                ((TextView) unexpected.findViewById(R.id.empty_title)).getText().toString());
        // An empty album must also close the progress dialog, not leave it spinning over the empty
        // page.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Robolectric tests of ViewPagerActivity, the photo viewer that the album wall opens. start puts
 * count generated photos into BaseApplication and passes the album name, the starting index and
 * the animation type, as the wall does. Most animation types page through a JazzyViewPager. The
 * type "verticalLinearAnim" hides that pager and shows a VerticalViewPager instead. The tests
 * cover the counter, caption and arrow drawables, taps that toggle the caption and title, the page
 * transforms during a drag, the slideshow, and the vertical mode.
 */
package com.evvovio.appplatform.news.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Photo;
import com.evvovio.appplatform.common.view.JazzyViewPager;
import com.evvovio.appplatform.common.view.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {

    /** As the album wall opens it: the photos shared through BaseApplication, the index and the album's animType. */
    private static ViewPagerActivity start(int count, int index, String type) {
        List<Photo> photos = new ArrayList<Photo>();
        // Photo i gets the title "Photo i", the description "About i" and the URL album1_i.png.
        // With count 3 that gives album1_1 to album1_3, all served by the stub server.
        for (int i = 1; i <= count; i++) {
            Photo p = new Photo();
            p.setTitle("Photo " + i);
            p.setDesc("About " + i);
            p.setPicUrl("/images/album1_" + i + ".png");
            photos.add(p);
        }
        BaseApplication.getInstance().setPhotos(photos);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
                .putExtra("albumname", "Spring collection").putExtra("photo_index", index).putExtra("albumtype", type);
        return Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
    }

    private static String text(ViewPagerActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int image(ViewPagerActivity a, int id) {
        // The shadow reports which drawable resource the image was created from, so the checks
        // compare resource ids, not bitmaps.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void arrowsCounterCaptionAndLastPhotoToast() throws Exception {
        TestSupport.server();
        ViewPagerActivity a = start(3, 0, "innerRingAnim");
        assertEquals("Spring collection", text(a, R.id.tv_title));
        // The counter is index + 1 over the count, so index 0 of 3 shows "1/3".
        assertEquals("1/3", text(a, R.id.tv_photo_index));
        assertEquals("Photo 1", text(a, R.id.tv_photo_title));
        // On the first photo the left arrow shows its end-of-list drawable while the right arrow
        // stays active.
        assertEquals(R.drawable.photo_detail_left_end, image(a, R.id.iv_left));
        assertEquals(R.drawable.btn_photo_detail_right, image(a, R.id.iv_right));

        a.findViewById(R.id.iv_right).performClick();
        // Two taps on the right arrow move from index 0 to index 2, the last photo. The arrows
        // then swap which one shows the end drawable.
        a.findViewById(R.id.iv_right).performClick();
        assertEquals("3/3", text(a, R.id.tv_photo_index));
        assertEquals("About 3", text(a, R.id.tv_photo_desc));
        assertEquals(R.drawable.btn_photo_detail_left, image(a, R.id.iv_left));
        assertEquals(R.drawable.photo_detail_rigth_end, image(a, R.id.iv_right));
        // Play on the last photo starts nothing and only shows the last_photo toast.
        a.findViewById(R.id.iv_play).performClick();
        assertEquals(a.getString(R.string.last_photo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachTapOnAPhotoTogglesCaptionAndTitleOnce() throws Exception {
        TestSupport.server();
        ViewPagerActivity a = start(3, 0, "innerRingAnim");
        // findViewFromObject(0) gives the page view for position 0. Its loading spinner disappears
        // only once the image has loaded, and the test waits for that before touching it.
        final View page = ((JazzyViewPager) a.findViewById(R.id.jazzy_pager)).findViewFromObject(0);
        TestSupport.waitFor(() -> page.findViewById(R.id.loading).getVisibility() == View.GONE);
        View image = page.findViewById(R.id.image);
        // The expected visibilities after each tap are GONE, VISIBLE and GONE, so each tap must
        // flip the caption and title exactly once.
        for (int visibility : new int[] {View.GONE, View.VISIBLE, View.GONE}) {
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 40, 0));
            // The down and the up share a point and are 50 ms apart, so together they form a
            // single tap. Idling the main looper runs any posted handling before the checks.
            image.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 40, 40, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(visibility, a.findViewById(R.id.photo_detail_scrollview).getVisibility());
            assertEquals(visibility, a.findViewById(R.id.photo_detail_title_layout).getVisibility());
        }
    }

    @Test
    public void albumPageEffectsFollowTheScrollAndResetWhenItSettles() throws Exception {
        TestSupport.server();
        for (String type : new String[] {"innerRingAnim", "leftStackAnim", "otherAnim"}) {
            JazzyViewPager pager = (JazzyViewPager) start(3, 0, type).findViewById(R.id.jazzy_pager);
            View left = pager.findViewFromObject(0);
            View right = pager.findViewFromObject(1);
            // With a pager width of 480, for example, half is (480 + 30) / 2 = 255 px.
            int half = (pager.getWidth() + 30) / 2; // halfway to the next page, with the page margin
            pager.beginFakeDrag();
            // A negative drag scrolls toward page 1, leaving pages 0 and 1 each half in view.
            pager.fakeDragBy(-half);
            // left and right page: rotationY, translationX, alpha
            float[] expected = type.equals("innerRingAnim") ? new float[] {15, 0, 1, -15, 0, 1}
                    : type.equals("leftStackAnim") ? new float[] {0, half, 0.5f, 0, 0, 0.5f} : new float[] {0, 0, 1, 0, 0, 1};
            // At the halfway point, innerRingAnim turns the pages by 15 and -15 degrees.
            // leftStackAnim shifts the left page by exactly the distance dragged and fades both
            // pages to 0.5. Any other type leaves the pages untouched.
            assertArrayEquals(type, expected, properties(left, right), 0.01f);
            // drawn last, on top: the incoming page in Stack, else the pages' own order (page 0, added last)
            View top = pager.getChildAt(pager.getChildDrawingOrder(pager.getChildCount() - 1));
            // The child drawn at the last drawing position is the one on top.
            assertEquals(type, type.equals("leftStackAnim") ? right : left, top);
            pager.fakeDragBy(half);
            // Dragging back by the same amount returns to page 0. Once the drag ends, every effect
            // must be back at the identity values, whatever the type.
            pager.endFakeDrag();
            assertArrayEquals(type, new float[] {0, 0, 1, 0, 0, 1}, properties(left, right), 0.01f);
        }
    }

    private static float[] properties(View left, View right) {
        // The values are in the same order as the expected arrays above: rotationY, translationX
        // and alpha, first for the left page and then for the right.
        return new float[] {left.getRotationY(), left.getTranslationX(), left.getAlpha(),
            right.getRotationY(), right.getTranslationX(), right.getAlpha()};
    }

    @Test
    public void slideshowPlaysToTheLastPhotoAndStops() throws Exception {
        TestSupport.server();
        // The slideshow starts from the middle photo of three.
        final ViewPagerActivity a = start(3, 1, "leftStackAnim");
        a.findViewById(R.id.iv_play).performClick();
        // While the slideshow plays, the button shows the pause drawable.
        assertEquals(R.drawable.btn_photo_detail_pause, image(a, R.id.iv_play));
        // The slideshow advances on its own, so the test waits for the counter to reach the last
        // photo.
        TestSupport.waitFor(() -> "3/3".equals(text(a, R.id.tv_photo_index)));
        // Reaching the last photo stops the slideshow, and the button goes back to the play
        // drawable.
        assertEquals(R.drawable.btn_photo_detail_play, image(a, R.id.iv_play));

        ViewPagerActivity one = start(1, 0, "leftStackAnim");
        one.findViewById(R.id.iv_play).performClick();
        // With a single photo, play shows the onlyone_photo toast instead of starting.
        assertEquals(one.getString(R.string.onlyone_photo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verticalAlbumUsesVerticalPager() throws Exception {
        TestSupport.server();
        ViewPagerActivity a = start(3, 0, "verticalLinearAnim");
        VerticalViewPager pager = (VerticalViewPager) a.findViewById(R.id.directional_pager);
        assertEquals(View.GONE, a.findViewById(R.id.jazzy_pager).getVisibility());
        assertEquals(View.VISIBLE, pager.getVisibility());
        // At index 0 the vertical pager holds two pages, the current photo and the next one.
        assertEquals(2, pager.getChildCount());
        a.findViewById(R.id.iv_right).performClick();
        // The right arrow also drives the vertical pager, and it updates the same counter and
        // caption.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(a, R.id.tv_photo_index));
        assertEquals("Photo 2", text(a, R.id.tv_photo_title));
    }
}

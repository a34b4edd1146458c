/*
 * Exercises small app utilities under Robolectric on one plain Activity per test instance. The
 * areas are the camera and album picker dialogs, the HTTP downloader and SD-card reader, the
 * MSGLoader download thread, WidgetController margin moves, Photo sorting with JacksonMapper round
 * trips, and the push-message database. Tests that fetch the logo first call TestSupport.server()
 * so the server is up. choose clicks a button on the latest dialog, checks that the dialog closed
 * and returns the activity the click started for result.
 */
package com.evvovio.appplatform.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Photo;
import com.evvovio.appplatform.common.db.MessageDatabaseHelper;
import com.fasterxml.jackson.core.type.TypeReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PartsUtilsTest {
    private static final String LOGO = "http://127.0.0.1:18931/images/logo.png";
    /**
     * A field initialiser gives each test its own activity and shadow, so started intents never
     * carry over.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ShadowActivity.IntentForResult choose(int choice) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        // The dialog must dismiss itself when a choice is clicked.
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void cameraDialogsSendTheCameraOrAlbumIntent() {
        CammerDialog one = new CammerDialog("head.jpg");
        one.showCammer(activity, 1, 1, 200, 200);
        ShadowActivity.IntentForResult camera = choose(R.id.dialog_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // The capture output URI ends with the file name given to the constructor.
        assertTrue(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith("/head.jpg"));

        CammerDialogTwo two = new CammerDialogTwo("head");
        two.showCammer(activity, 1, 1, 200, 200);
        ShadowActivity.IntentForResult album = choose(R.id.dialog_album);
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        assertTrue(album.intent.hasCategory(Intent.CATEGORY_OPENABLE));
        // The album choice asks for openable content with request code 0, while the camera choice
        // above used 1.
        assertEquals(0, album.requestCode);
    }

    @Test
    public void downloaderSavesTheFileOnceToExternalStorageAndReportsAFailure() throws Exception {
        TestSupport.server();
        HttpDownloader downloader = new HttpDownloader();
        // downfile returns 0 for a fresh save, 1 when the file already exists (the second call)
        // and -1 on failure.
        assertEquals(0, downloader.downfile(LOGO, "pics/", "logo.png"));
        // "pics/" is appended straight to getSDPath(), so that path ends with a separator.
        File saved = new File(new SaveImageUtils().getSDPath() + "pics/logo.png");
        // The saved file must match the server's source image byte for byte in length.
        assertEquals(new File("stubs/server/images/logo.png").length(), saved.length());
        assertEquals(1, downloader.downfile(LOGO, "pics/", "logo.png"));
        File notes = new File(saved.getParent(), "notes.txt"); // a text file over 8 KB reads back whole
        String lines = String.join("", Collections.nCopies(1000, "line of text\n"));
        java.nio.file.Files.write(notes.toPath(), lines.getBytes("UTF-8"));
        // 1000 copies of a 13-byte line make 13000 bytes, so a reader that stopped after one 8 KB
        // buffer would return a shorter string.
        assertEquals(lines, new SaveImageUtils().readFromSDCard(activity, notes.getPath()));

        // a 404, then a malformed URL twice: -1 each time, and no file left behind
        String[][] failures = {{LOGO.replace("logo", "missing"), "missing.png"}, {"no url", "bad.png"}, {"no url", "bad.png"}};
        // The bad URL is tried twice; a partial file left by the first try would make the second
        // return 1 instead of -1.
        for (String[] failure : failures) {
            assertEquals(-1, downloader.downfile(failure[0], "pics/", failure[1]));
            assertFalse(new File(saved.getParent(), failure[1]).exists());
        }
    }

    @Test
    public void msgLoaderDownloadsQueuedFilesOnItsThread() throws Exception {
        TestSupport.server();
        // The activity is set as the application's context before the loader starts.
        BaseApplication.getInstance().setmContext(activity);
        MSGLoader loader = MSGLoader.getInstance();
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<File> got = new AtomicReference<>();
        // initLoader starts the download thread; loadMSG queues a URL whose callback runs on that
        // thread, so the test waits on a latch for at most 10 s.
        loader.initLoader();
        try {
            loader.loadMSG(LOGO, (url, file) -> {
                got.set(file);
                done.countDown();
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(new File("stubs/server/images/logo.png").length(), got.get().length());
            try {
                // A second initLoader while the thread runs throws ThreadRepeatedException with
                // this message.
                loader.initLoader();
                throw new AssertionError("a second thread was started");
            } catch (MSGLoader.ThreadRepeatedException e) {
                assertEquals("The download thread is already running", e.getMessage());
            }
        } finally {
            // Stopping in finally keeps the singleton's thread from outliving the test when an
            // assertion fails.
            loader.stopLoader();
        }
        try {
            // Once stopped, loadMSG throws ThreadUninitializedException even before it uses the
            // null callback.
            loader.loadMSG(LOGO, null);
            throw new AssertionError("queued without a thread");
        } catch (MSGLoader.ThreadUninitializedException expected) {
        }
    }

    @Test
    public void widgetControllerKeepsTheOtherMargins() {
        View view = new View(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 50);
        params.setMargins(10, 20, 30, 40);
        new RelativeLayout(activity).addView(view, params);
        // setLayoutX sets the left margin to x and the right margin to x plus the width: 5 + 100 =
        // 105; top and bottom stay 20 and 40.
        WidgetController.setLayoutX(view, 5);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Arrays.asList(5, 20, 105, 40), Arrays.asList(p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin));
        // setLayoutY works the same vertically: top 7, bottom 7 + 50 = 57, with the left and right
        // margins from before kept.
        WidgetController.setLayoutY(view, 7);
        p = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Arrays.asList(5, 7, 105, 57), Arrays.asList(p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin));
    }

    @Test
    public void photosSortHighestFirstAndRoundTripThroughJackson() {
        List<Photo> photos = new ArrayList<>();
        for (int n : new int[] {1, 3, 2}) {
            // The JSON uses single quotes, and the %20 in each title comes back as a space after
            // the round trip.
            photos.add((Photo) JacksonMapper.parseJson2Obj("{'sortNum':" + n + ",'title':'p%20" + n + "'}", Photo.class));
        }
        // SortComparator orders by sortNum from highest to lowest, so 1, 3, 2 becomes 3, 2, 1.
        Collections.sort(photos, new SortComparator());
        String json = JacksonMapper.toJSon(photos);
        @SuppressWarnings("unchecked")
        List<Photo> back = (List<Photo>) JacksonMapper.readValue(json, new TypeReference<List<Photo>>() {});
        assertEquals(Arrays.asList("p 3", "p 2", "p 1"),
                Arrays.asList(back.get(0).getTitle(), back.get(1).getTitle(), back.get(2).getTitle()));
        // readValue also accepts a plain class, not only a TypeReference.
        assertEquals(3, ((Photo) JacksonMapper.readValue("{\"sortNum\":3}", Photo.class)).getSortNum());
    }

    @Test
    public void pushMessagesAreStoredListedPagedAndDeleted() {
        MessageDatabaseHelper db = new MessageDatabaseHelper(activity);
        // insert returns the row id, used below to delete this message.
        long first = db.insert("Sale", "Half price today", "09:00");
        db.insert("Order", "Your order has shipped", "10:00");
        db.insert("Coupon", "A coupon for you", "11:00");
        assertEquals(3, db.selectMessageListing().size());
        // Asking with (1, 1) yields one row, the second message inserted.
        List<Map<String, String>> page = db.selectMessageListing(1, 1);
        assertEquals("Your order has shipped", page.get(0).get("message"));
        assertTrue(db.deleteMessage(String.valueOf(first)));
        // Deleting an id that is already gone returns false.
        assertFalse(db.deleteMessage(String.valueOf(first)));
        assertEquals("Order", db.selectMessageListing().get(0).get("title"));
        // Clearing removes every stored message.
        db.clearDatabaseCache();
        assertEquals(0, db.selectMessageListing().size());
    }
}

/*
 * Robolectric tests of FullViewActivity, the cube panorama viewer. start builds it with a
 * panoramicId, and the stub server answers with the title, the description and six face image
 * URLs. The activity then loads the six faces and exposes the finished PLCubicPanorama through
 * getPanorama, which stays null until it is built. Each placeholder face has its own width, so
 * assertFacesInOrder can prove that every image landed on the right side of the cube. The tests
 * cover a second visit served from the cache, a GL surface that is ready before the answer, and an
 * unknown id.
 */
package com.evvovio.appplatform.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.stubserver.StubServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.panoramagl.PLCubicPanorama;
import com.panoramagl.enumeration.PLCubeFaceOrientation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FullViewActivityTest {

    /** As the bottom bar / home page start target 10003. */
    private static ActivityController<FullViewActivity> start(int panoramicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullViewActivity.class);
        intent.putExtra("panoramicId", panoramicId);
        // The controller is returned rather than the activity, so a test can drive pause, stop and
        // destroy itself.
        return Robolectric.buildActivity(FullViewActivity.class, intent).setup();
    }

    /** The placeholder faces are 64..69 px wide in the order front, behind, left, right, top, bottom. */
    private static void assertFacesInOrder(PLCubicPanorama panorama) {
        PLCubeFaceOrientation[] faces = PLCubeFaceOrientation.values();
        for (int i = 0; i < 6; i++) {
            // The loop relies on the enum's values() order matching the face widths. For example,
            // i = 5 is the bottom face and must be 69 px wide.
            assertEquals(faces[i].name(), 64 + i, panorama.getImage(faces[i]).getBitmap().getWidth());
        }
    }

    @Test
    public void facesLoadAndPanoramaIsShownWithTitle() throws Exception {
        StubServer server = TestSupport.server();
        ActivityController<FullViewActivity> first = start(1);
        final FullViewActivity activity = first.get();
        // The panorama is built only after all six faces have loaded, so the test polls until it
        // exists.
        TestSupport.waitFor(() -> activity.getPanorama() != null);
        assertFacesInOrder(activity.getPanorama());
        assertEquals("Flagship store", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Walk around our store on Main Street",
                ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A full teardown makes the next start a fresh activity whose data can only come from the
        // cache or the network.
        first.pause().stop().destroy();

        // the next visit builds the cube from the cached answer alone: a newer network answer
        // (faces changed on the server) starts no second chain of faces
        ObjectNode panorama = (ObjectNode) server.data().path("panoramas").get(0);
        for (String face : new String[] {"front", "behind", "left", "right", "top", "bottom"}) {
            panorama.put(face, "/images/album1_1.png");
        }
        final FullViewActivity again = start(1).get();
        TestSupport.waitFor(() -> again.getPanorama() != null);
        // If the fresh answer had started a second chain of loads, all six faces would share one
        // width and this check would fail.
        assertFacesInOrder(again.getPanorama());
    }

    @Test
    public void aGlSurfaceReadyBeforeTheAnswerGetsTheTitleWhenItComes() throws Exception {
        StubServer server = TestSupport.server();
        final FullViewActivity activity;
        synchronized (server) { // the renderer's GL surface exists before the server answers
            activity = start(1).get();
            // A null context is enough here: the test checks only that this callback arriving
            // first still leads to a built panorama.
            activity.onGLContextCreated(null);
        }
        TestSupport.waitFor(() -> activity.getPanorama() != null);
        // The title is set even though the GL callback came before the data.
        assertEquals("Flagship store", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void unknownPanoramaShowsErrorTip() throws Exception {
        TestSupport.server();
        // The stub server has no panorama 99, so the request fails.
        final FullViewActivity activity = start(99).get();
        // The null check lets the poll run before the error view exists in the hierarchy.
        TestSupport.waitFor(() -> activity.findViewById(R.id.error_tip) != null
                && activity.findViewById(R.id.error_tip).getVisibility() == View.VISIBLE);
        // The error page reuses the empty-page title view to show create_fullview_error.
        assertEquals(activity.getString(R.string.create_fullview_error),
                ((TextView) activity.findViewById(R.id.empty_title)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

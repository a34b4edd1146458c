/*
 * Starts the stub server before the activity, so the launcher's first requests have somewhere to
 * go, then builds MainActivity and drains the main looper. It walks the visible view tree and
 * prints each non-empty text. It then draws the decor view into a bitmap, writes it as a PNG, and
 * fails when the sampled image has two colours or fewer.
 */
package com.evvovio.appplatform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovio.appplatform.common.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * "Start" the app: launches the launcher activity under Robolectric, prints the visible texts and
 * saves a screenshot. Not matched by surefire's default includes, so plain `mvn test` skips it;
 * run it with: mvn -q test -Dtest=AppLauncher [-Dscreenshot=path.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Work posted during startup runs here, so the printed texts and the drawing include it.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();

        System.out.println("=== " + activity.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        printTexts(root, "");

        // The decor view's size follows the Config qualifiers; mdpi maps one dp to one pixel.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a bare name such as shot.png a parent directory, so mkdirs below
        // has one to create.
        File file = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        Set<Integer> colours = new HashSet<Integer>();
        // Every second pixel in each direction is sampled, a quarter of the image; 360 by 640
        // gives 57600 samples.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                colours.add(bitmap.getPixel(x, y));
            }
        }
        System.out.println("=== screenshot " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight()
                + ", " + colours.size() + " distinct colours)");
        assertTrue("screenshot is blank", colours.size() > 2);
    }

    private static void printTexts(View view, String indent) {
        // A hidden or gone view is skipped along with its whole subtree. indent is passed on
        // unchanged, so all lines print flat.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}

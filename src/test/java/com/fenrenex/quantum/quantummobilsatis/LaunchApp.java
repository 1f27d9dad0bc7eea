/*
 * Lets the app be started by hand. main runs the single @Test in this class through JUnitCore, so
 * RobolectricTestRunner and native graphics mode still apply. Failures go to stderr with their
 * traces, and the exit status is 0 only on success. The test measures, lays out and then draws the
 * decor view, in that order, because draw uses the sizes that measure and layout assign.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app outside the test suite (the host's part): builds MainActivity under Robolectric,
 * prints its view tree and writes target/launch.png (480x800). Run with
 * {@code mvn -q test-compile exec:java}. The name does not match surefire's *Test patterns.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // visible() attaches the window, so the decor view contains the inflated content that the
        // tree printout and the drawing show.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();

        System.out.println("Screen: " + activity.getClass().getName());
        printTree(root, 0);

        int width = 480;
        int height = 800;
        // EXACTLY specs force the root to the full 480x800 whatever size its content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));

        File png = new File("target/launch.png");
        // mkdirs creates target under the working directory if it is missing. Its result is
        // ignored; the stream opened below fails if the folder still does not exist.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress reports failure by returning false rather than by throwing, hence the
            // explicit check.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IllegalStateException("PNG could not be written");
            }
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }

    /**
     * Prints the tree depth-first, parent before children. Each view gets one line: two spaces per
     * level, then the class name, the id, any text and any non-visible state.
     */
    private static void printTree(View view, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id that has no resource entry, such as a
                // generated id, so the catch prints the raw number instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out to keep the lines short.
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text).append('"');
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            // Anything here that is not GONE is INVISIBLE, since VISIBLE was excluded above.
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), depth + 1);
            }
        }
    }
}

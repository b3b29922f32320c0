/*
 * Drives a launch end to end by chaining launchFromLauncher, next and show: each step waits for
 * the current screen to start another, builds that one and saves a snapshot, while one counter
 * numbers the files across the run.
 */
package com.veltaren.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start (not a test): runs the app in its host, Robolectric, against the stub API server.
 * It launches SplashActivity as the launcher does, lets the splash time pass, and prints each screen
 * that opens, saving what it shows as a PNG under target/. Given -Demail and -Dpassword, it types
 * them on the login screen and signs in as a person would, then launches the app once more.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    /**
     * The same MAIN and LAUNCHER intent SessionTest launches with, unlike the ACTION_VIEW intents
     * used for deep links.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    /**
     * Incremented before use, so the first file is screen-1-SplashActivity.png.
     */
    private int screens;

    @Test
    public void start() throws IOException {
        Activity screen = launchFromLauncher();
        String email = System.getProperty("email");
        // Signs in only when the launch ended on LoginActivity and -Demail is set; a restored
        // session ends the run after the first launch.
        if (screen instanceof LoginActivity && email != null) {
            ((EditText) screen.findViewById(R.id.email)).setText(email);
            ((EditText) screen.findViewById(R.id.password)).setText(System.getProperty("password"));
            screen.findViewById(R.id.sign_in).performClick();
            // After the click, the login screen's next screen and the one that leads to are each
            // built and saved.
            show(next(show(next(screen))));
            // A second launch after signing in, to show the session restored.
            launchFromLauncher();
        }
    }

    private Activity launchFromLauncher() throws IOException {
        // Saves the splash and then the screen it starts, so each launch writes two files.
        return show(next(show(Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup().get())));
    }

    /**
     * Prints the screen and saves what it shows as a PNG.
     */
    private Activity show(Activity screen) throws IOException {
        // The course list fills in the background, so the snapshot waits until it has rows or the
        // empty view shows; otherwise the PNG may show an empty list.
        if (screen instanceof MainActivity) {
            ListView courses = screen.findViewById(R.id.courses);
            waitFor(() -> courses.getCount() > 0 || screen.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        }
        View root = screen.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so this relies on setup() having
        // laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; without a target folder there,
        // FileOutputStream throws.
        String file = String.format("target/screen-%d-%s.png", ++screens, screen.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screens + ": " + screen.getClass().getSimpleName() + " (" + file + ")");
        return screen;
    }
}

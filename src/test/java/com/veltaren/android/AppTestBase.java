/*
 * Base for app tests: one stub server per test class, whose URL goes to AppModule.API_URL_PROPERTY
 * before any test runs, and a cleared in-memory token before each test. Its helpers drive
 * Robolectric's main looper: waitFor advances it in 50 ms steps until a condition holds, next
 * waits for a started activity and builds it, and launch chains next onto a new SplashActivity.
 */
package com.veltaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.veltaren.android.client.helper.UdemyAPIConstants;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubApiServer;

/**
 * Runs the app in Robolectric against a stub API server of its own for each test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static because JUnit's class hooks are static; every test in a class shares it.
     */
    protected static StubApiServer server;

    protected UdemyApplication application;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubApiServer.start();
        // Set once per class before any test builds an activity.
        System.setProperty(AppModule.API_URL_PROPERTY, server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUpApplication() {
        application = UdemyApplication.getInstance();
        // Clears a static token left by an earlier test so each starts signed out in memory;
        // stored preferences are not touched.
        UdemyAPIConstants.bearerToken = null;
    }

    /**
     * Signs the user in as the login screen would, without showing it.
     */
    protected void signIn(String email, String password) {
        // Puts the server's token straight into memory, skipping the login screen and shared
        // preferences.
        UdemyAPIConstants.bearerToken = server.login(email, password);
    }

    /**
     * Runs the main looper, as the app's time passes, until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // A wall-clock limit of 20 s; each pass moves looper time 50 ms and sleeps 20 ms of real
        // time so background threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion error, failing the test instead of being
                // swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the splash screen with the given intent and returns the screen that it leads to.
     */
    protected static Activity launch(Intent intent) {
        return next(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
    }

    /**
     * Waits until the screen starts another, and starts that one.
     */
    protected static Activity next(Activity from) {
        // peek leaves the intent queued; getNextStartedActivity then removes it, so a later call
        // sees only newer starts.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Builds the class named in the intent's component with that same intent, so the new
            // screen sees its extras and data; an intent with no component throws
            // NullPointerException.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void assertScreen(Class<? extends Activity> expected, Activity actual) {
        assertEquals(expected, actual.getClass());
    }
}

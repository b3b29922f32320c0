/*
 * Checks the session flow through the real screens: launcher to login, a refused then an accepted
 * sign-in, the identify event, and a restored session on the next launch; deep links that open
 * MainActivity at once unless they need a user; and a refused stored token being cleared from both
 * places.
 */
package com.veltaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.apsalar.sdk.Apsalar;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SessionTest extends AppTestBase {

    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void launchSignsInThenRestoresTheSession() throws Exception {
        // No token is stored yet, so the launcher ends on LoginActivity.
        Activity login = launch(LAUNCHER);
        assertScreen(LoginActivity.class, login);

        signInOn(login, "ana@example.com", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A wrong password shows this toast and saves no token.
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        assertNull(application.getStringFromSharedPref(Constants.BEARER_TOKEN));

        signInOn(login, "ana@example.com", "ana-secret");
        // Login leads through two started screens before MainActivity.
        Activity main = next(next(login));
        assertScreen(MainActivity.class, main);
        assertEquals(101L, UdemyApplication.getCurrentUser(application).getId().longValue());
        // The last Apsalar event must be the identify call carrying the signed-in email.
        Object[] identify = Apsalar.EVENTS.get(Apsalar.EVENTS.size() - 1);
        assertEquals("user_identify", identify[0]);
        assertEquals("ana@example.com", ((JSONObject) identify[1]).getString("email"));

        // The token saved at sign-in restores the session, so this launch skips login.
        assertScreen(MainActivity.class, launch(LAUNCHER));
    }

    @Test
    public void deepLinkOpensWithoutLoginUnlessItNeedsAUser() {
        Uri link = Uri.parse("https://www.veltaren.com/deeplink?courseId=5");
        Activity main = launch(new Intent(Intent.ACTION_VIEW, link));
        assertScreen(MainActivity.class, main);
        // MainActivity receives the deep link unchanged as its intent data.
        assertEquals(link, main.getIntent().getData());

        // The same link with needsLoggedInUser=true ends on login, as no session exists.
        Uri needsUser = Uri.parse(link + "&needsLoggedInUser=true");
        assertScreen(LoginActivity.class, launch(new Intent(Intent.ACTION_VIEW, needsUser)));

        // The launcher waits longer than a deep link, and a splash gone by then opens nothing.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_TIME_OUT_DEEPLINK));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        splash.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_TIME_OUT));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }

    @Test
    public void refusedTokenIsClearedAndLoginOpens() {
        // The stub server refuses this token, which leads SplashLoginTask to clear it.
        application.addToSharedPref(Constants.BEARER_TOKEN, "expired-token");
        assertScreen(LoginActivity.class, launch(LAUNCHER));
        assertNull(application.getStringFromSharedPref(Constants.BEARER_TOKEN));
        assertNull(UdemyAPIConstants.bearerToken);
    }

    private static void signInOn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // Fails as an assertion rather than a NullPointerException when the screen has no sign-in
        // button.
        assertNotNull(login.findViewById(R.id.sign_in));
        login.findViewById(R.id.sign_in).performClick();
    }
}

/*
 * Runs on launch or when a link opens the app. For a link, it stores in the user-info preferences
 * whether the link needs a signed-in user, along with any UTM query values. It then queues the
 * visit job and posts a SplashSessionCheck on the main looper, with a separate delay for links.
 * The visible flag follows resume and pause. openDeepLink and openLogin each start the next screen
 * and finish this one.
 */
package com.veltaren.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.SetupVisitJob;

import javax.inject.Inject;

import unnamed.SplashSessionCheck;

/**
 * The launcher and deep-link screen: stores the link's values, starts a visit and checks the
 * session after the splash time.
 */
public class SplashActivity extends Activity {

    public UdemyApplication application;

    public boolean hasDeepLink;

    private boolean visible;

    @Inject
    JobExecuter jobExecuter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        application = (UdemyApplication) getApplication();
        UdemyApplication.getObjectGraph().inject(this);
        Uri deepLink = getIntent().getData();
        hasDeepLink = deepLink != null;
        if (hasDeepLink) {
            // Written on every link. Boolean.parseBoolean gives false for a missing parameter, so
            // a link without it clears a true value left by an earlier link.
            application.getSharedPreferences(Constants.USER_INFO_PREF_STR, MODE_PRIVATE).edit()
                    .putBoolean(Constants.DL_NEEDS_LOGGED_IN_USER, Boolean.parseBoolean(deepLink.getQueryParameter(Constants.NOTIFICATION_NEEDS_LOGGED_IN_USER_KEY)))
                    .commit();
            for (String utmKey : Constants.UTM_CONSTANTS_ARRAY) {
                String value = deepLink.getQueryParameter(utmKey);
                // A missing UTM key is skipped, so the value stored from an earlier link stays in
                // place.
                if (value != null) {
                    application.addToSharedPref(utmKey, value);
                }
            }
        }
        jobExecuter.addJob(new SetupVisitJob());
        // The check runs on the UI thread once the delay ends. The visit job queued just before
        // runs on the job queue's own threads and may still be running when the check fires.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashSessionCheck(this),
                hasDeepLink ? Constants.SPLASH_SCREEN_TIME_OUT_DEEPLINK : Constants.SPLASH_SCREEN_TIME_OUT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    protected void onPause() {
        visible = false;
        super.onPause();
    }

    /**
     * True only between onResume and onPause.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Opens my courses with the deep link in its intent.
     */
    public static void openDeepLink(SplashActivity activity) {
        // Passes this screen's link URI on as the intent data, so my courses receives the same
        // link. finish keeps the splash out of the back stack.
        activity.startActivity(new Intent(activity, MainActivity.class).setData(activity.getIntent().getData()));
        activity.finish();
    }

    public static void openLogin(SplashActivity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}

/*
 * Starts a fresh visit. When queued, it stamps the refresh time and clears the stored and
 * in-memory visit token. When run, it reads the saved UTM campaign values, deletes them, and
 * requests a new visit hash, with VisitCallback handling the reply. The static timer helpers share
 * the VISIT_REFRESH_TOKEN_KEY preference and the interceptor's visitLastRefreshTime.
 */
package com.veltaren.android.job;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;

import javax.inject.Inject;

import unnamed.VisitCallback;

public class SetupVisitJob extends UdemyBaseJob {

    @Inject
    UdemyAPI.UdemyAPIClient apiClient;

    /**
     * The utm fields hold the values fetchUtmParameters reads for one run. They are null until
     * then and are passed to getVisitHash as read.
     */
    String utmId = null;

    String utmSource = null;

    String utmTerm = null;

    String utmMedium = null;

    String utmContent = null;

    String utmName = null;

    String utmMatchType = null;

    @Inject
    public UdemyApplication application;

    public SetupVisitJob() {
        super(true, Priority.USER_FACING);
    }

    @Override
    public void onAdded() {
        //reset the refresh timer and drop the stored visit token
        updateVisitRefreshTimer(application);
        // Both the saved preference and the interceptor's static copy are cleared, so neither can
        // still supply the old token.
        application.removeFromSharedPref(Constants.VISIT_TOKEN_KEY);
        UdemyAPIRequestInterceptor.visitToken = null;
    }

    @Override
    public void onRun() {
        try {
            // The UTM keys are removed before the request is sent, so each campaign value is sent
            // at most once, even if the call fails. There is no retry either, since
            // shouldReRunOnThrowable returns false.
            fetchUtmParameters();
            //remove utm parameters once they have been read
            removeUtmParameters();
            apiClient.getVisitHash(utmId, utmSource, utmTerm, utmMedium, utmMatchType, utmContent, utmName, new VisitCallback(this));
        } catch (Throwable throwable) {
            L.e(throwable);
        }
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    @Override
    protected void onCancel() {
    }

    public static void updateVisitRefreshTimer(Context context) {
        // One timestamp is written to both the interceptor's static field and the preference,
        // which keeps the two in step.
        long currentTime = UdemyAPIRequestInterceptor.visitLastRefreshTime = System.currentTimeMillis();
        SharedPreferences settings = context.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(Constants.VISIT_REFRESH_TOKEN_KEY, currentTime);
        editor.commit();
    }

    /**
     * Returns 0 when no refresh has ever been recorded.
     */
    public static long getVisitRefreshTimer(Context context) {
        SharedPreferences settings = context.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
        return settings.getLong(Constants.VISIT_REFRESH_TOKEN_KEY, 0L);
    }

    private void fetchUtmParameters() {
        utmId = application.getStringFromSharedPref(Constants.UTM_ID);
        utmSource = application.getStringFromSharedPref(Constants.UTM_SOURCE);
        utmTerm = application.getStringFromSharedPref(Constants.UTM_TERM);
        utmMedium = application.getStringFromSharedPref(Constants.UTM_MEDIUM);
        utmContent = application.getStringFromSharedPref(Constants.UTM_CONTENT);
        utmName = application.getStringFromSharedPref(Constants.UTM_NAME);
        utmMatchType = application.getStringFromSharedPref(Constants.UTM_MATCH_TYPE);
    }

    /**
     * Removes the keys in Constants.UTM_CONSTANTS_ARRAY, the keys that fetchUtmParameters reads.
     */
    private void removeUtmParameters() {
        for (int i = 0; i < Constants.UTM_CONSTANTS_ARRAY.length; i++) {
            application.removeFromSharedPref(Constants.UTM_CONSTANTS_ARRAY[i]);
        }
    }
}

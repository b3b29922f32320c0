/*
 * Asks the server whether a user is flagged and stores the answer as the
 * LOGGED_IN_USER_CAN_BUY_COURSES preference. A returned user whose id matches turns buying off,
 * and a 404 response turns it on. Any other result or error leaves the stored flag as it was.
 */
package com.veltaren.android.job;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.Constants;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class GetFraudUserJob extends UdemyBaseJob {

    @Inject
    transient UdemyAPI.UdemyAPIClient apiClient;

    @Inject
    transient UdemyApplication application;

    @Inject
    transient EventBus eventBus;

    private Long userId;

    public GetFraudUserJob(Long userId) {
        super(true, Priority.USER_FACING);
        this.userId = userId;
    }

    public GetFraudUserJob(Long userId, int delayInMs) {
        super(true, Priority.USER_FACING, delayInMs);
        this.userId = userId;
    }

    @Override
    protected void onCancel() {
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() {
        SharedPreferences settings = application.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
        try {
            final User user = apiClient.checkFraudUser(userId);
            if (user != null &&  user.getId().longValue() == userId.longValue()) {
                settings.edit().putBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, false).commit();
            }
        } catch (Throwable e) {
            // Only a RetrofitError that carries an HTTP response with status 404 counts as not
            // flagged. Errors with no response, such as network failures, change nothing.
            if ((e instanceof RetrofitError) && ((RetrofitError) e).getResponse() != null && ((RetrofitError) e).getResponse().getStatus() == 404) {
                settings.edit().putBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, true).commit();
            }
        }
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Retries on any throwable except those isNotAuth405Exception matches.
        return !isNotAuth405Exception(throwable);
    }

}

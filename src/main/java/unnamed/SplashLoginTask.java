/*
 * Background task that fetches the current user with the stored session and chooses the next
 * screen. doInBackground calls getMe off the main thread and keeps any RetrofitError;
 * onPostExecute, on the main thread, either sets the user, identifies them for analytics, queues a
 * GetFraudUserJob and opens the deep link or MainActivity, or opens login. Only a 401 response
 * clears the saved and in-memory bearer token; any other failure keeps both.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.veltaren.android.MainActivity;
import com.veltaren.android.SplashActivity;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.AnalyticsHelper;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.GetFraudUserJob;
import com.veltaren.android.job.JobExecuter;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * Loads the signed-in user for a restored session, then opens my courses; a token that the server
 * refuses is cleared and the login screen opens.
 */
public class SplashLoginTask extends AsyncTask<Void, Void, User>{
    final SplashActivity activity;

    @Inject
    UdemyAPI.UdemyAPIClient apiClient;

    @Inject
    JobExecuter jobExecuter;

    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs the two in that order,
     * so no lock is used.
     */
    private RetrofitError error;

    public SplashLoginTask(SplashSessionCheck check, SplashActivity activity){
        this.activity = activity;
        // Injection fills apiClient and jobExecuter; it has to happen before execute, or
        // doInBackground meets a null client.
        UdemyApplication.getObjectGraph().inject(this);
    }

    @Override
    protected User doInBackground(Void... params){
        try {
            return apiClient.getMe();
        } catch (RetrofitError e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(User user){
        if (user == null) {
            // A network failure has no response, so it keeps the token and only opens login.
            if (error != null && error.getResponse() != null && error.getResponse().getStatus() == 401) {
                activity.application.removeFromSharedPref(Constants.BEARER_TOKEN);
                UdemyAPIConstants.bearerToken = null;
            }
            SplashActivity.openLogin(activity);
            return;
        }
        activity.application.setCurrentUser(user);
        AnalyticsHelper.identifyUser(activity.application.mLoggedUserEmail, user);
        jobExecuter.addJob(new GetFraudUserJob(user.getId()));
        if (activity.hasDeepLink) {
            SplashActivity.openDeepLink(activity);
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            // finish removes the splash, so Back from MainActivity does not return to it.
            activity.finish();
        }
    }
}

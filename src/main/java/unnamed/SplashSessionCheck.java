/*
 * Splash-screen step that, only while the activity is visible, restores or clears the login
 * session from the user-info preferences. With a stored bearer token, it sets the static API
 * bearer token and the application's user email, then hands off to SplashLoginTask. Otherwise it
 * nulls both and routes to a deep link or the login screen. The static token and the email are
 * shared state outside this class.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.SplashActivity;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;

public class SplashSessionCheck implements Runnable{
    final SplashActivity activity;

    public SplashSessionCheck(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        // If the activity is no longer visible, nothing is changed and no screen is opened.
        if(activity.isVisible()) {
            SharedPreferences sharedPrefs = UdemyApplication.getInstance().getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
            if (sharedPrefs.contains(Constants.BEARER_TOKEN)) {
                // if the bearer token exists, restore the session
                UdemyAPIConstants.bearerToken = sharedPrefs.getString(Constants.BEARER_TOKEN, null);
                activity.application.mLoggedUserEmail = sharedPrefs.getString(Constants.UDEMY_LOGGED_USER_EMAIL, null);
                // The login task receives both this check and the activity.
                new SplashLoginTask(this,activity).execute();
            } else {
                // if not, clear the session and go to the deep link or the login screen.
                UdemyAPIConstants.bearerToken = null;
                activity.application.mLoggedUserEmail = null;
                // A deep link opens only when the activity has one, the link is not flagged as
                // needing a logged-in user (a missing flag reads as false), and isUfbApp() is
                // false.
                if (activity.hasDeepLink && !sharedPrefs.getBoolean(Constants.DL_NEEDS_LOGGED_IN_USER, false) && !activity.application.isUfbApp()) {
                    SplashActivity.openDeepLink(activity);
                } else {
                    // Every other case, including a deep link that needs a login, ends on the
                    // login screen.
                    SplashActivity.openLogin(activity);
                }
            }
        }
    }
}

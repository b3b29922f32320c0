package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.SplashActivity;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.helper.UdemyAPIConstants;

public class SplashSessionCheck implements Runnable{
    final SplashActivity activity;

    public SplashSessionCheck(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        // Runs after being posted, so when the splash activity is no longer visible, nothing is
        // restored and no navigation happens.
        if(activity.isVisible()) {
            SharedPreferences sharedPrefs = UdemyApplication.getInstance().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
            // Only the key's presence decides the branch; the stored token is not checked before
            // being restored.
            if (sharedPrefs.contains("com.veltaren.android.sa.financialRatios.user.bearer_token")) {
                // if the bearer token exists, restore the session
                UdemyAPIConstants.bearerToken = sharedPrefs.getString("com.veltaren.android.sa.financialRatios.user.bearer_token", null);
                activity.application.mLoggedUserEmail = sharedPrefs.getString("com.veltaren.android.sa.financialRatios.user.logged_in_user_email", null);
                new SplashLoginTask(this,activity).execute();
            } else {
                // if not, clear the session and go to the deep link or the login screen.
                UdemyAPIConstants.bearerToken = null;
                activity.application.mLoggedUserEmail = null;
                // The deep link opens without login only when one is pending, it does not require
                // a user, and this is not the UFB app.
                if (activity.hasDeepLink && !sharedPrefs.getBoolean("deeplink_needs_logged_in_user", false) && !activity.application.isUfbApp()) {
                    SplashActivity.openDeepLink(activity);
                } else {
                    SplashActivity.openLogin(activity);
                }
            }
        }
    }
}

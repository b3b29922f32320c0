/*
 * Runnable that records a device token. It builds the device analytics parameters, tagged with the
 * current user's id when there is one, and adds the token to them. It then saves the token in the
 * user-info preferences and sends the parameters under the given event name. Any failure along the
 * way is only logged.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.helper.AnalyticsHelper;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;

import org.json.JSONObject;

public class DeviceTokenSaver implements Runnable{
    final UdemyApplication application;
    final String token;
    final String eventName;

    public DeviceTokenSaver(UdemyApplication application,String token,String eventName){
        this.application = application;
        this.token = token;
        this.eventName = eventName;
    }

    @Override
    public void run(){
        try {
            // Stays null when there is no current user or the user has no id, and
            // getDeviceParameters then receives null.
            String userId = null;
            if (UdemyApplication.getCurrentUser(application) != null && UdemyApplication.getCurrentUser(application).getId() != null) {
                userId = UdemyApplication.getCurrentUser(application).getId().toString();
            }
            JSONObject extraParams = AnalyticsHelper.getDeviceParameters(userId);
            extraParams.put("deviceToken", token);

            SharedPreferences sharedPrefs = application.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
            // commit() writes synchronously before the parameters are sent, so the token stays
            // stored even if sending fails.
            sharedPrefs.edit().putString(Constants.DEVICE_TOKEN_KEY, token).commit();


            UdemyApplication.sendDeviceParameters(application, eventName, extraParams);
        }
        catch (Throwable t) {
            // Catching Throwable means even errors end here as a log entry, and nothing propagates
            // out of run.
            L.e(t);
        }
    }
}

/*
 * Gathers device, app, locale and user fields into a flat JSONObject, and reports a signed-in
 * user's identity as an Apsalar "user_identify" event. Both static methods read process-wide state
 * through the application singleton: secure settings, shared preferences, the package manager and
 * network info. Both catch every Throwable, so callers never see an exception. getDeviceParameters
 * signals failure by returning null, and identifyUser by sending nothing.
 */
package com.veltaren.android.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.apsalar.sdk.Apsalar;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.model.User;

import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class AnalyticsHelper {

    /**
     * Returns null rather than a partial object if any step throws, including a failed
     * getPackageInfo lookup for app_version, so callers must null-check. A null userId is sent as
     * an empty string, so the user_id key is present either way.
     */
    public static JSONObject getDeviceParameters(String userId) {
        JSONObject extraParameters = new JSONObject();
        try {

            if (userId == null) {
                extraParameters.put("user_id", "");
            } else {
                extraParameters.put("user_id", userId);
            }

            extraParameters.put("udid", Settings.Secure.getString(UdemyApplication.getInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            //get device token if exists
            String deviceToken = UdemyApplication.getInstance().getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE).getString(Constants.DEVICE_TOKEN_KEY, null);
            PackageManager pManager = UdemyApplication.getInstance().getPackageManager();

            // A missing package is tolerated here: appInfo stays null and app_name falls back to
            // "(unknown)" instead of failing the whole method.
            ApplicationInfo appInfo = null;
            try {
                appInfo = pManager.getApplicationInfo(UdemyApplication.getInstance().getPackageName(), 0);
            } catch (Exception e) {
            }
            String appName = appInfo != null ? (String) pManager.getApplicationLabel(appInfo) : "(unknown)";

            extraParameters.put("app_name", appName);
            extraParameters.put("appid", UdemyApplication.getInstance().getPackageName());
            String macAddr = UdemyApplication.getInstance().getNetworkInfo().getMacAddress();
            String ipAddr = UdemyApplication.getInstance().getNetworkInfo().getIpAddress();
            extraParameters.put("mac", macAddr);
            extraParameters.put("ip_address", ipAddr);
            extraParameters.put("device", Build.MODEL);
            extraParameters.put("system_version", Build.VERSION.RELEASE);
            extraParameters.put("app_version", UdemyApplication.getInstance().getPackageManager().getPackageInfo(UdemyApplication.getInstance().getPackageName(), 0).versionName);
            extraParameters.put("system_name", "Android OS");
            extraParameters.put("country", Locale.getDefault().getCountry());
            extraParameters.put("lang", Locale.getDefault().getLanguage());
            extraParameters.put("timezone", TimeZone.getDefault().getDisplayName());
            // getRawOffset is in milliseconds and leaves out daylight saving, so a UTC+2 zone
            // gives 7200000 whatever the season.
            extraParameters.put("gmtoffset", TimeZone.getDefault().getRawOffset());
            extraParameters.put("a_id", "");
            extraParameters.put("v_id", "");
            extraParameters.put("ate", "0");

            // deviceToken is added only when the stored preference is non-blank, so a null or
            // whitespace-only token leaves the key out entirely.
            if (StringUtils.isNotBlank(deviceToken)) {
                extraParameters.put("deviceToken", deviceToken);

            }
        } catch (Throwable e) {
            L.e(e);
            extraParameters = null;
        }
        return extraParameters;
    }

    /**
     * Sends nothing when user is null or isMainApp() is false. A null email drops the email key,
     * since JSONObject.put with a null value removes the mapping. A null user id throws inside the
     * try and no event goes out.
     */
    public static void identifyUser(String email, User user) {
        if (user != null && UdemyApplication.getInstance().isMainApp()) {
            try {
                JSONObject identity = new JSONObject();
                identity.put("email", email);
                identity.put("userId", user.getId().longValue());
                Apsalar.event("user_identify", identity);
            } catch (Throwable e) {
                L.e(e);
            }
        }
    }
}

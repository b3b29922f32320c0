/*
 * Holds the process-wide state: the static instance and object graph, both set in onCreate, the
 * signed-in user kept in memory, and helpers over the user-info preferences file. onCreate builds
 * the graph first. It then copies the stored visit and visitor tokens and the visit refresh time
 * into the interceptor's static fields, so requests after a restart carry the cookies saved by the
 * previous run. getInstance and getObjectGraph return null until onCreate has run.
 */
package com.veltaren.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.apsalar.sdk.Apsalar;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.SetupVisitJob;

import org.json.JSONObject;

import dagger.ObjectGraph;

/**
 * Builds the object graph and restores the stored visit tokens when the app starts.
 */
public class UdemyApplication extends Application {

    private static UdemyApplication instance;

    private static ObjectGraph objectGraph;

    public String mLoggedUserEmail;

    private User currentUser;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Built before anything else, so components created from here on can inject themselves.
        objectGraph = ObjectGraph.create(new AppModule(this));
        // A missing key gives null and the interceptor skips blank tokens, so the first run sends
        // no cookies.
        UdemyAPIRequestInterceptor.visitToken = getStringFromSharedPref(Constants.VISIT_TOKEN_KEY);
        UdemyAPIRequestInterceptor.visitorToken = getStringFromSharedPref(Constants.VISITOR_TOKEN_KEY);
        UdemyAPIRequestInterceptor.visitLastRefreshTime = SetupVisitJob.getVisitRefreshTimer(this);
    }

    public static UdemyApplication getInstance() {
        return instance;
    }

    public static ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    public NetworkInfo getNetworkInfo() {
        WifiInfo wifiInfo = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        // Formatter.formatIpAddress reads the int address low byte first; for example 0x0100A8C0
        // becomes 192.168.0.1.
        return new NetworkInfo(wifiInfo.getMacAddress(), Formatter.formatIpAddress(wifiInfo.getIpAddress()));
    }

    /**
     * Both checks compare the build's channel string resource with a channel constant, and each is
     * false for any other channel value.
     */
    public boolean isMainApp() {
        return Constants.BM_CHANNEL_MAIN_APP.equals(getString(R.string.channel));
    }

    public boolean isUfbApp() {
        return Constants.BM_CHANNEL_UFB_APP.equals(getString(R.string.channel));
    }

    private SharedPreferences getUserInfo() {
        return getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
    }

    public String getStringFromSharedPref(String key) {
        return getUserInfo().getString(key, null);
    }

    public void addToSharedPref(String key, String value) {
        // commit writes synchronously, so the value is on disk when the call returns and later
        // reads see it.
        getUserInfo().edit().putString(key, value).commit();
    }

    public void removeFromSharedPref(String key) {
        getUserInfo().edit().remove(key).commit();
    }

    /**
     * Kept only in memory: null until setCurrentUser runs, and gone when the process ends.
     */
    public static User getCurrentUser(Context context) {
        return ((UdemyApplication) context.getApplicationContext()).currentUser;
    }

    public void setCurrentUser(User user) {
        currentUser = user;
    }

    public static void sendDeviceParameters(UdemyApplication application, String eventName, JSONObject parameters) {
        Apsalar.event(eventName, parameters);
    }

    /**
     * The Wi-Fi MAC and IP address sent with the device parameters.
     */
    public static class NetworkInfo {

        private final String macAddress;

        private final String ipAddress;

        NetworkInfo(String macAddress, String ipAddress) {
            this.macAddress = macAddress;
            this.ipAddress = ipAddress;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getIpAddress() {
            return ipAddress;
        }
    }
}

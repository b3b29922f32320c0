/*
 * Checks that a registration broadcast stores the device token and logs one Apsalar event carrying
 * it with the current user's id and the app's id, name and version.
 */
package com.veltaren.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.apsalar.sdk.Apsalar;
import com.google.gson.Gson;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.Constants;

import org.json.JSONObject;
import org.junit.Test;

public class DeviceTokenTest extends AppTestBase {

    @Test
    public void registrationBroadcastSavesAndSendsTheToken() throws Exception {
        application.setCurrentUser(new Gson().fromJson("{\"id\": 101}", User.class));
        // Counts the events already logged so the test reads only the one this broadcast adds.
        int sent = Apsalar.EVENTS.size();
        application.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "device-1"));
        // Waits until a new event appears before checking anything.
        waitFor(() -> Apsalar.EVENTS.size() > sent);

        assertEquals("device-1", application.getStringFromSharedPref(Constants.DEVICE_TOKEN_KEY));
        Object[] event = Apsalar.EVENTS.get(sent);
        assertEquals(Constants.UM_EVENT_DEVICE_TOKEN, event[0]);
        JSONObject payload = (JSONObject) event[1];
        assertEquals("device-1", payload.getString("deviceToken"));
        // Compared as the string "101" although the user was parsed from the number 101.
        assertEquals("101", payload.getString("user_id"));
        assertEquals("com.veltaren.android", payload.getString("appid"));
        assertEquals("Veltaren", payload.getString("app_name"));
        assertEquals("1.0", payload.getString("app_version"));
    }
}

/*
 * Reads the registration_id extra from the broadcast and runs a DeviceTokenSaver, with the
 * application and the device-token event name, on AsyncTask's shared thread pool, so onReceive
 * returns without waiting for the save.
 */
package com.veltaren.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.veltaren.android.helper.Constants;

import unnamed.DeviceTokenSaver;

/**
 * Takes the push service's registration broadcast and saves the device token off the main thread.
 */
public class PushRegistrationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String token = intent.getStringExtra("registration_id");
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new DeviceTokenSaver((UdemyApplication) context.getApplicationContext(), token, Constants.UM_EVENT_DEVICE_TOKEN));
    }
}

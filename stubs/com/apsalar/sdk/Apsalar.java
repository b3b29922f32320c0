/*
 * Stand-in for the Apsalar analytics SDK: it logs and keeps each event; nothing is sent.
 */
package com.apsalar.sdk;

import android.util.Log;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Apsalar {

    /**
     * Every event given so far, in order, each as {name, attributes}.
     */
    public static final List<Object[]> EVENTS = new CopyOnWriteArrayList<>();

    public static void event(String name, JSONObject attributes) {
        Log.i("Apsalar", name + " " + attributes);
        EVENTS.add(new Object[]{name, attributes});
    }
}

/*
 * Checks visit tracking from the splash: a deep link's utm values are sent with one visit and not
 * kept locally, each launch gets a new visit token, and the visitor token and country stay.
 */
package com.veltaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.veltaren.android.helper.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class VisitTest extends AppTestBase {

    @Test
    public void deepLinkUtmValuesGoOutOnceAndTheVisitorStays() {
        Uri link = Uri.parse("https://www.veltaren.com/deeplink?utm_source=news&utm_medium=mail");
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        // Visit data arrives in the background, so the test polls for the visit token.
        waitFor(() -> application.getStringFromSharedPref(Constants.VISIT_TOKEN_KEY) != null);
        String visit = application.getStringFromSharedPref(Constants.VISIT_TOKEN_KEY);
        String visitor = application.getStringFromSharedPref(Constants.VISITOR_TOKEN_KEY);
        // DE is the country the stub server answers with.
        assertEquals("DE", application.getStringFromSharedPref(Constants.USER_COUNTRY_KEY));
        for (String utmKey : Constants.UTM_CONSTANTS_ARRAY) {
            // No utm value is left in preferences once the visit is sent.
            assertNull(application.getStringFromSharedPref(utmKey));
        }

        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        waitFor(() -> application.getStringFromSharedPref(Constants.VISIT_TOKEN_KEY) != null);
        assertNotEquals(visit, application.getStringFromSharedPref(Constants.VISIT_TOKEN_KEY));
        assertEquals(visitor, application.getStringFromSharedPref(Constants.VISITOR_TOKEN_KEY));
        // Of the two visits sent, exactly one carries these utm values; the plain launch sends the
        // other.
        assertEquals(1, server.getVisitUtms().stream()
                .filter(Map.of("utm_source", "news", "utm_medium", "mail")::equals).count());
        assertEquals(2, server.getVisitUtms().size());
    }
}

/*
 * Checks that the fraud check queued after a restored session records whether the user may buy:
 * false for eve, true for ana, and that a refused token leaves the last stored answer.
 */
package com.veltaren.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.GetFraudUserJob;

import org.junit.Test;

public class FraudCheckTest extends AppTestBase {

    @Test
    public void fraudCheckStoresWhetherTheUserMayBuy() {
        SharedPreferences userInfo = application.getSharedPreferences(Constants.USER_INFO_PREF_STR, 0);

        // A token in preferences lets the splash restore the session, which queues the fraud check
        // for that user.
        application.addToSharedPref(Constants.BEARER_TOKEN, server.login("eve@example.com", "eve-secret"));
        launch(new Intent(Intent.ACTION_MAIN));
        // Waits for the key to exist at all, since a missing key would read as the default true on
        // the next line.
        waitFor(() -> userInfo.contains(Constants.LOGGED_IN_USER_CAN_BUY_COURSES));
        assertFalse(userInfo.getBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, true));

        application.addToSharedPref(Constants.BEARER_TOKEN, server.login("ana@example.com", "ana-secret"));
        launch(new Intent(Intent.ACTION_MAIN));
        // The key already exists from eve's run, so this waits for its value to turn true.
        waitFor(() -> userInfo.getBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, false));

        UdemyAPIConstants.bearerToken = "refused-token";
        GetFraudUserJob refused = new GetFraudUserJob(103L);
        UdemyApplication.getObjectGraph().inject(refused);
        // Runs the job on the test thread with a token the server refuses; ana's true must remain.
        refused.onRun();
        assertTrue(userInfo.getBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, false));
    }
}

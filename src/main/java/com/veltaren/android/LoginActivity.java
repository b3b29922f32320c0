/*
 * Signs in from the login form. The button passes the email and password fields to a background
 * task that posts them to the login endpoint. Back on the main thread, a failure shows the
 * server's reason in a toast. A success saves the token and the email to the user-info preferences
 * and returns to the splash screen. The client and application are injected in onCreate, before
 * the click listener can ever run signIn.
 */
package com.veltaren.android;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.helper.Constants;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * Signs in with email and password, stores the bearer token and goes back to the splash screen.
 */
public class LoginActivity extends Activity {

    @Inject
    UdemyAPI.UdemyAPIClient apiClient;

    @Inject
    UdemyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        UdemyApplication.getObjectGraph().inject(this);
        findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn(((EditText) findViewById(R.id.email)).getText().toString(),
                        ((EditText) findViewById(R.id.password)).getText().toString());
            }
        });
    }

    private void signIn(final String email, final String password) {
        new AsyncTask<Void, Void, String>() {
            // Set on the background thread only when doInBackground returns null, and read in
            // onPostExecute; AsyncTask runs the two in that order.
            String errorMessage;

            @Override
            protected String doInBackground(Void... params) {
                try {
                    return apiClient.login(email, password).get("access_token").getAsString();
                } catch (RetrofitError e) {
                    // With no HTTP response, such as a network failure, there is no body to parse
                    // and the exception's own message is shown. A refused login whose body has
                    // detail shows that text instead.
                    JsonObject body = e.getResponse() == null ? null : (JsonObject) e.getBodyAs(JsonObject.class);
                    errorMessage = body != null && body.has("detail") ? body.get("detail").getAsString() : e.getMessage();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String bearerToken) {
                // Null means the login failed; the form stays open so the user can try again.
                if (bearerToken == null) {
                    Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    return;
                }
                // Both values are committed before the splash screen starts again, and finish
                // takes the login screen off the back stack.
                application.addToSharedPref(Constants.BEARER_TOKEN, bearerToken);
                application.addToSharedPref(Constants.UDEMY_LOGGED_USER_EMAIL, email);
                startActivity(new Intent(LoginActivity.this, SplashActivity.class));
                finish();
            }
        }.execute();
    }
}

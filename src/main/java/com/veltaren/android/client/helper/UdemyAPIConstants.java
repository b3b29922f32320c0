/*
 * Static state: the interceptor reads this field fresh on every request.
 */
package com.veltaren.android.client.helper;

public class UdemyAPIConstants {

    /**
     * The signed-in user's token, sent by UdemyAPIRequestInterceptor; null when nobody is signed in.
     */
    public static String bearerToken;
}

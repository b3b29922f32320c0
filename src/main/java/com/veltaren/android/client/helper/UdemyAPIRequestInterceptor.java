/*
 * Runs before every request the shared adapter sends, and reads only static fields, so a token set
 * anywhere applies to the next request. Blank or null tokens are skipped. With both tokens
 * present, the Cookie header holds the visitor pair and then the visit pair, each written as
 * name=value followed by "; ". With neither token set, no Cookie header is added.
 */
package com.veltaren.android.client.helper;

import com.veltaren.android.helper.Constants;

import org.apache.commons.lang3.StringUtils;

import retrofit.RequestInterceptor;

/**
 * Adds the bearer token and the visitor and visit cookies to every API request.
 */
public class UdemyAPIRequestInterceptor implements RequestInterceptor {

    public static String visitorToken;

    public static String visitToken;

    public static long visitLastRefreshTime;

    @Override
    public void intercept(RequestFacade request) {
        if (StringUtils.isNotBlank(UdemyAPIConstants.bearerToken)) {
            request.addHeader("Authorization", "Bearer " + UdemyAPIConstants.bearerToken);
        }
        StringBuilder cookies = new StringBuilder();
        if (StringUtils.isNotBlank(visitorToken)) {
            cookies.append(Constants.UDEMY_VISITOR_COOKIE_VALUE).append('=').append(visitorToken).append("; ");
        }
        if (StringUtils.isNotBlank(visitToken)) {
            cookies.append(Constants.UDEMY_VISIT_COOKIE_VALUE).append('=').append(visitToken).append("; ");
        }
        if (cookies.length() > 0) {
            request.addHeader("Cookie", cookies.toString());
        }
    }
}

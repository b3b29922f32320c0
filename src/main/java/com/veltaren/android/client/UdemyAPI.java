/*
 * Declares the version 1.1 endpoints as a Retrofit interface that the object graph turns into a
 * client. The methods that return a value block the caller's thread. They throw RetrofitError on a
 * failed request or a non-2xx answer. getVisitHash returns at once and reports through its
 * callback. Every call passes through the request interceptor, which adds the token and cookies.
 */
package com.veltaren.android.client;

import com.google.gson.JsonObject;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.dao.model.Visit;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public class UdemyAPI {

    public interface UdemyAPIClient {

        /**
         * The answer holds the bearer token under "access_token"; a refused login is a 400 whose
         * body says why under "detail".
         */
        @FormUrlEncoded
        @POST("/api-1.1/auth/login")
        JsonObject login(@Field("email") String email, @Field("password") String password);

        @GET("/api-1.1/users/me")
        User getMe();

        @GET("/api-1.1/courses/{courseId}")
        Course getCourse(@Path("courseId") Long courseId);

        /**
         * Answers with the user when the user is flagged, and 404 when not.
         */
        @GET("/api-1.1/fraud-users/{userId}")
        User checkFraudUser(@Path("userId") Long userId);

        /**
         * Retrofit leaves a query parameter out of the URL when its argument is null, so callers
         * pass only the UTM values they have. On Android the callback runs on the main thread.
         */
        @GET("/api-1.1/visits/me")
        void getVisitHash(@Query("utm_id") String utmId, @Query("utm_source") String utmSource,
                          @Query("utm_term") String utmTerm, @Query("utm_medium") String utmMedium,
                          @Query("utm_matchtype") String utmMatchType, @Query("utm_content") String utmContent,
                          @Query("utm_name") String utmName, Callback<Visit> callback);

        /**
         * Form fields whose value is null are omitted, so the coupon code, price and other
         * object-typed fields are optional. The primitive courseId and priceId are always sent.
         */
        @FormUrlEncoded
        @POST("/api-1.1/courses/{courseId}/enroll-paid")
        Course enrollPaidCourse(@Path("courseId") long courseId, @Field("purchase_data") String purchaseData,
                                @Field("price_id") long priceId, @Field("coupon_code") String couponCode,
                                @Field("is_product_purchase") String isProductPurchase, @Field("price") Float price,
                                @Field("currency_code") String currencyCode, @Field("country") String country,
                                @Field("marketplace") String marketplace);
    }
}

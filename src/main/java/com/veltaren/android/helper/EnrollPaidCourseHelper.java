/*
 * Completes a paid course enrollment after a store purchase. It sends the purchase to the server
 * with the course's local price, then marks and saves the returned course as the user's own. It
 * then consumes the purchase and announces the outcome on the event bus. Dependencies are filled
 * by object-graph injection in the constructor, so the helper can only be built once that graph
 * exists.
 */
package com.veltaren.android.helper;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.controller.PaymentController;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.event.CourseEnrollCompleteEvent;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class EnrollPaidCourseHelper {

    @Inject
    UdemyAPI.UdemyAPIClient apiClient;

    @Inject
    PaymentController paymentController;

    @Inject
    EventBus eventBus;

    @Inject
    CourseModel courseModel;

    @Inject
    UdemyApplication application;

    public EnrollPaidCourseHelper() {
        UdemyApplication.getObjectGraph().inject(this);
    }

    /**
     * Exactly one CourseEnrollCompleteEvent is posted, from finally, whether the enrollment
     * succeeds or fails. On failure it carries the exception's message, which may be null.
     */
    public void enrollToCourse(final String referenceId, final String purchaseData, final long courseId, final long priceId, final String couponCode, final String isProductPurchase, final String marketplace ) {
        boolean success = false;
        String errorMessage = "";
        try {
            final Course course = courseModel.load(courseId);
            String country = application.getStringFromSharedPref(Constants.USER_COUNTRY_KEY);
            if (StringUtils.isBlank(country)) {
                country = "US";
            }
            String currencyCode = "USD";
            if (StringUtils.isNotBlank(course.getLocalPriceCurrencyCode())) {
                currencyCode = course.getLocalPriceCurrencyCode();
            }
            Float price = 0.0F;

            if (course.getLocalPriceAmountMicros() != null) {
                // Converts micros to currency units, so 12990000 micros gives 12.99. Without a
                // local price the amount sent stays 0.
                price = course.getLocalPriceAmountMicros() / 1000000.0F;
            }

            final Course enrolledCourse = apiClient.enrollPaidCourse(courseId, purchaseData, priceId, couponCode, isProductPurchase, price, currencyCode, country,marketplace);
            enrolledCourse.setIsMyCourse(true);
            courseModel.saveMyCourse(enrolledCourse);
            //after the enrollment, consume the purchase
            if (enrolledCourse != null) {
                // Consumption runs only after the server enrollment and the local save have both
                // returned, so a failure in either leaves the purchase unconsumed.
                paymentController.consume(referenceId, purchaseData);
            }
            success = true;
        } catch (Throwable e) {
            L.e(e);
            errorMessage = e.getMessage();
        } finally {
            eventBus.post(new CourseEnrollCompleteEvent(courseId, success, errorMessage));
        }
    }
}

/*
 * Checks that paid enrolment succeeds only for a purchase the billing stub holds: course 42's
 * purchase is added and must be consumed, marking the course mine; course 43's is not, so
 * enrolment must fail with a message and no mark. Results arrive as EventBus events on this test
 * object.
 */
package com.veltaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.InAppBillingService;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.event.CourseEnrollCompleteEvent;
import com.veltaren.android.helper.EnrollPaidCourseHelper;
import com.veltaren.android.job.GetCourse;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

public class EnrollPaidCourseTest extends AppTestBase {

    /**
     * Thread-safe list, since EventBus may deliver on a thread other than the test's.
     */
    private final List<CourseEnrollCompleteEvent> events = new CopyOnWriteArrayList<>();

    public void onEvent(CourseEnrollCompleteEvent event) {
        events.add(event);
    }

    @Test
    public void enrolmentNeedsAPurchaseThatTheStoreHolds() throws Throwable {
        signIn("ben@example.com", "ben-secret");
        CourseModel courseModel = UdemyApplication.getObjectGraph().get(CourseModel.class);
        // Runs GetCourse directly for both courses so they are stored locally before load is
        // called on them.
        for (long courseId : new long[]{42, 43}) {
            GetCourse getCourse = new GetCourse(courseId);
            UdemyApplication.getObjectGraph().inject(getCourse);
            getCourse.onRun();
        }
        // Registered after the course loads, so recorded events come from the two enrolments
        // alone.
        EventBus.getDefault().register(this);
        InAppBillingService.addPurchase("purchase-42");

        // events.get(0) is read right after this call with no wait, so the test needs the event
        // posted before enrollToCourse returns.
        new EnrollPaidCourseHelper().enrollToCourse("order-42", "{\"purchaseToken\":\"purchase-42\"}", 42, 1, null, "true", "google");
        assertTrue(events.get(0).success);
        assertTrue(courseModel.load(42).isMyCourse());
        assertFalse(InAppBillingService.holdsPurchase("purchase-42"));

        new EnrollPaidCourseHelper().enrollToCourse("order-43", "{\"purchaseToken\":\"purchase-43\"}", 43, 1, null, "true", "google");
        EventBus.getDefault().unregister(this);
        assertFalse(events.get(1).success);
        assertTrue(StringUtils.isNotBlank(events.get(1).errorMessage));
        assertFalse(courseModel.load(43).isMyCourse());
        // Exactly one event per enrolment.
        assertEquals(2, events.size());
    }
}

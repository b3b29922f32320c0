/*
 * Supplies the objects the dependency graph shares. There is one event bus and one REST adapter,
 * and both API clients are built from that adapter. The course database, job queue and payment
 * controller each get a single instance bound to the application passed in. A class must be listed
 * in injects before the graph can inject its fields, so a new activity or job that uses @Inject
 * has to be added to that list.
 */
package com.veltaren.android;

import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.controller.PaymentController;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.EnrollPaidCourseHelper;
import com.veltaren.android.job.GetCourse;
import com.veltaren.android.job.GetFraudUserJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.SetupVisitJob;
import com.veltaren.android.job.UpdateMyCourses;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import de.greenrobot.event.EventBus;
import retrofit.RestAdapter;
import unnamed.SplashLoginTask;

@Module(injects = {SplashActivity.class, LoginActivity.class, MainActivity.class, SplashLoginTask.class,
        SetupVisitJob.class, GetFraudUserJob.class, UpdateMyCourses.class, GetCourse.class,
        EnrollPaidCourseHelper.class, CourseModel.class})
public class AppModule {

    /**
     * The system property that holds the API server's base URL.
     */
    public static final String API_URL_PROPERTY = "veltaren.api.url";

    // Every provider below hands out this same instance instead of looking the application up
    // again.
    private final UdemyApplication application;

    public AppModule(UdemyApplication application) {
        this.application = application;
    }

    @Provides
    UdemyApplication provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    RestAdapter provideRestAdapter() {
        // When the system property is unset, the endpoint is Constants.UDEMY_PROD_URL. The
        // property is read once, when the graph first builds this singleton adapter, so setting it
        // later changes nothing.
        return new RestAdapter.Builder()
                .setEndpoint(System.getProperty(API_URL_PROPERTY, Constants.UDEMY_PROD_URL))
                .setRequestInterceptor(new UdemyAPIRequestInterceptor())
                .build();
    }

    // Both clients come from the one singleton adapter, so they share its endpoint and the
    // interceptor that adds the token and cookies.
    @Provides
    @Singleton
    UdemyAPI.UdemyAPIClient provideApiClient(RestAdapter restAdapter) {
        return restAdapter.create(UdemyAPI.UdemyAPIClient.class);
    }

    @Provides
    @Singleton
    UdemyAPI20.UdemyAPI20Client provideApi20Client(RestAdapter restAdapter) {
        return restAdapter.create(UdemyAPI20.UdemyAPI20Client.class);
    }

    // These three are built with new rather than by the graph, each with the application as its
    // context. Singleton makes every injection point share one database helper, one job queue and
    // one controller.
    @Provides
    @Singleton
    CourseModel provideCourseModel() {
        return new CourseModel(application);
    }

    @Provides
    @Singleton
    JobExecuter provideJobExecuter() {
        return new JobExecuter(application);
    }

    @Provides
    @Singleton
    PaymentController providePaymentController() {
        return new PaymentController(application);
    }
}

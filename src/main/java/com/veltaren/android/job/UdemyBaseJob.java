/*
 * Base for the app's jobs. Its constructors turn a Priority, a network flag and an optional delay
 * into job queue Params. isNotAuth405Exception lets subclasses decide retries from the HTTP status
 * of a failure.
 */
package com.veltaren.android.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import retrofit.RetrofitError;

public abstract class UdemyBaseJob extends Job {

    protected UdemyBaseJob(boolean requiresNetwork, Priority priority) {
        this(requiresNetwork, priority, 0);
    }

    protected UdemyBaseJob(boolean requiresNetwork, Priority priority, long delayInMs) {
        this(new Params(priority.value).setRequiresNetwork(requiresNetwork).delayInMs(delayInMs));
    }

    /**
     * Package-private, so only jobs in this package, such as LifecycleBoundJob, can pass Params
     * built their own way.
     */
    UdemyBaseJob(Params params) {
        super(params);
    }

    /**
     * True for a server answer of 401 or 405, which a retry cannot mend.
     */
    public static boolean isNotAuth405Exception(Throwable throwable) {
        // A RetrofitError with no response, such as a network failure, gives false, and so does
        // any other status, for example 500.
        if (throwable instanceof RetrofitError && ((RetrofitError) throwable).getResponse() != null) {
            int status = ((RetrofitError) throwable).getResponse().getStatus();
            return status == 401 || status == 405;
        }
        return false;
    }
}

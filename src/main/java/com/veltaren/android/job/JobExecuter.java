/*
 * Wraps one JobManager built on the application, with an injector that fills each job's @Inject
 * fields from the application's object graph. addJob hands the job straight to the manager and
 * returns the id the manager assigns.
 */
package com.veltaren.android.job;

import com.path.android.jobqueue.BaseJob;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;
import com.veltaren.android.UdemyApplication;

/**
 * Queues jobs; each job is injected from the object graph before it is added and run.
 */
public class JobExecuter {

    private final JobManager jobManager;

    public JobExecuter(UdemyApplication application) {
        jobManager = new JobManager(application, new Configuration.Builder(application)
                .injector(new DependencyInjector() {
                    @Override
                    public void inject(BaseJob job) {
                        // Reads the graph when injection happens, so UdemyApplication.onCreate
                        // must already have built it, and each job class must be listed in
                        // AppModule's injects.
                        UdemyApplication.getObjectGraph().inject(job);
                    }
                })
                .build());
    }

    public long addJob(Job job) {
        return jobManager.addJob(job);
    }
}

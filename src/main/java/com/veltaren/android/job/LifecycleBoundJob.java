/*
 * Base for jobs that always require network and share a group id. The job queue runs jobs of one
 * group one at a time. onRun only delegates to onSafeRun.
 */
package com.veltaren.android.job;

import com.path.android.jobqueue.Params;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.CourseModel;

/**
 * A network job of a run group; its work is in onSafeRun.
 */
public abstract class LifecycleBoundJob extends UdemyBaseJob {

    protected LifecycleBoundJob(boolean isSync, String groupId, Priority priority) {
        // A delay of 0 lets the job run as soon as it is added.
        this(isSync, groupId, priority, 0);
    }

    protected LifecycleBoundJob(boolean isSync, String groupId, Priority priority, long delayInMs) {
        super(new Params(priority.value).requireNetwork().groupBy(groupId).delayInMs(delayInMs));
    }

    @Override
    public void onRun() throws Throwable {
        onSafeRun();
    }

    protected abstract void onSafeRun();

    /**
     * Runs the block at once, inside one transaction of the course database.
     */
    protected void runSyncDbBlock(Runnable block) {
        // Looks the course database up from the graph on each call instead of holding it, and runs
        // the block on the calling job thread before returning.
        UdemyApplication.getObjectGraph().get(CourseModel.class).runInTransaction(block);
    }
}

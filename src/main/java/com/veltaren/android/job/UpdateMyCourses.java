/*
 * Refreshes the user's active and archived course lists through apiClient20 and stores them with
 * sort orders. A run needs a bearer token and either an expired timeout or forceRefresh. It
 * fetches page 1 of each list, then numbers and saves them. When more courses exist, further pages
 * load on a thread pool, where each loader adds to pendingCourses under its lock, saves its page
 * and posts an event. After a save, a separate thread queues GetCourse jobs for the ids stored
 * under DB_UPGRADE_OFFLINE_READY_COURSE_IDS and clears that preference.
 */
package com.veltaren.android.job;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.MyCoursesRequest20;
import com.veltaren.android.event.MyCoursesUpdatedEvent;
import com.veltaren.android.event.MyCoursesZeroStateEvent;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import unnamed.SaveAllCoursesBlock;
import unnamed.SaveArchivedPageBlock;
import unnamed.SaveFirstPagesBlock;

public class UpdateMyCourses extends LifecycleBoundJob {

    /**
     * Key handed to Utils.isJobTimeoutReached, which gates how often a non-forced refresh runs.
     */
    public static final String KEY_PREFIX = "timeout_mycourses";

    @Inject
    transient UdemyAPI.UdemyAPIClient apiClient;

    @Inject
    transient UdemyAPI20.UdemyAPI20Client apiClient20;

    @Inject
    public transient CourseModel courseModel;

    @Inject
    transient EventBus eventBus;

    @Inject
    transient JobExecuter jobExecuter;

    @Inject
    transient UdemyApplication application;

    /**
     * Transient fields are skipped by Java serialization. If this job is restored that way,
     * forceRefresh reads false and pendingCourses reads null, because field initializers don't run
     * on restore.
     */
    private transient boolean forceRefresh = false;

    /**
     * Collects every course saved in this run. Page loaders add to it under its own lock and
     * report its size as the course count.
     */
    private transient List<Course> pendingCourses = new ArrayList<>();

    private final Priority priority;

    public UpdateMyCourses(boolean isSync) {
        super(isSync, "c", isSync ? Priority.SYNC : Priority.USER_FACING);
        this.priority = isSync ? Priority.SYNC : Priority.USER_FACING;
    }

    public UpdateMyCourses() {
        this(false);
    }

    /**
     * forceRefresh bypasses only the timeout check. A blank bearer token still stops the run.
     */
    public UpdateMyCourses(boolean forceRefresh, boolean isSync) {
        this(isSync);
        this.forceRefresh = forceRefresh;
    }

    public UpdateMyCourses(int delayInMs) {
        this(false, delayInMs);
    }

    public UpdateMyCourses(boolean isSync, int delayInMs) {
        super(isSync, "c", isSync ? Priority.SYNC : Priority.USER_FACING, delayInMs);
        this.priority = isSync ? Priority.SYNC : Priority.USER_FACING;
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected void onSafeRun() {
        // courseCount stays -1 if an error comes before page 1 is counted, and the failure event
        // then carries -1.
        int courseCount = -1;
        boolean partial = false;
        try {
            long timer = System.nanoTime();
            String bearerToken = UdemyAPIConstants.bearerToken;
            boolean isSuccessful = false;
            // When the token is blank, or the timeout has not passed and forceRefresh is off,
            // nothing is fetched and no event is posted.
            if (!StringUtils.isBlank(bearerToken) && (Utils.isJobTimeoutReached(KEY_PREFIX, 1) || forceRefresh)) {
                MyCoursesRequest20 allSubscribedCourses = apiClient20.getMyCourses(1, 50);
                MyCoursesRequest20 allArchivedCourses = apiClient20.getMyArchivedCourses(1, 50);
                //cap active courses at 300 and archived courses at 100
                int activeCount = allSubscribedCourses.getCount() > 300 ? 300 : allSubscribedCourses.getCount();
                int archivedCount = allArchivedCourses.getCount() > 100 ? 100 : allArchivedCourses.getCount();
                // totalSize is the capped expected count. For example, 180 active and 20 archived
                // give 200. Compared with the size of the first pages, it decides whether more
                // pages must be fetched.
                int totalSize = activeCount + archivedCount;
                L.d("totalSize: " + totalSize);
                List<Course> currentPendingCourses = allSubscribedCourses.getResults();
                // The active page's result list is extended in place with the archived page, so
                // the active size has to be taken before addAll.
                int firstActiveSize = currentPendingCourses.size();
                currentPendingCourses.addAll(allArchivedCourses.getResults());

                isSuccessful = true;
                // Sort order runs across the combined first pages, active courses first and then
                // archived, which start after all active courses.
                int order = 0;
                //set the default order
                for (Course course : currentPendingCourses) {
                    // Example: with 50 active courses on page 1 and activeCount 180, numbering
                    // runs 0–49 and then jumps to 180 for the first archived course. That leaves
                    // 50–179 for active pages 2 to 4.
                    if (order == firstActiveSize) {
                        order = activeCount;
                    }
                    course.setSortOrder(order++);
                }
                courseCount = currentPendingCourses.size();
                // An empty account posts the zero state and ends the run. Nothing is saved, no
                // MyCoursesUpdatedEvent is posted and no cleanup thread starts.
                if (activeCount == 0 && archivedCount == 0) {
                    eventBus.post(new MyCoursesZeroStateEvent());
                    return;
                }
                long apiCallTime = System.nanoTime();
                L.d("PERF api call took %.4f ms", (apiCallTime - timer) / 1000000.0);
                // Example: totalSize 200 with only 50 + 20 courses on the first pages. Those 70
                // are saved, recorded in pendingCourses and marked partial, and the rest load in
                // the background. No lock is needed for this addAll, because the loaders are
                // submitted only afterwards. Otherwise the first pages hold everything and are
                // saved as the full set.
                if (totalSize > currentPendingCourses.size()) {
                    runSyncDbBlock(new SaveFirstPagesBlock(this, currentPendingCourses));
                    pendingCourses.addAll(currentPendingCourses);
                    partial = true;
                    loopMyCourses(activeCount, archivedCount,totalSize);
                } else {
                    runSyncDbBlock(new SaveAllCoursesBlock(this, currentPendingCourses));
                }
                long endTimer = System.nanoTime();
                L.d("PERF writing to disk took %.4f ms", (endTimer - apiCallTime) / 1000000.0);
                // Posted right after the loaders are queued, so with partial true more pages may
                // still arrive, each with its own event.
                eventBus.post(new MyCoursesUpdatedEvent(isSuccessful, partial, courseCount));
                new Thread(new OfflineReadyCleanup()).start();
            }
        } catch (Throwable throwable) {
            L.e(throwable);
            // Failures that isNotAuth405Exception matches post no event. Others post a failure
            // carrying whatever partial and courseCount had reached.
            if (!isNotAuth405Exception(throwable)) {
                eventBus.post(new MyCoursesUpdatedEvent(false, partial, courseCount));
            }
        }
    }

    /**
     * Queues active pages 2 to 6 (up to 300 courses) and only archived page 2 on a pool of 4
     * threads, and returns without waiting; the pool ends once they finish. Example: activeCount
     * 180 gives indexes 50, 100 and 150, so pages 2, 3 and 4.
     */
    public void loopMyCourses(long activeCount,long archivedCount,int totalSize) {
        ExecutorService executorService = Executors.newFixedThreadPool(4);

        int page = 2;
        int archivedPage = 2;
        // do not fetch beyond page 6
        for(int index = 50; index < activeCount && page <= Constants.MY_COURSES_PAGE_LIMIT; index += 50) {
            executorService.submit(new CoursePageLoader(page++,false,totalSize, 0));
        }

        // Archived pages pass activeCount as firstOrder, so their numbering continues after every
        // possible active order, as page 1's did.
        for(int index = 50; index < archivedCount && archivedPage <= Constants.MY_ARCHIVED_COURSES_PAGE_LIMIT; index += 50) {
            executorService.submit(new CoursePageLoader(archivedPage++,true,totalSize, (int) activeCount));
        }
        // shutdown lets the queued loaders finish but accepts no new tasks. Nothing waits on them,
        // so this method returns while pages are still loading.
        executorService.shutdown();
    }

    /**
     * An inner class, so each loader reaches the job's API client, pendingCourses and event bus.
     * Each loader fetches one page of 50 courses and numbers it from firstOrder.
     */
    public class CoursePageLoader implements Runnable {

        int page;

        boolean archived = false;

        int totalSize = 0;

        int firstOrder;

        private CoursePageLoader(int page,boolean archived, int size, int firstOrder) {
            this.page = page;
            this.archived = archived;
            this.totalSize = size;
            this.firstOrder = firstOrder;
        }

        @Override
        public void run() {
            try {
                List<Course> results = null;
                if(archived) {
                    results = apiClient20.getMyArchivedCourses(page, 50).getResults();
                } else {
                    results = apiClient20.getMyCourses(page, 50).getResults();
                }

                // Example: active page 3 starts at sort order 100.
                int order = firstOrder + (page - 1) * 50;
                // For archived page 2 with activeCount 180, numbering starts at 180 + 50 = 230.
                // That follows page 1's archived range of 180–229.
                for (Course course : results) {
                    course.setSortOrder(order++);
                }

                if (results != null) {
                    // The lock on pendingCourses serializes the add, the database save and the
                    // event across loaders. Saves never overlap, and each posted size counts every
                    // page stored so far.
                    synchronized (pendingCourses) {
                        pendingCourses.addAll(results);
                        runSyncDbBlock(new SaveArchivedPageBlock(this,results));
                        eventBus.post(new MyCoursesUpdatedEvent(true, false, pendingCourses.size()));
                    }
                }
            } catch(Throwable e) {
                L.e(e);
            }
        }
    }

    /**
     * Runs on its own thread after each successful save, so it can queue GetCourse jobs while page
     * loaders are still running.
     */
    class OfflineReadyCleanup implements Runnable {

        private OfflineReadyCleanup() {
        }

        /**
         * Starts executing the active part of the class' code. This method is
         * called when a thread is started that has been created with a class which
         * implements {@code Runnable}.
         */
        @Override
        public void run() {
            SharedPreferences settings = application.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
            try {
                if (settings.contains(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS)) {
                    // Copies the set because the one returned by getStringSet must not be
                    // modified. The iterator removals below work on this copy.
                    final Set<String> courseIds = new HashSet<>(settings.getStringSet(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS, Collections.<String>emptySet()));
                    if (courseIds.size() > 0) {
                        Iterator<String> iterator = courseIds.iterator();
                        while (iterator.hasNext()) {
                            String id = iterator.next();
                            // A non-numeric id makes Long.valueOf throw. The catch then removes
                            // the whole preference, including ids not yet queued.
                            jobExecuter.addJob(new GetCourse(Long.valueOf(id)));
                            //delete immediately offline download request
                            iterator.remove();
                        }
                        if (courseIds.size() > 0) {
                            settings.edit().putStringSet(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS, courseIds).commit();
                        } else {
                            //delete preference if nothing to do
                            settings.edit().remove(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS).commit();
                        }
                    } else {
                        //delete preference if nothing to do
                        settings.edit().remove(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS).commit();
                    }
                }
            } catch (Throwable throwable) {
                L.e(throwable);
                //fallback delete the preference in case of an exception
                settings.edit().remove(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS).commit();
            }
        }
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Retries on any throwable except those isNotAuth405Exception matches, which are the same
        // ones that suppress the failure event in onSafeRun.
        return !isNotAuth405Exception(throwable);
    }
}

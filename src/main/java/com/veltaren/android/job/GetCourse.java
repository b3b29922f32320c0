/*
 * A sync-priority job that needs network. It fetches the course by id, copies the saved my-course
 * flag and sort order onto it when the course is already stored, then upserts it. The client and
 * database fields are transient and filled by the job queue's injector, so a serialized job keeps
 * only courseId.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;

import javax.inject.Inject;

/**
 * Loads one course from the server and saves it, keeping its saved my-course mark and order.
 */
public class GetCourse extends UdemyBaseJob {

    @Inject
    transient UdemyAPI.UdemyAPIClient apiClient;

    @Inject
    transient CourseModel courseModel;

    private final Long courseId;

    public GetCourse(Long courseId) {
        super(true, Priority.SYNC);
        this.courseId = courseId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() {
        Course course = apiClient.getCourse(courseId);
        Course saved = courseModel.load(courseId);
        // A course not saved before keeps the server's values, so its sort order is 0 and its flag
        // false unless the answer sets them.
        if (saved != null) {
            course.setIsMyCourse(saved.isMyCourse());
            course.setSortOrder(saved.getSortOrder());
        }
        courseModel.save(course);
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Every failure is retried except a 401 or 405 answer.
        return !isNotAuth405Exception(throwable);
    }
}

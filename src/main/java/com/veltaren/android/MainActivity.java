/*
 * Lists the titles of the courses marked as the user's own, in sort order. Each resume registers
 * for bus events, fills the list from the local database at once and queues a sync job. An update
 * event reloads the list from the database, and a zero-state event empties it and shows the empty
 * view. Registration lasts only from resume to pause, so events posted while the screen is paused
 * never reach it.
 */
package com.veltaren.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.event.MyCoursesUpdatedEvent;
import com.veltaren.android.event.MyCoursesZeroStateEvent;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.UpdateMyCourses;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

/**
 * My courses: the saved courses' titles in sort order, synced on resume.
 */
public class MainActivity extends Activity {

    @Inject
    CourseModel courseModel;

    @Inject
    JobExecuter jobExecuter;

    @Inject
    EventBus eventBus;

    private ArrayAdapter<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        UdemyApplication.getObjectGraph().inject(this);
        titles = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.courses)).setAdapter(titles);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered before the job is queued, so an event posted by a fast job is not missed.
        eventBus.register(this);
        loadCourses();
        jobExecuter.addJob(new UpdateMyCourses());
    }

    @Override
    protected void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    /**
     * Reloads from the database rather than reading the event's fields, so the list always matches
     * what was saved.
     */
    public void onEventMainThread(MyCoursesUpdatedEvent event) {
        loadCourses();
    }

    public void onEventMainThread(MyCoursesZeroStateEvent event) {
        titles.clear();
        findViewById(R.id.empty).setVisibility(View.VISIBLE);
    }

    private void loadCourses() {
        // Clearing first keeps each reload from appending a second copy of every title.
        titles.clear();
        for (Course course : courseModel.loadMyCourses()) {
            titles.add(course.getTitle());
        }
    }
}

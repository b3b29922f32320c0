/*
 * Checks the my-courses sync: paging into the local store and the list, the zero state, the
 * one-minute throttle, unmarking courses that left, and fetching offline-ready courses. Each test
 * registers this object with EventBus and records MyCoursesUpdatedEvent and
 * MyCoursesZeroStateEvent; for each non-partial update it also keeps the delivering thread so the
 * first test can check that such threads end.
 */
package com.veltaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.event.MyCoursesUpdatedEvent;
import com.veltaren.android.event.MyCoursesZeroStateEvent;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.UpdateMyCourses;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

public class MyCoursesTest extends AppTestBase {

    /**
     * Copy-on-write because events arrive on job threads while the test reads the list.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    private final List<Thread> pageThreads = new CopyOnWriteArrayList<>();

    private CourseModel courseModel;

    @Before
    public void listen() {
        courseModel = UdemyApplication.getObjectGraph().get(CourseModel.class);
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(MyCoursesUpdatedEvent event) {
        events.add(event);
        if (!event.partial) {
            // Keeps the thread that delivered a full update so the test can later join it.
            pageThreads.add(Thread.currentThread());
        }
    }

    public void onEvent(MyCoursesZeroStateEvent event) {
        events.add(event);
    }

    @Test
    public void myCoursesScreenSyncsEveryPageAndEndsItsThreads() throws InterruptedException {
        signIn("ana@example.com", "ana-secret");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView titles = main.findViewById(R.id.courses);
        // Waits for all 115 of ana's courses in the list and three recorded events; the first must
        // be partial and the third carries the full count.
        waitFor(() -> titles.getAdapter().getCount() == 115 && events.size() == 3);
        assertEquals(115, courseModel.loadMyCourses().size());
        assertEquals("Course 1", titles.getAdapter().getItem(0));
        MyCoursesUpdatedEvent first = (MyCoursesUpdatedEvent) events.get(0);
        assertTrue(first.isSuccessful && first.partial);
        assertEquals(115, ((MyCoursesUpdatedEvent) events.get(2)).courseCount);
        // Each join waits at most 5 s; a thread still alive then fails the test.
        for (Thread thread : pageThreads) {
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
    }

    @Test
    public void userWithoutCoursesGetsTheZeroState() {
        signIn("ben@example.com", "ben-secret");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ben has no courses, so the empty view must show and the first event must be the zero
        // state.
        waitFor(() -> main.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertTrue(events.get(0) instanceof MyCoursesZeroStateEvent);
        assertTrue(courseModel.loadMyCourses().isEmpty());
    }

    @Test
    public void syncRunsOnceAMinuteUnlessForcedAndDropsCoursesThatLeft() throws Throwable {
        signIn("eve@example.com", "eve-secret");
        Course left = new Course();
        left.setId(1L);
        // Course 1 is stored as mine though eve's list lacks it, so the sync must unmark it.
        courseModel.saveMyCourse(left);

        run(new UpdateMyCourses());
        // eve's list is courses 116 to 120, in this order.
        assertEquals(List.of(116L, 117L, 118L, 119L, 120L), courseModel.loadMyCourses().stream().map(Course::getId).toList());
        assertFalse(courseModel.load(1L).isMyCourse());
        // A second run within a minute is skipped, so no new event is recorded.
        run(new UpdateMyCourses());
        assertEquals(1, events.size());
        // These arguments make the job run despite the one-minute limit, adding a second event.
        run(new UpdateMyCourses(true, false));
        assertEquals(2, events.size());
    }

    @Test
    public void offlineReadyCoursesAreFetched() throws Throwable {
        signIn("eve@example.com", "eve-secret");
        application.getSharedPreferences(Constants.USER_INFO_PREF_STR, 0).edit()
                .putStringSet(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS, Set.of("7", "8")).commit();
        run(new UpdateMyCourses());
        // The courses are fetched in the background, so the test polls until both exist.
        waitFor(() -> courseModel.load(7L) != null && courseModel.load(8L) != null);
        assertEquals("Course 8", courseModel.load(8L).getTitle());
        // The id set is removed once fetched, so the fetch happens only once.
        assertNull(application.getSharedPreferences(Constants.USER_INFO_PREF_STR, 0)
                .getStringSet(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS, null));
    }

    /**
     * Injects and runs the job on the test thread, bypassing the job queue.
     */
    private static void run(UpdateMyCourses job) throws Throwable {
        UdemyApplication.getObjectGraph().inject(job);
        job.onRun();
    }
}

/*
 * Checks that tapping a lecture's content shows the title bar in landscape only, for each lecture
 * fragment type, and that video fragments show their media controller. Each fragment is added to a
 * bare Activity under the chosen orientation qualifier, then fed a touch down and up.
 */
package com.veltaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.veltaren.android.lecture.ArticleLectureFragment;
import com.veltaren.android.lecture.LectureFragment;
import com.veltaren.android.lecture.PDFLectureFragment;
import com.veltaren.android.lecture.VideoLectureFragment;
import com.veltaren.android.lecture.VideoMashupLectureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LectureTitleTest extends AppTestBase {

    @Test
    public void tapShowsTheTitleInLandscapeOnly() {
        for (String orientation : new String[]{"port", "land"}) {
            // Set before the activity is built so its resources resolve for that orientation.
            RuntimeEnvironment.setQualifiers(orientation);
            for (LectureFragment fragment : new LectureFragment[]{new ArticleLectureFragment(), new PDFLectureFragment(),
                    new VideoLectureFragment(), new VideoMashupLectureFragment()}) {
                Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
                // commitNow attaches synchronously, so the fragment's views exist on the next
                // line.
                activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
                if (orientation.equals("land")) {
                    assertEquals(View.GONE, fragment.mLectureActionBarBg.getVisibility());
                } else {
                    // In portrait the bar is hidden first, so the later GONE check shows the tap
                    // did not show it.
                    fragment.mLectureActionBarBg.setVisibility(View.GONE);
                }

                View content = fragment.getView().findViewById(R.id.lecture_content);
                // Down then up at one point, 10 ms apart, which View handles as a click.
                content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                content.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
                // Runs the work the touch posted to the main looper before the checks.
                shadowOf(Looper.getMainLooper()).idle();

                boolean landscape = orientation.equals("land");
                assertEquals(landscape ? View.VISIBLE : View.GONE, fragment.mLectureActionBarBg.getVisibility());
                if (fragment instanceof VideoLectureFragment) {
                    // VideoMashupLectureFragment passes here too, since its parent's bindContent
                    // made the controller.
                    assertTrue(((VideoLectureFragment) fragment).controller.isShowing());
                }
            }
        }
    }
}

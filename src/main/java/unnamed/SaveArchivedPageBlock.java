/*
 * Runnable that saves a page of courses as my courses through the CourseModel looked up in the
 * application's object graph when it runs, not through a job's model. It unmarks nothing, so
 * courses already stored keep their mark.
 */
package unnamed;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.job.UpdateMyCourses;

import java.util.List;

/**
 * Saves one extra page of my courses, loaded in the background.
 */
public class SaveArchivedPageBlock implements Runnable{
    final List<Course> courses;

    public SaveArchivedPageBlock(UpdateMyCourses.CoursePageLoader loader, List<Course> courses){
        this.courses = courses;
    }

    @Override
    public void run(){
        UdemyApplication.getObjectGraph().get(CourseModel.class).saveMyCourses(courses);
    }
}

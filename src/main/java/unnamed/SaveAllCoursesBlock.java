/*
 * Runnable that makes the stored set of my courses match a full list: it unmarks every course
 * missing from the list, then saves the list, both through the job's course model.
 */
package unnamed;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.job.UpdateMyCourses;

import java.util.List;

/**
 * Saves the whole list of my courses and drops the mark of saved courses that left it.
 */
public class SaveAllCoursesBlock implements Runnable{
    final UpdateMyCourses job;
    final List<Course> courses;

    public SaveAllCoursesBlock(UpdateMyCourses job, List<Course> courses){
        this.job = job;
        this.courses = courses;
    }

    @Override
    public void run(){
        job.courseModel.unmarkMyCoursesExcept(courses);
        job.courseModel.saveMyCourses(courses);
    }
}

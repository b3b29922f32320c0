/*
 * Runnable that saves the given courses as my courses through the job's model without unmarking
 * any others, so courses stored earlier keep their mark until a full-list save.
 */
package unnamed;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.job.UpdateMyCourses;

import java.util.List;

/**
 * Saves the first pages of my courses; the extra pages are still to come.
 */
public class SaveFirstPagesBlock implements Runnable{
    final UpdateMyCourses job;
    final List<Course> courses;

    public SaveFirstPagesBlock(UpdateMyCourses job, List<Course> courses){
        this.job = job;
        this.courses = courses;
    }

    @Override
    public void run(){
        job.courseModel.saveMyCourses(courses);
    }
}

package unnamed;

import android.view.View;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.lecture.VideoLectureFragment;

public class VideoLectureClickListener implements View.OnClickListener{
    final VideoLectureFragment fragment;

    public VideoLectureClickListener(VideoLectureFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        // The title is shown only when the stored orientation is 2 and the bar is hidden; an unset
        // value reads as 1.
        if(fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, 1) == 2
                && fragment.mLectureActionBarBg.getVisibility() == View.GONE){
            fragment.showLandscapeLectureTitle();
        }
        // The controller may be null; the title check above runs either way.
        if(fragment.controller != null){
            fragment.controller.show();
        }
    }
}

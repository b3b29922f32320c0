package unnamed;

import android.content.res.Configuration;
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
        // The title is shown only in landscape and when the bar is hidden; an unset orientation
        // reads as portrait.
        if(fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE
                && fragment.mLectureActionBarBg.getVisibility() == View.GONE){
            fragment.showLandscapeLectureTitle();
        }
        // The controller may be null; the title check above runs either way.
        if(fragment.controller != null){
            fragment.controller.show();
        }
    }
}

package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.lecture.ArticleLectureFragment;

public class ArticleTouchListener implements View.OnTouchListener{
    final ArticleLectureFragment fragment;

    public ArticleTouchListener(ArticleLectureFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event){
        // Reacts only to ACTION_UP (1) when the stored orientation is 2; an unset value reads as
        // 1.
        if(event.getAction() == 1 && fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, 1) == 2){
            if(fragment.mLectureActionBarBg.getVisibility() == View.GONE){
                fragment.showLandscapeLectureTitle();
            }
        }
        // Returning false leaves the event unconsumed so the view still handles it.
        return false;
    }
}

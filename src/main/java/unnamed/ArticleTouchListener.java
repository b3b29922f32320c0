/*
 * Touch listener that, when the finger lifts while the lecture orientation preference is
 * landscape, brings back the fragment's hidden lecture title.
 */
package unnamed;

import android.content.res.Configuration;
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
        // Reacts only to ACTION_UP in landscape; an unset orientation reads as portrait.
        if(event.getAction() == MotionEvent.ACTION_UP && fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE){
            // The title is only shown again when the action bar background is GONE, so a title
            // that is already on screen is left alone.
            if(fragment.mLectureActionBarBg.getVisibility() == View.GONE){
                fragment.showLandscapeLectureTitle();
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}

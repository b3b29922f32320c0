package unnamed;

import android.content.res.Configuration;
import android.view.View;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.lecture.PDFLectureFragment;

public class PdfLectureClickListener implements View.OnClickListener{
    final PDFLectureFragment fragment;
    public PdfLectureClickListener(PDFLectureFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        // The title is shown only in landscape and when the bar is hidden; an unset orientation
        // reads as portrait.
        if(fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE
                && fragment.mLectureActionBarBg.getVisibility() == View.GONE){
            this.fragment.showLandscapeLectureTitle();
        }
    }
}

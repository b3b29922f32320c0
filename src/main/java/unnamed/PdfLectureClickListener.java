package unnamed;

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
        // The title is shown only when the stored orientation is 2 and the bar is hidden; an unset
        // value reads as 1.
        if(fragment.getUserSharedPreferences().getInt(Constants.LECTURE_ORIENTATION, 1) == 2
                && fragment.mLectureActionBarBg.getVisibility() == View.GONE){
            this.fragment.showLandscapeLectureTitle();
        }
    }
}

/*
 * Lecture fragment for PDF content: it inflates fragment_lecture and hands taps on the content
 * view to a PdfLectureClickListener bound to this fragment.
 */
package com.veltaren.android.lecture;

import android.view.View;

import com.veltaren.android.R;

import unnamed.PdfLectureClickListener;

public class PDFLectureFragment extends LectureFragment {

    public PDFLectureFragment() {
        super(R.layout.fragment_lecture);
    }

    @Override
    protected void bindContent(View content) {
        content.setOnClickListener(new PdfLectureClickListener(this));
    }
}

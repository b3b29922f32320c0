/*
 * Uses the shared lecture layout and sets an ArticleTouchListener, built with this fragment, on
 * the lecture content view.
 */
package com.veltaren.android.lecture;

import android.view.View;

import com.veltaren.android.R;

import unnamed.ArticleTouchListener;

public class ArticleLectureFragment extends LectureFragment {

    public ArticleLectureFragment() {
        super(R.layout.fragment_lecture);
    }

    @Override
    protected void bindContent(View content) {
        content.setOnTouchListener(new ArticleTouchListener(this));
    }
}

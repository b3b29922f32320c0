/*
 * Video lecture fragment that keeps the parent's MediaController setup but swaps in a
 * VideoMashupLectureClickListener, since the second setOnClickListener call replaces the first.
 */
package com.veltaren.android.lecture;

import android.view.View;

import unnamed.VideoMashupLectureClickListener;

public class VideoMashupLectureFragment extends VideoLectureFragment {

    @Override
    protected void bindContent(View content) {
        super.bindContent(content);
        content.setOnClickListener(new VideoMashupLectureClickListener(this));
    }
}

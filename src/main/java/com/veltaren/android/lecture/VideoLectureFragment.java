/*
 * Lecture fragment for video: it inflates fragment_video_lecture and, once given its content view,
 * makes a MediaController that uses that view as both player and anchor, then sends taps to a
 * VideoLectureClickListener.
 */
package com.veltaren.android.lecture;

import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.veltaren.android.R;

import unnamed.VideoLectureClickListener;

public class VideoLectureFragment extends LectureFragment {

    /**
     * Null until bindContent runs; LectureTitleTest reads it to check that a tap shows the
     * controller.
     */
    public MediaController controller;

    public VideoLectureFragment() {
        super(R.layout.fragment_video_lecture);
    }

    @Override
    protected void bindContent(View content) {
        controller = new MediaController(getActivity());
        // The cast requires the content view to be a VideoView; any other view throws
        // ClassCastException here.
        controller.setMediaPlayer((VideoView) content);
        controller.setAnchorView(content);
        content.setOnClickListener(new VideoLectureClickListener(this));
    }
}

/*
 * Base for lecture screens. onCreateView inflates the subclass's layout and saves the current
 * orientation to the user-info preferences. It hides the title bar in landscape and then lets the
 * subclass bind the content view. showLandscapeLectureTitle shows the bar again and is public, so
 * code given the fragment can call it.
 */
package com.veltaren.android.lecture;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltaren.android.R;
import com.veltaren.android.helper.Constants;

/**
 * A lecture's title bar over its content view; in landscape the bar stays hidden until the
 * content is tapped.
 */
public abstract class LectureFragment extends Fragment {

    /**
     * Set in onCreateView and null before the view exists, so showLandscapeLectureTitle must not
     * run earlier.
     */
    public View mLectureActionBarBg;

    private final int layoutId;

    protected LectureFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        mLectureActionBarBg = view.findViewById(R.id.lecture_action_bar);
        int orientation = getResources().getConfiguration().orientation;
        // Committed on every view creation, so the stored value follows each rotation.
        getUserSharedPreferences().edit().putInt(Constants.LECTURE_ORIENTATION, orientation).commit();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLectureActionBarBg.setVisibility(View.GONE);
        }
        // Called last, after the bar is found and hidden. The inflated layout must contain views
        // with the ids lecture_action_bar and lecture_content.
        bindContent(view.findViewById(R.id.lecture_content));
        return view;
    }

    /**
     * Sets the lecture's listener on its content view.
     */
    protected abstract void bindContent(View content);

    public SharedPreferences getUserSharedPreferences() {
        return getActivity().getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
    }

    public void showLandscapeLectureTitle() {
        mLectureActionBarBg.setVisibility(View.VISIBLE);
    }
}

/*
 * Immutable bus event about a my-courses sync; MainActivity uses only its arrival to reload from
 * the database, not its fields.
 */
package com.veltaren.android.event;

public class MyCoursesUpdatedEvent {

    public final boolean isSuccessful;

    public final boolean partial;

    public final int courseCount;

    public MyCoursesUpdatedEvent(boolean isSuccessful, boolean partial, int courseCount) {
        this.isSuccessful = isSuccessful;
        this.partial = partial;
        this.courseCount = courseCount;
    }
}

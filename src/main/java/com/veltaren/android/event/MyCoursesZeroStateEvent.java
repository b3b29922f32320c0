/*
 * Field-less bus event; MainActivity empties its list and shows the empty view when it arrives.
 */
package com.veltaren.android.event;

public class MyCoursesZeroStateEvent {
}

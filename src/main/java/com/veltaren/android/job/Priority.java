/*
 * USER_FACING outranks SYNC; value is the number passed to the job queue's Params.
 */
package com.veltaren.android.job;

/**
 * Job priorities; the queue runs higher values first.
 */
public enum Priority {
    USER_FACING(2),
    SYNC(1);

    final int value;

    Priority(int value) {
        this.value = value;
    }
}

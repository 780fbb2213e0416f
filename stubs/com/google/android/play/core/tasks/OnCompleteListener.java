/*
 * Stand-in for the task of the Play Core library: told when a task completes.
 */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}

/*
 * Stand-in for the task of the Play Core library: hands on to a task of play-services-tasks, and
 * calls its listeners back on the main thread with this task.
 */
package com.google.android.play.core.tasks;

public class Task<T> {

    private final com.google.android.gms.tasks.Task<T> mTask;

    public Task(com.google.android.gms.tasks.Task<T> task) {
        mTask = task;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        mTask.addOnCompleteListener(task -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return mTask.isSuccessful();
    }

    public T getResult() {
        return mTask.getResult();
    }

    public Exception getException() {
        return mTask.getException();
    }
}

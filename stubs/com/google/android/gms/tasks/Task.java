// Stand-in for Play services tasks: Task, here always complete when made.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    final Exception exception;

    public Task(Exception exception) {
        this.exception = exception;
    }

    /** Whether it succeeded. */
    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** Posts the listener's call to the main looper, the task being complete. */
    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}

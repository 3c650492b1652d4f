// Stand-in (stubs/): Tasks of Play services tasks (play-services-tasks), which is not served.
package com.google.android.gms.tasks;

/**
 * Makes completed tasks.
 */
public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<>(null, e);
    }
}

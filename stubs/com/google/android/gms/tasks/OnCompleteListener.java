// Stand-in (stubs/): OnCompleteListener of Play services tasks (play-services-tasks), which is not served.
package com.google.android.gms.tasks;

/**
 * Called once a task has completed, whether it succeeded or failed.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

// Stand-in (stubs/): Task of Play services tasks (play-services-tasks), which is not served.
package com.google.android.gms.tasks;

/**
 * A task that is complete from the start, with either a result or an exception; Tasks makes them.
 */
public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /**
     * Calls the listener at once, since the task is already complete.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    /**
     * The result; a failure of the given type is thrown as it is, and any other failure wrapped in
     * a RuntimeException.
     */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) throw exceptionType.cast(exception);
        // A plain RuntimeException here, where the real task throws RuntimeExecutionException, a
        // subclass of it.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }
}

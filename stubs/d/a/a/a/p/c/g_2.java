// Stand-in (stubs/): priority background task that kit initialization runs on; the real kit library is not served.
package d.a.a.a.p.c;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Background task: e() runs on the caller's thread, then the work a(params) runs on an executor
 * unless the task was cancelled.
 *
 * @param <Params>   parameter type of the work
 * @param <Progress> progress type (unused here)
 * @param <Result>   result type of the work
 */
public abstract class g_2<Params, Progress, Result> {
    private Params[] params;
    // Runs the work at most once; cancelling it before it starts keeps it from running.
    private final FutureTask<Result> task = new FutureTask<Result>(() -> a(params));

    /**
     * The work, run on the executor.
     */
    public abstract Result a(Params... params);

    /**
     * Priority of this task.
     */
    public abstract f_2 d();

    /**
     * Hook run before the work, on the caller's thread; empty by default.
     */
    public void e() {
    }

    /**
     * Whether the task was cancelled.
     */
    public final boolean c() {
        return task.isCancelled();
    }

    /**
     * Cancels the task; the work no longer starts, and a running work is interrupted when asked.
     */
    public final void b(boolean mayInterruptIfRunning) {
        task.cancel(mayInterruptIfRunning);
    }

    /**
     * Runs e(), then hands the work to the executor unless e() cancelled the task.
     */
    public final void a(Executor executor, Params... params) {
        this.params = params;
        e();
        if (!c()) {
            executor.execute(task);
        }
    }

    /**
     * The outcome of the work; get() gives its result, or throws when the task was cancelled.
     */
    public final Future<Result> f() {
        return task;
    }
}

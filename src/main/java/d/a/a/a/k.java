package d.a.a.a;

import android.util.Log;

import d.a.a.a.p.b.w;

/**
 * Runs a kit's initialization work as a background task.
 *
 * @param <Result> result type of the kit's work
 */
public class k<Result> extends d.a.a.a.p.c.g_2<Void, Void, Result> {
    public final l<Result> s;

    /**
     * Instantiates a new initialization task.
     *
     * @param kit the kit
     */
    public k(l<Result> kit) {
        this.s = kit;
    }

    @Override
    public Result a(Void... params) {
        Result doBackgroundRs = null;

        w trace = a("doInBackground");
        // The kit's work runs only when c() returns false; otherwise the result is null.
        if (!c()) {
            doBackgroundRs = s.a();
        }
        // The trace is ended whether or not the work ran.
        trace.b();

        return doBackgroundRs;
    }

    @Override
    public d.a.a.a.p.c.f_2 d() {
        // The task runs at HIGH priority.
        return d.a.a.a.p.c.f_2.HIGH;
    }

    @Override
    public void e() {
        super.e();

        w trace = a("onPreExecute");
        boolean ready = false;
        try {
            ready = s.j();
        } catch (d.a.a.a.p.c.n e) {
            // Exceptions of type n pass through unchanged; any other exception is only logged, and
            // ready stays false.
            throw e;
        } catch (Exception e) {
            if (f_2.a().a("Fabric", Log.ERROR)) {
                Log.e("Fabric", "Failure onPreExecute()", e);
            }
        } finally {
            trace.b();
            // the task is cancelled unless the kit reported it is ready
            if (!ready) {
                b(true);
            }
        }
    }

    public final w a(String method) {
        // The name is the kit identifier plus the method, e.g. "kit.onPreExecute". a() is called
        // before returning, and both callers here call b() when done.
        w trace = new w(s.b() + "." + method, "KitInitialization");
        trace.a();

        return trace;
    }
}

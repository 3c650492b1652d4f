/*
 * Forwards each activity lifecycle callback, with its original arguments, to a method on the
 * listener e passed in; that listener is the only state kept.
 */
package d.a.a.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class a_2 implements Application.ActivityLifecycleCallbacks {

    public final b_2.b_3 e;

    public a_2(b_2.a_2 delegate, b_2.b_3 listener) {
        this.e = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Created and destroyed both call a, and paused and save-state both call b, told apart
        // only by argument count.
        e.a(activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        e.a(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        e.b(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        e.c(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        e.b(activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        e.d(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        e.e(activity);
    }
}

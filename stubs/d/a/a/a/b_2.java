// Stand-in (stubs/): activity lifecycle manager types; the real kit library is not served.
package d.a.a.a;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity lifecycle manager.
 */
public class b_2 {

    /**
     * Delegate handed to a lifecycle forwarder.
     */
    public static class a_2 {
    }

    /**
     * Listener for Activity lifecycle events; every method is empty, so a listener overrides only
     * those it needs.
     */
    public abstract static class b_3 {
        /**
         * Created.
         */
        public void a(Activity activity, Bundle bundle) {
        }

        /**
         * Destroyed.
         */
        public void a(Activity activity) {
        }

        /**
         * Paused.
         */
        public void b(Activity activity) {
        }

        /**
         * Resumed.
         */
        public void c(Activity activity) {
        }

        /**
         * Saving instance state.
         */
        public void b(Activity activity, Bundle bundle) {
        }

        /**
         * Started.
         */
        public void d(Activity activity) {
        }

        /**
         * Stopped.
         */
        public void e(Activity activity) {
        }
    }
}

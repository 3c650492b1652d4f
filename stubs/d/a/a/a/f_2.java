// Stand-in (stubs/): the kit framework object that holds the executor kits run on; the real kit library is not served.
package d.a.a.a;

import android.util.Log;

import java.util.concurrent.ExecutorService;

/**
 * The framework the kits belong to.
 */
public class f_2 {
    private static final d LOGGER = new d();

    /**
     * The executor kit initialization runs on.
     */
    public ExecutorService c;

    /**
     * The framework's logger.
     */
    public static d a() {
        return LOGGER;
    }

    /**
     * Logger that defers to android.util.Log.
     */
    public static class d {
        /**
         * Whether messages of this level are logged under this tag.
         */
        public boolean a(String tag, int level) {
            return Log.isLoggable(tag, level);
        }
    }
}

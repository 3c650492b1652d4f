// Stand-in (stubs/): context wrapper given to each kit; the real kit library is not served.
package d.a.a.a;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A kit's context. This stand-in wraps the base context unchanged; the kit's name and cache path
 * are not applied to its directories.
 */
public class g_2 extends ContextWrapper {

    /**
     * @param base          the base context
     * @param componentName the kit's identifier
     * @param componentPath the kit's relative cache path
     */
    public g_2(Context base, String componentName, String componentPath) {
        super(base);
    }
}

// Stand-in (stubs/) for Apollo's internal Utils: the real library is not served here.
package common.util;

public final class Utils {
    private Utils() {
    }

    /** Throws NullPointerException with the message when value is null. */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}

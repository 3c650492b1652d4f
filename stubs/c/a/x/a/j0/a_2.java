// Stand-in (stubs/) for the AppSync client's response fetchers: the real ones are not served here.
package c.a.x.a.j0;

/**
 * How a call gets its response. The stand-in client has no cache, so every call goes to the
 * network.
 */
public final class a_2 {
    /** Network only. */
    public static final a_2 d = new a_2();
}

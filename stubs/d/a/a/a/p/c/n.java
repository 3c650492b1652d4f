// Stand-in (stubs/): exception for a kit dependency that is not met; the real kit library is not served.
package d.a.a.a.p.c;

/**
 * Thrown when a kit's dependency is not met.
 */
public class n extends RuntimeException {
}

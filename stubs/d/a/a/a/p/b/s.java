// Stand-in (stubs/): metrics a kit is given at initialization; the real kit library is not served.
package d.a.a.a.p.b;

/**
 * Metrics handed to a kit.
 */
public class s {
}

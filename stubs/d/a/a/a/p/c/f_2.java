// Stand-in (stubs/): priority of a background task; the real kit library is not served.
package d.a.a.a.p.c;

/**
 * Priority of a background task.
 */
public enum f_2 {
    HIGH
}

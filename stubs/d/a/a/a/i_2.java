// Stand-in (stubs/): callback told of a kit's initialization; the real kit library is not served.
package d.a.a.a;

/**
 * Callback for a kit's initialization.
 *
 * @param <Result> result type of the kit's work
 */
public interface i_2<Result> {
}

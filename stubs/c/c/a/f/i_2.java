// Stand-in (stubs/) for Apollo's Response: the real library is not served here.
package c.c.a.f;

/**
 * Keeps only the data, whereas Apollo's Response also carries the operation and any GraphQL
 * errors.
 */
public final class i_2<T> {
    /** The mapped response data; null when the reply had none. */
    public final T b;

    public i_2(T data) {
        this.b = data;
    }
}

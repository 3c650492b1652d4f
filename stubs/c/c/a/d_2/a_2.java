// Stand-in (stubs/) for Apollo's ApolloCall.Callback: the real library is not served here.
package c.c.a.d_2;

import c.c.a.f.i_2;
import c.c.a.h.b_2;

/**
 * Told once how a call ended: with its response, or with the failure.
 */
public abstract class a_2<T> {
    public abstract void a(i_2<T> response);

    public abstract void a(b_2 exception);
}

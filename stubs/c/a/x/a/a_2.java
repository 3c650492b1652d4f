// Stand-in (stubs/) for the AppSync client: the real one is not served here.
package c.a.x.a;

import android.content.Context;

import c.c.a.f.h_2;
import c.c.a.k.g_2;

/**
 * A GraphQL client that posts its queries to the configured endpoint.
 */
public final class a_2 {
    /** Starts calls: a_5.a(query). */
    public final b_2 a_5;

    a_2(String endpoint) {
        this.a_5 = new b_2(endpoint);
    }

    public static c_2 a() {
        return new c_2();
    }

    public static final class b_2 {
        private final String endpoint;

        b_2(String endpoint) {
            this.endpoint = endpoint;
        }

        @SuppressWarnings("rawtypes")
        public g_2 a(h_2 query) {
            return new g_2(endpoint, query);
        }
    }

    public static final class c_2 {
        public Context s;
        public c.a.w.b.a_2 i;

        public a_2 a() {
            return new a_2(i.endpoint);
        }
    }
}

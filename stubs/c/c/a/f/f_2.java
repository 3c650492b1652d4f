// Stand-in (stubs/) for Apollo's Operation.Data and Operation.Variables: the real library is not served here.
package c.c.a.f;

import java.util.Collections;
import java.util.Map;

public interface f_2 {
    /** The variables of an operation that declares none. */
    b_2 a_5 = new b_2();

    /** An operation's response data. */
    interface a_2 {
        l a();
    }

    /** An operation's variables; this base class has none. */
    class b_2 {
        /** The writer of the variables; this base class has none to write. */
        public c.c.a.f.b_2 a() {
            // Gives null, whereas Apollo's Operation.Variables gives a marshaller that writes
            // nothing.
            return null;
        }

        /** The variables by name, as sent in the request's "variables" object. */
        public Map<String, Object> b() {
            return Collections.emptyMap();
        }
    }
}

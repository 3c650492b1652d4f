// Stand-in (stubs/) for Apollo's ResponseReader: the real library is not served here.
package c.c.a.f;

import java.util.List;

/**
 * Reads one object of a response, a field at a time. Each read returns null for a null or missing
 * value.
 */
public interface m {
    String b(j_2 field);

    Integer a(j_2 field);

    <T> T a(j_2.c_2 field);

    <T> T a(j_2 field, c_2<T> reader);

    <T> List<T> a(j_2 field, b_2 reader);

    /** Reads one item of a list. */
    interface a_2 {
        String a();

        Integer b();

        <T> T a(c_2<T> reader);
    }

    /** Turns each list item into a value. */
    interface b_2 {
        Object a(a_2 reader);
    }

    /** Turns a nested object into a value. */
    interface c_2<T> {
        T a(m reader);
    }
}

// Stand-in (stubs/) for Apollo's ResponseWriter: the real library is not served here.
package c.c.a.f;

import java.util.List;

public interface n {
    void a(j_2 field, Object value);

    void a(j_2.c_2 field, Object value);

    void a(j_2 field, l marshaller);

    void a(j_2 field, List<?> values, b_2 listWriter);

    /** Writes one item of a list. */
    interface a_2 {
        void a(Object value);

        void a(l marshaller);
    }

    /** Writes each list item through the item writer. */
    interface b_2 {
        void a(Object item, a_2 listItemWriter);
    }
}

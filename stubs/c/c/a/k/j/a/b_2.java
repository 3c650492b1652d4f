// Stand-in (stubs/) for Apollo's response writer: the real library is not served here.
package c.c.a.k.j.a;

import c.c.a.f.j_2;
import c.c.a.f.l;
import c.c.a.f.n;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes a response object into a map keyed by response name: nested objects become maps, lists
 * become lists.
 */
public final class b_2 implements n {
    public final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public void a(j_2 field, Object value) {
        values.put(field.responseName, value);
    }

    @Override
    public void a(j_2.c_2 field, Object value) {
        values.put(field.responseName, value);
    }

    @Override
    public void a(j_2 field, l marshaller) {
        b_3 item = new b_3();
        if (marshaller != null) {
            item.a(marshaller);
        }
        values.put(field.responseName, item.c);
    }

    @Override
    public void a(j_2 field, List<?> items, n.b_2 listWriter) {
        List<Object> written = null;
        if (items != null) {
            written = new ArrayList<>();
            for (Object item : items) {
                b_3 itemWriter = new b_3();
                listWriter.a(item, itemWriter);
                written.add(itemWriter.c);
            }
        }
        values.put(field.responseName, written);
    }

    /** Writes one list item into c. */
    public static final class b_3 implements n.a_2 {
        public Object c;

        @Override
        public void a(Object value) {
            c = value;
        }

        @Override
        public void a(l marshaller) {
            // Qualified: inside this class b_2 names the inherited n.b_2.
            c.c.a.k.j.a.b_2 writer = new c.c.a.k.j.a.b_2();
            marshaller.a(writer);
            c = writer.values;
        }
    }
}

// Stand-in (stubs/) for Apollo's response reader: the real library is not served here.
package c.c.a.k.o;

import c.c.a.f.j_2;
import c.c.a.f.m;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one JSON object of a GraphQL reply, looking each field up by its response name. A JSON
 * null and a missing key both read as null.
 */
public final class d_2 implements m {
    private final JSONObject json;

    public d_2(JSONObject json) {
        this.json = json;
    }

    @Override
    public String b(j_2 field) {
        return (String) value(json.opt(field.responseName));
    }

    @Override
    public Integer a(j_2 field) {
        return number(json.opt(field.responseName));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T a(j_2.c_2 field) {
        // Both custom scalars the app uses (AWSURL, AWSDATETIME) come as strings and stay so.
        return (T) value(json.opt(field.responseName));
    }

    @Override
    public <T> T a(j_2 field, m.c_2<T> reader) {
        return object(json.opt(field.responseName), reader);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> List<T> a(j_2 field, m.b_2 reader) {
        JSONArray items = (JSONArray) value(json.opt(field.responseName));
        if (items == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            list.add((T) reader.a(new a_2(items.opt(i))));
        }
        return list;
    }

    private static Object value(Object json) {
        return json == JSONObject.NULL ? null : json;
    }

    private static Integer number(Object json) {
        Object value = value(json);
        return value == null ? null : ((Number) value).intValue();
    }

    private static <T> T object(Object json, m.c_2<T> reader) {
        Object value = value(json);
        return value == null ? null : reader.a(new d_2((JSONObject) value));
    }

    /** Reads one item of a JSON array. */
    public static final class a_2 implements m.a_2 {
        private final Object item;

        a_2(Object item) {
            this.item = item;
        }

        @Override
        public String a() {
            return (String) value(item);
        }

        @Override
        public Integer b() {
            return number(item);
        }

        @Override
        public <T> T a(m.c_2<T> reader) {
            return object(item, reader);
        }
    }
}

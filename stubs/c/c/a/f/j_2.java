// Stand-in (stubs/) for Apollo's ResponseField: the real library is not served here.
package c.c.a.f;

import java.util.List;
import java.util.Map;

/**
 * A field of a response. Only its response name is kept: the reader and writer look values up by
 * it.
 */
public class j_2 {
    public final String responseName;

    /**
     * Drops everything but responseName, whereas Apollo's ResponseField keeps type, fieldName,
     * arguments, optional and conditions; the factories below drop them too.
     */
    public j_2(d_2 type, String responseName, String fieldName, Map<String, Object> arguments,
            boolean optional, List<b_2> conditions) {
        this(responseName);
    }

    j_2(String responseName) {
        this.responseName = responseName;
    }

    public static j_2 b(String responseName, String fieldName, Map<String, Object> arguments,
            boolean optional, List<b_2> conditions) {
        return new j_2(responseName);
    }

    public static j_2 a(String responseName, String fieldName, Map<String, Object> arguments,
            boolean optional, List<b_2> conditions) {
        return new j_2(responseName);
    }

    public static c_2 a(String responseName, String fieldName, Map<String, Object> arguments,
            boolean optional, o scalarType, List<b_2> conditions) {
        return new c_2(responseName);
    }

    public enum d_2 {
        INT, OBJECT
    }

    /** A condition on a field. */
    public interface b_2 {
    }

    /** A field of a custom scalar type. */
    public static final class c_2 extends j_2 {
        c_2(String responseName) {
            super(responseName);
        }
    }
}

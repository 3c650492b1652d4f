// Stand-in (stubs/): annotation naming the kits a kit depends on; the real kit library is not served.
package d.a.a.a.p.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on a kit class; value() lists the kit classes it depends on.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface e_2 {
    Class<?>[] value();
}

// Stand-in (stubs/) for Apollo's ScalarType: the real library is not served here.
package c.c.a.f;

/**
 * A custom GraphQL scalar named by a custom-typed field. The reader hands such values over as they
 * come in the JSON reply.
 */
public interface o {
}

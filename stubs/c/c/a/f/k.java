// Stand-in (stubs/) for Apollo's ResponseFieldMapper: the real library is not served here.
package c.c.a.f;

public interface k<T> {
    T a(m reader);
}

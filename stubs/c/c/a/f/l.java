// Stand-in (stubs/) for Apollo's ResponseFieldMarshaller: the real library is not served here.
package c.c.a.f;

public interface l {
    void a(n writer);
}

// Stand-in (stubs/) for Apollo's InputFieldMarshaller: the real library is not served here.
package c.c.a.f;

public interface b_2 {
    void a(c_2 writer);
}
